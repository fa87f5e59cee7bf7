/*
 * Contract for fetching one order's details by id as an RxJava Observable.
 */
package co.brivedex.easymarket.features.activities.order.orderDetail;

import co.brivedex.easymarket.Models.order.OrderCreate;

import io.reactivex.Observable;

public interface OrderDetailApi {
    Observable<OrderCreate> getOrderDetail(int order_id);
}
