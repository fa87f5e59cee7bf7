/*
 * Lazy singleton that fetches an order's details by forwarding getOrderDetail to the ApiInterface
 * given on the first getInstance call.
 */
package co.brivedex.easymarket.features.activities.order.orderDetail;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.order.OrderCreate;

import io.reactivex.Observable;

public class OrderDetailRepository implements OrderDetailApi {

    private static OrderDetailRepository instance;
    private static ApiInterface apiInterface;

    private OrderDetailRepository() {
    }

    /**
     * Only the first call stores its argument; every later call returns the same instance and
     * ignores the ApiInterface passed.
     */
    public static OrderDetailRepository getInstance(ApiInterface apiInterfaces) {
        if (instance == null) {
            apiInterface = apiInterfaces;
            instance = new OrderDetailRepository();
        }
        return instance;
    }

    @Override
    public Observable<OrderCreate> getOrderDetail(int order_id) {
        return apiInterface.getOrderDetail(order_id);
    }
}
