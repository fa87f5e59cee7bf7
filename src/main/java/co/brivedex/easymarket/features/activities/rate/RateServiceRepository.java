/*
 * Source of order data and of rating submission for the rate screen; each call returns an
 * Observable that the presenter subscribes to.
 */
package co.brivedex.easymarket.features.activities.rate;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;
import co.brivedex.easymarket.Models.order.OrderCreate;
import co.brivedex.easymarket.data.rate.RateCommentRequest;

import io.reactivex.Observable;

public interface RateServiceRepository {
    Observable<OrderCreate> fetchOrder(int orderId);

    Observable<BaseResponse> submitRate(int orderId, RateCommentRequest data);

}
