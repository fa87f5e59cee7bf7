/*
 * Loads one order through an OrderDetailApi and drives an OrderDetailView through the request. The
 * constructor registers itself with the view, and loadOrderDetail subscribes on an I/O thread and
 * calls the view on the Android main thread. Loading is shown in onStart and hidden in onFinish. A
 * success flag of 1 renders the order, any other flag shows the server's message, and a failure
 * opens the server error. onDestroy disposes every request still held in compositeDisposable.
 */
package co.brivedex.easymarket.features.activities.order.orderDetail;

import android.util.Log;

import co.brivedex.easymarket.Models.order.OrderCreate;
import co.brivedex.easymarket.common.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailPresenterImpl implements OrderDetailPresenter {
    private final OrderDetailView view;

    private final OrderDetailApi repository;
    private final CompositeDisposable compositeDisposable;


    public OrderDetailPresenterImpl(OrderDetailView view,
                                    OrderDetailApi repository) {
        this.view = view;
        this.repository = repository;
        compositeDisposable = new CompositeDisposable();
        this.view.setPresenter(this);
    }


    @Override
    public void loadOrderDetail(int order_id) {
        repository.getOrderDetail(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderCreate>() {
                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    protected void onSuccess(OrderCreate orderCreate) {
                        // For example, success 0 with a null user_message shows "null" because of
                        // the + "" concatenation.
                        if (orderCreate.getSuccess() == 1) {
                            view.showOrderDetail(orderCreate);
                        } else {
                            view.showMessage(orderCreate.getUser_message() + "");

                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }
                });
    }


    @Override
    public void onStart() {
    }


    @Override
    public void onDestroy() {
        // Runs from the activity's releaseResources.
        compositeDisposable.clear();
    }
}
