/*
 * One row of the shop/orders/list page: the id, status, tracking code, creation time and payable
 * price of an order, the price kept as a string as sent.
 */
package co.brivedex.easymarket.Models.BaseModel;

/**
 * One order of the order list.
 */
public class OrderList {
    private int id;
    /**
     * The full OrderStatus with id and title, the same type that Statuses lists.
     */
    private OrderStatus order_status;
    private String tracking_code;
    private String created_at;
    private String payable_price;

    public int getId() {
        return id;
    }

    public OrderStatus getOrder_status() {
        return order_status;
    }

    public String getTracking_code() {
        return tracking_code;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPayable_price() {
        return payable_price;
    }
}
