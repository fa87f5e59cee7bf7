package co.brivedex.easymarket.features.activities.order.orderList;

import android.util.Log;

import co.brivedex.easymarket.Models.BaseModel.OrderBase;
import co.brivedex.easymarket.Models.BaseModel.Statuses;
import co.brivedex.easymarket.Models.order.OrderListRequest;
import co.brivedex.easymarket.common.base.BaseObserver;

import h.b.y.a;

/**
 * Every subscription is added to disposables so that one dispose() call cancels all pending loads
 * together.
 */
public class OrderListPresenterImpl implements OrderListPresenter {
    private final OrderListView view;
    private final OrderListRepository repository;
    private final a disposables;

    public OrderListPresenterImpl(OrderListView view, OrderListRepository repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new a();
        // Registers itself on the view. The activity also assigns the constructed instance, so
        // both refer to this object.
        this.view.setPresenter(this);
    }

    /**
     * Nothing to restart on resume, because every load is started by the view.
     */
    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Called from the activity's releaseResources. It acts on every subscription recorded in
        // onSubscribe.
        this.disposables.a();
    }

    @Override
    public void loadOrders(OrderListRequest statusRequest) {
        repository.getOrderList(statusRequest)
                .subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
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
                    protected void onResponse(OrderBase orderBase) {
                        // Only a success value of 1 counts as success. Anything else shows the
                        // server's user message, and prefixing "" turns a null message into the
                        // text "null".
                        if (orderBase.getSuccess() == 1) {
                            view.showOrders(orderBase);
                        } else {
                            view.showMessage("" + orderBase.getUser_message());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // Any failure shows the generic server error. The cause is only logged.
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());

                    }

                    @Override
                    public void onSubscribe(h.b.y.b d) {
                        // Recording each subscription lets dispose() cancel it along with the
                        // rest.
                        disposables.c(d);
                    }
                });
    }

    @Override
    public void loadMoreOrders(OrderListRequest statusRequest) {
        repository.getOrderListMore(statusRequest)
                .subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<OrderBase>() {
                    @Override
                    protected void onStart() {
                        // Load-more uses the footer indicator, not the pull-to-refresh spinner.
                        view.showLoadingMore();
                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoadingMore();
                    }

                    @Override
                    protected void onResponse(OrderBase orderBase) {
                        if (orderBase.getSuccess() == 1) {
                            // Appends the page, whereas loadOrders replaces the list on success.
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
                    public void onSubscribe(h.b.y.b d) {
                        disposables.c(d);
                    }
                });
    }

    @Override
    public void loadStatuses() {
        repository.getStatuses()
                .subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<Statuses>() {
                    @Override
                    protected void onStart() {
                        // Shares the refresh spinner with loadOrders, so whichever finishes first
                        // hides it.
                        view.showRefreshing();
                    }

                    @Override
                    protected void onFinish() {
                        view.hideRefreshing();
                    }

                    @Override
                    protected void onResponse(Statuses response) {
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
                    public void onSubscribe(h.b.y.b d) {
                        disposables.c(d);
                    }
                });
    }


}
