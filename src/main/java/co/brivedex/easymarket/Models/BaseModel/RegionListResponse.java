/*
 * Maps the region list JSON: results.regions becomes a list of Region, each with an id and a
 * display name, read as getResults().getRegions().
 */
package co.brivedex.easymarket.Models.BaseModel;

import java.util.List;

/**
 * Response of locations/regions/{city_id}: results.regions, each with its id and name.
 */
public class RegionListResponse extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        private List<Region> regions;

        public List<Region> getRegions() {
            return regions;
        }
    }

    /**
     * The field is name, matching this route's JSON key, like the province and city lists.
     */
    public static class Region {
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
