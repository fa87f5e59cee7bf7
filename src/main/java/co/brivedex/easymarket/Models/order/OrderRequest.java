/*
 * Builds the order creation body: each basket product becomes an OrderProduct of id and count, and
 * the constructor takes every other field at once.
 */
package co.brivedex.easymarket.Models.order;

import java.util.List;

/**
 * Body of shop/orders/create. payment_type is 48 for cash and 50 for the wallet.
 */
public class OrderRequest {
    private List<OrderProduct> products;
    private String description;
    private int market_id;
    private int address_id;
    private int payment_type;
    private int delivery_type;
    /**
     * A plain string passed through unchanged; a null one is left out of the JSON.
     */
    private String delivery_time;

    public OrderRequest(List<OrderProduct> products, String description, int marketId, int addressId,
                        int paymentType, int deliveryType, String deliveryTime) {
        this.products = products;
        this.description = description;
        this.market_id = marketId;
        this.address_id = addressId;
        this.payment_type = paymentType;
        this.delivery_type = deliveryType;
        this.delivery_time = deliveryTime;
    }

    /**
     * One ordered product: its id and quantity.
     */
    public static class OrderProduct {
        /**
         * The same id and count pair as CartDetailsRequest.ProductRequestItem, kept as a separate
         * type for this route.
         */
        private int id;
        private int count;

        public OrderProduct(int id, int count) {
            this.id = id;
            this.count = count;
        }
    }
}
