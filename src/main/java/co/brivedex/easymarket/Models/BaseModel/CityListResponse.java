/*
 * Maps the city list JSON: results.cities becomes a list of City, each with an id and a display
 * name, read as getResults().getCities().
 */
package co.brivedex.easymarket.Models.BaseModel;

import java.util.List;

/**
 * Response of locations/cities/{province_id} and locations/cities/exist/worker: results.cities,
 * each with its id and name.
 */
public class CityListResponse extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        private List<City> cities;

        public List<City> getCities() {
            return cities;
        }
    }

    /**
     * Separate from AddressBase.City because this route's JSON key is name, while the address city
     * uses title.
     */
    public static class City {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
