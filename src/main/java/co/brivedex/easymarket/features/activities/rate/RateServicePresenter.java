/*
 * Actions the rate screen asks for: loading one order by id and sending its rating request.
 */
package co.brivedex.easymarket.features.activities.rate;

import co.brivedex.easymarket.common.base.BasePresenter;
import co.brivedex.easymarket.data.rate.RateCommentRequest;

public interface RateServicePresenter extends BasePresenter {

    void loadOrder(int orderId);

    void setRate(int orderId, RateCommentRequest request);
}
