/*
 * Maps the product search response: group is the requested ProductGroup with its children,
 * products holds one page of matches and paginate_for_products tells where that page sits. A
 * caller loading more pages compares current_page with last_page.
 */
package co.brivedex.easymarket.Models.category;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;
import co.brivedex.easymarket.Models.BaseModel.ProductGroup;
import co.brivedex.easymarket.Models.BaseModel.Products;

import java.util.List;

/**
 * Response of shop/products/search: the requested group with its children, and one page of
 * products.
 */
public class Category extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        private ProductGroup group;
        private List<Products> products;
        private Paginate paginate_for_products;

        public ProductGroup getGroup() {
            return group;
        }

        public List<Products> getProducts() {
            return products;
        }

        public Paginate getPaginate_for_products() {
            return paginate_for_products;
        }
    }

    /**
     * Page position of the products, e.g. current_page 2 of last_page 3.
     */
    public static class Paginate {
        /**
         * When current_page equals last_page, for example 3 and 3, there is no later page to
         * request.
         */
        private int current_page;
        private int last_page;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }
    }
}
