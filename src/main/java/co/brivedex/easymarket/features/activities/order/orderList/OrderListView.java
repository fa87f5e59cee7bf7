/*
 * Callbacks the presenter calls on the main thread: results for statuses and for first and later
 * order pages, messages and errors, and show/hide pairs for the refresh and load-more indicators.
 */
package co.brivedex.easymarket.features.activities.order.orderList;

import co.brivedex.easymarket.Models.BaseModel.OrderBase;
import co.brivedex.easymarket.Models.BaseModel.Statuses;
import co.brivedex.easymarket.common.base.BaseView;

public interface OrderListView extends BaseView<OrderListPresenter> {
    void showServerError();

    void showMoreOrders(OrderBase orderBase);

    void showStatuses(Statuses statuses);

    void showMessage(String message);

    void hideRefreshing();

    void showOrders(OrderBase orderBase);

    void showRefreshing();

    void hideLoadingMore();

    void showLoadingMore();
}
