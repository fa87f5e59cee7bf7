/*
 * Maps the province list JSON: results.provinces becomes a list of Province, each with an id and a
 * display name, read as getResults().getProvinces().
 */
package co.brivedex.easymarket.Models.BaseModel;

import java.util.List;

/**
 * Response of locations/provinces/{country_id}: results.provinces, each with its id and name.
 */
public class ProvinceListResponse extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        private List<Province> provinces;

        public List<Province> getProvinces() {
            return provinces;
        }
    }

    /**
     * The id is the number to use in locations/cities/{province_id} when loading that province's
     * cities.
     */
    public static class Province {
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
