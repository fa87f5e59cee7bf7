/*
 * Subscribes to the repository's start check on the io scheduler and passes each event to an
 * observer on the main thread. That observer brackets the request with showLoading and
 * hideLoading, then picks showError, openMain or openSignIn. Every subscription joins one
 * CompositeDisposable, which onDestroy clears.
 */
package co.brivedex.easymarket.features.activities.splashScreen;

import android.util.Log;

import co.brivedex.easymarket.Models.CheckVersionAuthorizationModel.CheckVersionAuthorizationResponse;
import co.brivedex.easymarket.common.base.BaseObserver;
import co.brivedex.easymarket.storage.LoginStorage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the start check for one SplashView. A user counts as signed in when LoginStorage holds a
 * non-empty token.
 */
public class SplashPresenterImpl implements SplashPresenter {

    private final SplashView view;
    private final SplashDataSource repository;
    private final LoginStorage loginStorage;
    private final CompositeDisposable disposables;

    public SplashPresenterImpl(SplashView view, SplashDataSource repository, LoginStorage loginStorage) {
        this.view = view;
        this.repository = repository;
        this.loginStorage = loginStorage;
        this.disposables = new CompositeDisposable();
        // The presenter hands itself to the view, so once the constructor returns the view's
        // presenter is this object.
        this.view.setPresenter(this);
    }

    @Override
    public void checkVersion() {
        // Each call, retries included, starts a new request, and an earlier one still running is
        // not cancelled.
        repository.checkVersionAuthorization()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CheckVersionAuthorizationResponse>() {
                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onSuccess(CheckVersionAuthorizationResponse response) {
                        // This is checked before the token: any success value other than 1 shows
                        // the server's user_message, a null one as the text "null", even when a
                        // user is signed in.
                        if (response.getSuccess() != 1) {
                            view.showError("" + response.getUser_message());
                        } else if (loginStorage.getToken() != null && !loginStorage.getToken().isEmpty()) {
                            view.openMain();
                        } else {
                            view.openSignIn();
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
                        // Once the disposable is collected, clearing the composite disposes this
                        // request and its later events are dropped.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        // clear disposes every collected subscription but leaves the composite open to take new
        // ones.
        disposables.clear();
    }
}
