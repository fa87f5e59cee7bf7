/*
 * Fetch contract for the basket: a CartDetailsRequest goes in and the server's Cart comes out as
 * an Observable.
 */
package co.brivedex.easymarket.features.fragments.basket;

import co.brivedex.easymarket.Models.BaseModel.Cart;
import co.brivedex.easymarket.Models.product.CartDetailsRequest;

import io.reactivex.Observable;

public interface BasketDataSource {
    Observable<Cart> fetchBasket(CartDetailsRequest request);
}
