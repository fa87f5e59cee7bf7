package co.brivedex.easymarket.Models.product;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;

import java.util.List;

/**
 * Response of shop/markets/favorites: the markets the user marked as favourites.
 */
public class Favorite extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        private List<Market> favorites;

        public List<Market> getFavorites() {
            return favorites;
        }
    }

    /**
     * One favourite market: its name, address and logo.
     */
    public static class Market {
        private String title;
        private String address;
        private String logo;

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getLogo() {
            return logo;
        }
    }
}
