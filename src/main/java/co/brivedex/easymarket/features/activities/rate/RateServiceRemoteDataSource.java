/*
 * Forwards order fetches and rating sends straight to ApiInterface, through one instance shared by
 * the whole process.
 */
package co.brivedex.easymarket.features.activities.rate;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.BaseResponse;
import co.brivedex.easymarket.Models.order.OrderCreate;
import co.brivedex.easymarket.data.rate.RateCommentRequest;

import io.reactivex.Observable;

public class RateServiceRemoteDataSource implements RateServiceRepository {


    private RateServiceRemoteDataSource() {

    }

    private static RateServiceRemoteDataSource instance;
    /**
     * Static, so the single instance shares it; it is set only inside getInstance.
     */
    private static ApiInterface apiInterface;

    /**
     * Only the first call stores its ApiInterface. Later calls return the existing instance and
     * ignore their argument, so every caller uses the first interface passed in.
     */
    public static RateServiceRemoteDataSource getInstance(ApiInterface api) {
        if (instance == null) {
            apiInterface = api;
            instance = new RateServiceRemoteDataSource();

        }
        return instance;
    }

    @Override
    public Observable<OrderCreate> fetchOrder(int orderId) {
        return apiInterface.getOrderDetail(orderId);
    }

    @Override
    public Observable<BaseResponse> submitRate(int orderId, RateCommentRequest data) {
        return apiInterface.setRate(orderId,data);
    }
}
