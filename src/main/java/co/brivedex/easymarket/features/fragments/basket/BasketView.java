/*
 * Callbacks the basket presenter drives: loading on and off, the loaded cart, a server message or
 * a server error.
 */
package co.brivedex.easymarket.features.fragments.basket;

import co.brivedex.easymarket.Models.BaseModel.Cart;
import co.brivedex.easymarket.common.base.BaseView;

public interface BasketView extends BaseView<BasketPresenter> {

    void showMessage(String message);

    void showBasket(Cart response);

    void showLoading();


    void hideLoading();

    void showServerError();
}
