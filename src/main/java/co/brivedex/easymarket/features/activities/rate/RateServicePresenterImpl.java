/*
 * Runs the order load and the rating send for a RateServiceView. Each call gets an Observable from
 * the repository, subscribes on the io scheduler and delivers results on the Android main thread.
 * A success flag of 1 goes to showOrder or showRateSuccess, any other flag goes to showMessage,
 * and an error goes to showServerError. The onStart and onFinish hooks show the loader and the
 * content card. The constructor registers this object with the view, so the view's presenter is
 * set as soon as the object exists.
 */
package co.brivedex.easymarket.features.activities.rate;

import android.util.Log;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;
import co.brivedex.easymarket.Models.order.OrderCreate;
import co.brivedex.easymarket.common.base.BaseObserver;
import co.brivedex.easymarket.data.rate.RateCommentRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Every subscription goes into one shared container, so a single onDestroy reaches both the
 * order load and the rating send.
 */
public class RateServicePresenterImpl implements RateServicePresenter {

    private final RateServiceView view;
    private final RateServiceRepository dataSource;
    private final CompositeDisposable compositeDisposable;

    public RateServicePresenterImpl(RateServiceView view,RateServiceRepository dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        compositeDisposable = new CompositeDisposable();
        // Handing this object to the view here means the caller needs no separate setPresenter
        // call.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    /**
     * Called when the activity pauses and when releaseResources runs. It covers every subscription
     * collected in onSubscribe.
     */
    @Override
    public void onDestroy() {
        // clear disposes the collected subscriptions but, unlike dispose, leaves the container
        // open, so requests made after a pause are still added and tracked.
        compositeDisposable.clear();
    }

    @Override
    public void loadOrder(int orderId) {
        dataSource.fetchOrder(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderCreate>() {
                    @Override
                    protected void onSuccess(OrderCreate response) {
                        // Only a success value of exactly 1 counts. Any other value shows the
                        // server's user message, and the "" + prefix makes a null message appear
                        // as the text "null".
                        if (response.getSuccess()==1)
                            view.showOrder(response);
                        else
                            view.showMessage(""+response.getUser_message());
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // The error is logged under the "onError" tag with its message only, not
                        // its stack trace.
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onFinish() {
                        // Swaps the loader back for the content card.
                        view.showContent();
                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is recorded so that onDestroy can reach it.
                        compositeDisposable.add(d);
                    }
                });
    }

    @Override
    public void setRate(int orderId, RateCommentRequest request) {
        // Uses the same scheduling and result handling as loadOrder. A success of 1 lets the view
        // leave for the main screen; anything else keeps the user on this screen and shows the
        // message.
        dataSource.submitRate(orderId,request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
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
                    protected void onFinish() {
                        view.showContent();
                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the send here is what lets onDestroy dispose it as well.
                        compositeDisposable.add(d);
                    }
                });
    }
}
