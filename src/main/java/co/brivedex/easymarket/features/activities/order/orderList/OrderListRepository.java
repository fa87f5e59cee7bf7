package co.brivedex.easymarket.features.activities.order.orderList;

import co.brivedex.easymarket.Models.BaseModel.OrderBase;
import co.brivedex.easymarket.Models.BaseModel.Statuses;
import co.brivedex.easymarket.Models.order.OrderListRequest;

import h.b.l_2;

/**
 * Data source for the order list screen: the status list, the first page of orders, and later
 * pages.
 */
public interface OrderListRepository {
    l_2<Statuses> getStatuses();

    l_2<OrderBase> getOrderList(OrderListRequest request);

    l_2<OrderBase> getOrderListMore(OrderListRequest request);
}
