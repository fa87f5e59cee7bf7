/*
 * View contract for the order detail screen: loading toggles, a message, a server error and
 * rendering of a loaded order.
 */
package co.brivedex.easymarket.features.activities.order.orderDetail;

import co.brivedex.easymarket.Models.order.OrderCreate;
import co.brivedex.easymarket.common.base.BaseView;

public interface OrderDetailView extends BaseView<OrderDetailPresenter> {
    void showMessage(String strMsg);

    void showLoading();

    void hideLoading();

    void showServerError();

    void showOrderDetail(OrderCreate orderModel);

}
