/*
 * Runs each repository call on the io scheduler and delivers results to the view on the Android
 * main thread. The three loads follow one pattern. The onStart hook shows a loading indicator and
 * onFinish hides it. A success value of 1 passes the body to the view, any other value shows the
 * server's user message, and an error shows the generic server error. First-page order loads and
 * status loads share the refresh indicator. Next-page loads use the separate load-more indicator,
 * which also controls whether the view may start another page request.
 */
package co.brivedex.easymarket.features.activities.order.orderList;

import android.util.Log;

import co.brivedex.easymarket.Models.BaseModel.OrderBase;
import co.brivedex.easymarket.Models.BaseModel.Statuses;
import co.brivedex.easymarket.Models.order.OrderListRequest;
import co.brivedex.easymarket.common.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Every subscription is added to disposables so that one onDestroy() call cancels all pending loads
 * together.
 */
public class OrderListPresenterImpl implements OrderListPresenter {
    private final OrderListView view;
    private final OrderListRepository repository;
    private final CompositeDisposable disposables;

    /**
     * Registers itself with the view right away, so the view's presenter field points to this
     * instance as soon as it is constructed.
     */
    public OrderListPresenterImpl(OrderListView view, OrderListRepository repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new CompositeDisposable();
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // clear() disposes the pending subscriptions but leaves the container usable, so loads
        // started later are still tracked and can be cancelled.
        this.disposables.clear();
    }

    @Override
    public void loadOrders(OrderListRequest statusRequest) {
        repository.getOrderList(statusRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderBase>() {
                    @Override
                    protected void onStart() {
                        view.showRefreshing();
                    }

                    @Override
                    protected void onFinish() {
                        view.hideRefreshing();
                    }

                    @Override
                    protected void onSuccess(OrderBase orderBase) {
                        // Only exactly 1 counts as success; for example, 0 or any other value
                        // shows the user message instead.
                        if (orderBase.getSuccess() == 1) {
                            view.showOrders(orderBase);
                        } else {
                            // Concatenating with an empty string turns a null message into the
                            // text "null" instead of throwing.
                            view.showMessage("" + orderBase.getUser_message());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // Any error from the stream lands here; the view shows its generic message
                        // and the details go only to the log.
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Recording each subscription lets onDestroy() cancel it along with the
                        // rest.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void loadMoreOrders(OrderListRequest statusRequest) {
        // In OrderListRepositoryImpl this goes to the same API method as loadOrders; only the page
        // number in the request differs.
        repository.getOrderListMore(statusRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderBase>() {
                    @Override
                    protected void onStart() {
                        // showLoadingMore also sets canLoadMore to false in the view until
                        // onFinish calls hideLoadingMore.
                        view.showLoadingMore();
                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoadingMore();
                    }

                    @Override
                    protected void onSuccess(OrderBase orderBase) {
                        if (orderBase.getSuccess() == 1) {
                            view.showMoreOrders(orderBase);
                        } else {
                            view.showMessage("" + orderBase.getUser_message());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void loadStatuses() {
        repository.getStatuses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Statuses>() {
                    @Override
                    protected void onStart() {
                        // Statuses share the refresh spinner with first-page order loads, so
                        // pull-to-refresh shows it while the chips reload.
                        view.showRefreshing();
                    }

                    @Override
                    protected void onFinish() {
                        view.hideRefreshing();
                    }

                    @Override
                    protected void onSuccess(Statuses response) {
                        if (response.getSuccess() == 1) {
                            view.showStatuses(response);
                        } else {
                            view.showMessage("" + response.getUser_message());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked like the order loads so that onDestroy() cancels it too.
                        disposables.add(d);
                    }
                });
    }


}
