/*
 * Presenter contract adding one call that loads an order's details by id.
 */
package co.brivedex.easymarket.features.activities.order.orderDetail;

import co.brivedex.easymarket.common.base.BasePresenter;

public interface OrderDetailPresenter extends BasePresenter {
    void loadOrderDetail(int order_id);
}
