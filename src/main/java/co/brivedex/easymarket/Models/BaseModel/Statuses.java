/*
 * Maps shop/orders/statuses JSON: results.order_statuses lists the statuses the server offers,
 * without the id-0 entry the order list adds.
 */
package co.brivedex.easymarket.Models.BaseModel;

import java.util.List;

/**
 * Response of shop/orders/statuses.
 */
public class Statuses extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        private List<OrderStatus> order_statuses;

        public List<OrderStatus> getOrder_statuses() {
            return order_statuses;
        }
    }
}
