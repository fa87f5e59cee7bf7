package co.brivedex.easymarket.features.activities.order.orderDetail;

import co.brivedex.easymarket.Models.order.OrderCreate;

import h.b.l_2;

/**
 * Fetches one order's details by id; OrderDetailRepository implements it.
 */
public interface OrderDetailApi {
    l_2<OrderCreate> getOrderDetail(int order_id);
}
