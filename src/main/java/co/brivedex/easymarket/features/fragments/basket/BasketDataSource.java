package co.brivedex.easymarket.features.fragments.basket;

import co.brivedex.easymarket.Models.BaseModel.Cart;
import co.brivedex.easymarket.Models.product.CartDetailsRequest;

import h.b.l_2;

/**
 * Returns the cart details for the items in the request.
 */
public interface BasketDataSource {
    l_2<Cart> fetchBasket(CartDetailsRequest request);
}
