/*
 * Callbacks the presenter drives on the main thread: the loading and content toggles, the fetched
 * order, a rating success, a server message or a server error.
 */
package co.brivedex.easymarket.features.activities.rate;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;
import co.brivedex.easymarket.Models.order.OrderCreate;
import co.brivedex.easymarket.common.base.BaseView;

public interface RateServiceView extends BaseView<RateServicePresenter> {
    void showServerError();

    void showRateSuccess(BaseResponse response);

    void showOrder(OrderCreate orderResponse);

    void showMessage(String message);

    void showContent();

    void showLoading();
}
