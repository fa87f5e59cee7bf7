/*
 * Basket presenter contract: adds loadBasket, which fetches and presents the cart for a request.
 */
package co.brivedex.easymarket.features.fragments.basket;

import co.brivedex.easymarket.Models.product.CartDetailsRequest;
import co.brivedex.easymarket.common.base.BasePresenter;

public interface BasketPresenter extends BasePresenter {

    void loadBasket(CartDetailsRequest request);
}
