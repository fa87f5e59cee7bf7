package co.brivedex.easymarket.features.activities.otpProcess;

import android.util.Log;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.common.base.BaseObserver;
import co.brivedex.easymarket.data.login.VerifyOtpResponse;
import co.brivedex.easymarket.data.profile.LoginEvent;
import co.brivedex.easymarket.storage.LoginStorage;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The answer to a checked code, for both sign-in screens: on success the user is saved, a
 * LoginEvent goes on App's bus and the main screen opens; a wrong code or a refused sign-up field
 * comes back with success 0 and the server's text.
 */
public final class SignInObserver {

    private SignInObserver() {
    }

    /**
     * An anonymous observer, so that the view it captures is set before BaseObserver's constructor
     * calls onStart.
     */
    public static BaseObserver<VerifyOtpResponse> create(final SignInView view, final LoginStorage loginStorage,
                                                         final CompositeDisposable disposables) {
        return new BaseObserver<VerifyOtpResponse>() {
            @Override
            protected void onStart() {
                view.showLoading();
            }

            @Override
            protected void onSuccess(VerifyOtpResponse response) {
                if (response.getSuccess() != 1 || response.getResults() == null) {
                    view.showMessage("" + response.getUser_message());
                    return;
                }
                loginStorage.saveUser(response.getResults());
                App.getRxBus().post(new LoginEvent(true));
                view.openMain();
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
        };
    }
}
