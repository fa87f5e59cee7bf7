/*
 * Maps the shop/cart/details JSON, where the priced cart sits under results.cart and is read as
 * getResults().getCart().
 */
package co.brivedex.easymarket.Models.BaseModel;

/**
 * Response of shop/cart/details.
 */
public class Cart extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        private CartBase cart;

        public CartBase getCart() {
            return cart;
        }
    }
}
