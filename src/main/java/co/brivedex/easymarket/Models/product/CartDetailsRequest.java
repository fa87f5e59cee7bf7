/*
 * Sends the basket as id and count pairs so the server can price it and answer with a Cart.
 */
package co.brivedex.easymarket.Models.product;

import java.util.List;

/**
 * Body of shop/cart/details: the basket's products with their quantities.
 */
public class CartDetailsRequest {
    private List<ProductRequestItem> products;

    public CartDetailsRequest(List<ProductRequestItem> products) {
        this.products = products;
    }

    /**
     * One basket line: only id and count are sent, not the whole Products object kept on the
     * device.
     */
    public static class ProductRequestItem {
        private int id;
        private int count;

        public ProductRequestItem(int id, int count) {
            this.id = id;
            this.count = count;
        }
    }
}
