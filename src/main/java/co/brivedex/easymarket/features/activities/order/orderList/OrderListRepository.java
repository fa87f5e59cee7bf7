/*
 * Data source contract for the order list: each call returns an Observable of the server response,
 * either the statuses or the orders for a request.
 */
package co.brivedex.easymarket.features.activities.order.orderList;

import co.brivedex.easymarket.Models.BaseModel.OrderBase;
import co.brivedex.easymarket.Models.BaseModel.Statuses;
import co.brivedex.easymarket.Models.order.OrderListRequest;

import io.reactivex.Observable;

public interface OrderListRepository {
    Observable<Statuses> getStatuses();

    Observable<OrderBase> getOrderList(OrderListRequest request);

    Observable<OrderBase> getOrderListMore(OrderListRequest request);
}
