package co.brivedex.easymarket.features.activities.otpProcess.OtpCodeWithRegister;

import android.util.Log;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.common.base.BaseObserver;
import co.brivedex.easymarket.data.login.VerifyOtpResponse;
import co.brivedex.easymarket.data.profile.LoginEvent;
import co.brivedex.easymarket.features.activities.otpProcess.OtpDataSource;
import co.brivedex.easymarket.storage.LoginStorage;
import co.brivedex.easymarket.utils.format.PriceFormatter;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Signs up for one OtpCodeWithRegisterView, keeping the request's subscription in disposables. On
 * success the user (with its token) is saved, a LoginEvent is posted on App's bus and the view
 * opens the main screen.
 */
public class OtpCodeWithRegisterPresenterImpl implements OtpCodeWithRegisterPresenter {

    private final OtpCodeWithRegisterView view;
    private final OtpDataSource repository;
    private final LoginStorage loginStorage;
    private final CompositeDisposable disposables;

    public OtpCodeWithRegisterPresenterImpl(OtpCodeWithRegisterView view, OtpDataSource repository, LoginStorage loginStorage) {
        this.view = view;
        this.repository = repository;
        this.loginStorage = loginStorage;
        this.disposables = new CompositeDisposable();
        this.view.setPresenter(this);
    }

    @Override
    public void verifyOtpCodeRegister(String mobile, String code, int regionId, int cityId, String reagentCode,
                                      String lastName, List<String> userGroups) {
        if (!PriceFormatter.isValid(code)) {
            view.showCodeError();
            return;
        }

        repository.verifyOtpCodeRegister(mobile, code.trim(), regionId, cityId, orNull(reagentCode), orNull(lastName), userGroups)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VerifyOtpResponse>() {
                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onSuccess(VerifyOtpResponse response) {
                        // A wrong code or a refused sign-up field comes back with success 0 and the
                        // server's text.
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
                });
    }

    /**
     * Null for an empty text, so that Retrofit leaves the field out of the form.
     */
    private static String orNull(String text) {
        return PriceFormatter.isValid(text) ? text.trim() : null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }
}
