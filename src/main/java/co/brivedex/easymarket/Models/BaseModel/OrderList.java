package co.brivedex.easymarket.Models.BaseModel;

/**
 * One order of the order list.
 */
public class OrderList {
    private int id;
    private OrderStatus order_status;

    public int getId() {
        return id;
    }

    public OrderStatus getOrder_status() {
        return order_status;
    }
}
