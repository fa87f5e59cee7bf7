/*
 * Runs basket requests off the main thread and reports them to the view. loadBasket subscribes on
 * the IO scheduler, observes on the Android main thread, and turns each response into showBasket,
 * showMessage or showServerError. showLoading and hideLoading come from the observer's start and
 * finish hooks. Every subscription goes into one CompositeDisposable so onDestroy can cancel
 * pending requests.
 */
package co.brivedex.easymarket.features.fragments.basket;

import android.util.Log;

import co.brivedex.easymarket.Models.BaseModel.Cart;
import co.brivedex.easymarket.Models.product.CartDetailsRequest;
import co.brivedex.easymarket.common.base.BaseObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BasketPresenterImpl implements BasketPresenter {


    private final BasketView view;
    private final BasketDataSource dataSource;
    private final CompositeDisposable disposables;


    public BasketPresenterImpl(BasketView view, BasketDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        this.disposables = new CompositeDisposable();

        // Registers itself with the view at construction, so the view's presenter is set as soon
        // as this object exists.
        this.view.setPresenter(this);
    }

    @Override
    public void loadBasket(CartDetailsRequest request) {
        dataSource.fetchBasket(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Cart>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }


                    @Override
                    protected void onSuccess(Cart cart) {
                        // Only a success value of exactly 1 counts; any other value shows the
                        // server's user message, and the string concatenation turns a null message
                        // into the text null.
                        if (cart.getSuccess() == 1) {
                            view.showBasket(cart);
                        } else {
                            view.showMessage("" + cart.getUser_message());
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }


                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // clear disposes every collected subscription but leaves the container usable, so
        // loadBasket can still be called afterwards.
        disposables.clear();
    }
}
