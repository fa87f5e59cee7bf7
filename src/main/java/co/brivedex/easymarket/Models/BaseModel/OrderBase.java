/*
 * Maps one page of the order list: results.orders holds the OrderList rows and results.paginate
 * tells how many pages exist in total.
 */
package co.brivedex.easymarket.Models.BaseModel;

import java.util.List;

/**
 * Response of shop/orders/list: one page of orders.
 */
public class OrderBase extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        private List<OrderList> orders;
        private Paginate paginate;

        public List<OrderList> getOrders() {
            return orders;
        }

        public Paginate getPaginate() {
            return paginate;
        }
    }

    public static class Paginate {
        /**
         * The number of the final page, so a caller paging through orders can stop once the page
         * it asked for reaches this value.
         */
        private int last_page;

        public int getLast_page() {
            return last_page;
        }
    }
}
