package co.brivedex.easymarket.Models.BaseModel;

import org.parceler.Parcel;

/**
 * One line of an order. It is reachable from a parcelled order, so fields are not private. rate
 * is set on the device by the rating screen.
 */
@Parcel
public class OrderDetail {
    int id;
    int rate;
    String total_price;
    int count;
    Products product;

    public int getId() {
        return id;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getTotal_price() {
        return total_price;
    }

    public int getCount() {
        return count;
    }

    public Products getProduct() {
        return product;
    }
}
