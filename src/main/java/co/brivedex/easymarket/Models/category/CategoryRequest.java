package co.brivedex.easymarket.Models.category;

import co.brivedex.easymarket.Models.BaseModel.Filters;

/**
 * Body of shop/products/search. search is the typed text or null; group, products and paginate
 * are 0/1 flags; order and direction choose the sort. Null fields are left out of the JSON.
 */
public class CategoryRequest {
    private String search;
    private int group;
    private int products;
    private int paginate;
    private CategoryRequestFilters filters;
    private String order;
    private String direction;

    public CategoryRequest(String search, int group, int products, int paginate) {
        this.search = search;
        this.group = group;
        this.products = products;
        this.paginate = paginate;
    }

    public CategoryRequest(String search, int group, int products, int paginate,
                           CategoryRequestFilters filters) {
        this(search, group, products, paginate);
        this.filters = filters;
    }

    public CategoryRequest(String search, int group, int products, int paginate,
                           CategoryRequestFilters filters, String order, String direction) {
        this(search, group, products, paginate, filters);
        this.order = order;
        this.direction = direction;
    }

    /**
     * The filters of a search: by product group, by category and by sort. A null slot is left out.
     */
    public static class CategoryRequestFilters {
        private Filters group;
        private Filters category;
        private Filters sort;

        public CategoryRequestFilters(Filters group) {
            this.group = group;
        }

        public CategoryRequestFilters(Filters group, Filters category, Filters sort) {
            this.group = group;
            this.category = category;
            this.sort = sort;
        }
    }
}
