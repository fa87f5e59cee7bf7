/*
 * Singleton for the whole process that passes each repository call straight to ApiInterface;
 * getOrderListMore and getOrderList call the same API method with the request unchanged.
 */
package co.brivedex.easymarket.features.activities.order.orderList;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.OrderBase;
import co.brivedex.easymarket.Models.BaseModel.Statuses;
import co.brivedex.easymarket.Models.order.OrderListRequest;

import io.reactivex.Observable;

public class OrderListRepositoryImpl implements OrderListRepository {

    private static OrderListRepositoryImpl instance = null;
    private static ApiInterface apiInterface;

    private OrderListRepositoryImpl() {
    }

    /**
     * The ApiInterface is captured only on the first call; later calls return the existing
     * instance and ignore their argument.
     */
    public static OrderListRepositoryImpl getInstance(ApiInterface api) {
        if (instance == null) {
            apiInterface = api;
            instance = new OrderListRepositoryImpl();
        }
        return instance;
    }

    @Override
    public Observable<Statuses> getStatuses() {
        return apiInterface.getStatuses();
    }

    @Override
    public Observable<OrderBase> getOrderList(OrderListRequest request) {
        return apiInterface.getOrderList(request);
    }

    @Override
    public Observable<OrderBase> getOrderListMore(OrderListRequest request) {
        return apiInterface.getOrderList(request);
    }
}
