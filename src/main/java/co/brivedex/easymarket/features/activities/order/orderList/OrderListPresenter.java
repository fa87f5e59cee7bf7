/*
 * Actions the order list screen asks of its presenter: load the statuses, load the first page of
 * orders for a filter, and load a later page.
 */
package co.brivedex.easymarket.features.activities.order.orderList;

import co.brivedex.easymarket.Models.order.OrderListRequest;
import co.brivedex.easymarket.common.base.BasePresenter;

public interface OrderListPresenter extends BasePresenter {

    void loadOrders(OrderListRequest statusRequest);

    void loadMoreOrders(OrderListRequest statusRequest);

    void loadStatuses();

}
