package co.brivedex.easymarket.features.activities.rate;

import android.util.Log;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;
import co.brivedex.easymarket.Models.order.OrderCreate;
import co.brivedex.easymarket.common.base.BaseObserver;
import co.brivedex.easymarket.request.rate.RateCommentRequest;

/**
 * Every subscription goes into one shared container, so a single unsubscribe reaches both the
 * order load and the rating send.
 */
public class RateServicePresenterImpl implements RateServicePresenter {

    private final RateServiceView view;
    private final RateServiceRepository dataSource;
    private final h.b.y.a compositeDisposable;

    /**
     * Registers itself with the view while being constructed.
     */
    public RateServicePresenterImpl(RateServiceView view,RateServiceRepository dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        compositeDisposable = new h.b.y.a();
        view.setPresenter(this);
    }

    /**
     * Nothing is restarted here.
     */
    @Override
    public void subscribe() {

    }

    /**
     * Called when the activity pauses and when disposeRequests runs. It covers every subscription
     * collected in onSubscribe.
     */
    @Override
    public void unsubscribe() {
        compositeDisposable.a();
    }

    @Override
    public void loadOrder(int orderId) {
        dataSource.fetchOrder(orderId).subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<OrderCreate>() {
                    @Override
                    protected void onResult(OrderCreate response) {
                        // Only success == 1 counts. Any other value shows the server's message,
                        // and a null message shows as "null".
                        if (response.getSuccess()==1)
                            view.showOrder(response);
                        else
                            view.showMessage(""+response.getUser_message());
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // Shows a generic error. The activity also empties its pending rate items.
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onLoadingEnd() {
                        view.showContent();
                    }

                    @Override
                    protected void onLoadingStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onSubscribe(h.b.y.b d) {
                        // Each subscription is recorded so that unsubscribe can reach it.
                        compositeDisposable.c(d);
                    }
                });
    }

    /**
     * Follows the same flow as loadOrder. On success the view shows the server message and returns
     * to the main screen.
     */
    @Override
    public void setRate(int orderId, RateCommentRequest param) {
        dataSource.submitRate(orderId,param).subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onResult(BaseResponse response) {
                        if (response.getSuccess()==1)
                            view.showRateSuccess(response);
                        else
                            view.showMessage(""+response.getUser_message());
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onLoadingEnd() {
                        view.showContent();
                    }

                    @Override
                    protected void onLoadingStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onSubscribe(h.b.y.b d) {
                        compositeDisposable.c(d);
                    }
                });
    }
}
