package co.brivedex.easymarket.Models.BaseModel;

import org.parceler.Parcel;

/**
 * An order status. It is reachable from a parcelled order, so fields are not private. Id 0 is the
 * "all orders" entry the order list adds itself.
 */
@Parcel
public class OrderStatus {
    int id;
    String title;

    public OrderStatus() {
    }

    public OrderStatus(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
