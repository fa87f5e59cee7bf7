/*
 * Fetches a page's HTML off the main thread and relays the outcome to its WebContentView.
 * loadContent subscribes on the IO scheduler and observes on the Android main thread, so every
 * view call runs on the UI thread. Each subscription goes into the shared CompositeDisposable, so
 * onDestroy can cancel requests still in flight.
 */
package co.brivedex.easymarket.features.activities.BaseActivity.web;

import android.util.Log;

import co.brivedex.easymarket.common.base.BaseObserver;
import co.brivedex.easymarket.data.web.WebContentResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a page for one WebContentView and keeps the request's subscription in disposables.
 */
public class WebPresenterImpl implements WebPresenter {

    private final WebContentView view;
    private final WebDataSource repository;
    private final CompositeDisposable disposables;

    public WebPresenterImpl(WebContentView view, WebDataSource repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new CompositeDisposable();
        // Registers itself with the view, so the view's presenter field ends up pointing at this
        // instance even when the presenter was built elsewhere.
        this.view.setPresenter(this);
    }

    @Override
    public void loadContent(String page) {
        repository.getWebContent(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WebContentResponse>() {
                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onSuccess(WebContentResponse response) {
                        // success 1 alone is not enough. For example, success 1 with a null
                        // results block falls through to the message branch instead of showing
                        // content.
                        if (response.getSuccess() == 1 && response.getResults() != null) {
                            view.showContent(response.getResults().getContent());
                        } else {
                            // Concatenating with "" turns a null user_message into the text "null"
                            // rather than passing null to the view.
                            view.showMessage("" + response.getUser_message());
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

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        // clear disposes the held subscriptions but keeps the container usable, so a later
        // loadContent call is still tracked.
        disposables.clear();
    }
}
