package co.brivedex.easymarket.features.activities.rate;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;
import co.brivedex.easymarket.Models.order.OrderCreate;
import co.brivedex.easymarket.request.rate.RateCommentRequest;

import h.b.l_2;

/**
 * Order lookup and rating submission. The presenter subscribes to what each call returns.
 */
public interface RateServiceRepository {
    l_2<OrderCreate> fetchOrder(int orderId);

    l_2<BaseResponse> submitRate(int orderId, RateCommentRequest data);

}
