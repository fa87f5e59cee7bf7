package co.brivedex.easymarket.Models.BaseModel;

import org.parceler.Parcel;

import java.util.List;

/**
 * The cart with its totals, products and market. It is passed to checkout with Parcels, so fields
 * are not private. payable is a plain integer in a string, as the server sends it.
 */
@Parcel
public class CartBase {
    String date;
    int total_count;
    String total_price;
    String total_discount;
    String payable;
    List<Products> products;
    Market market;

    public String getDate() {
        return date;
    }

    public int getTotal_count() {
        return total_count;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getTotal_discount() {
        return total_discount;
    }

    public String getPayable() {
        return payable;
    }

    public List<Products> getProducts() {
        return products;
    }

    public Market getMarket() {
        return market;
    }

    /**
     * have_delivery, wallet_pay and local_pay are 1 when the market offers delivery, wallet
     * payment and cash payment.
     */
    @Parcel
    public static class Market {
        int id;
        String title;
        String address;
        String cover;
        int have_delivery;
        int wallet_pay;
        int local_pay;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getCover() {
            return cover;
        }

        public int getHave_delivery() {
            return have_delivery;
        }

        public int getWallet_pay() {
            return wallet_pay;
        }

        public int getLocal_pay() {
            return local_pay;
        }
    }
}
