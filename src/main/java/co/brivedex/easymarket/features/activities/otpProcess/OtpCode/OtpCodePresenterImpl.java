/*
 * Validates the mobile number, asks for a code, then signs in with it for one OtpCodeView. sendOtp
 * remembers the number only when the server accepts it, and verifyOtpCode sends that stored number
 * with the typed code, so a send must succeed before verification means anything. Requests run on
 * the I/O scheduler with results on the main thread, and sign-in results go to the shared
 * SignInObserver.
 */
package co.brivedex.easymarket.features.activities.otpProcess.OtpCode;

import android.util.Log;

import co.brivedex.easymarket.common.base.BaseObserver;
import co.brivedex.easymarket.data.otp.SendOtpResponse;
import co.brivedex.easymarket.features.activities.otpProcess.OtpDataSource;
import co.brivedex.easymarket.features.activities.otpProcess.SignInObserver;
import co.brivedex.easymarket.storage.LoginStorage;
import co.brivedex.easymarket.utils.format.PriceFormatter;

import java.util.regex.Pattern;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the code and signs in for one OtpCodeView, keeping each request's subscription in
 * disposables. On sign-in the user (with its token) is saved, a LoginEvent is posted on App's bus
 * and the view opens the main screen.
 */
public class OtpCodePresenterImpl implements OtpCodePresenter {

    /**
     * An Iranian mobile number: 11 digits starting with 09, e.g. 09121234567.
     */
    private static final Pattern MOBILE = Pattern.compile("^09\\d{9}$");

    private final OtpCodeView view;
    private final OtpDataSource repository;
    private final LoginStorage loginStorage;
    private final CompositeDisposable disposables;

    /**
     * The number the last code was sent to; null until a code was sent.
     */
    private String mobile;

    public OtpCodePresenterImpl(OtpCodeView view, OtpDataSource repository, LoginStorage loginStorage) {
        this.view = view;
        this.repository = repository;
        this.loginStorage = loginStorage;
        this.disposables = new CompositeDisposable();
        this.view.setPresenter(this);
    }

    @Override
    public void sendOtp(String mobileNumber) {
        // PriceFormatter.isValid runs first and || stops there, so the pattern only sees text that
        // passed it; the pattern tests the trimmed text, so " 09121234567 " passes and
        // "0912123456", ten digits, fails.
        if (!PriceFormatter.isValid(mobileNumber) || !MOBILE.matcher(mobileNumber.trim()).matches()) {
            view.showMobileError();
            return;
        }
        final String number = mobileNumber.trim();

        repository.sendOtp(number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SendOtpResponse>() {
                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onSuccess(SendOtpResponse response) {
                        if (response.getSuccess() != 1) {
                            view.showMessage("" + response.getUser_message());
                            return;
                        }
                        // Stored only after success 1, so a refused or failed send leaves the
                        // previous number for verifyOtpCode.
                        mobile = number;
                        // Only an explicit is_registered of 0 opens sign-up; missing results or
                        // any other value, e.g. 1, shows the code entry here.
                        if (response.getResults() != null && response.getResults().getIs_registered() == 0) {
                            view.openRegister(number);
                        } else {
                            view.showCodeEntry();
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
                        // Kept in disposables so onDestroy cancels the send if the screen closes
                        // first.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void verifyOtpCode(String code) {
        if (!PriceFormatter.isValid(code)) {
            view.showCodeError();
            return;
        }

        // The number comes from the mobile field, so it cannot differ from the one the code was
        // sent to.
        repository.verifyOtpCode(mobile, code.trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SignInObserver.create(view, loginStorage, disposables));
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        // clear disposes every subscription but keeps the set usable, unlike dispose.
        disposables.clear();
    }
}
