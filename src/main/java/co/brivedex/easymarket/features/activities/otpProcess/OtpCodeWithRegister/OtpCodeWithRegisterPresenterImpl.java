package co.brivedex.easymarket.features.activities.otpProcess.OtpCodeWithRegister;

import co.brivedex.easymarket.features.activities.otpProcess.OtpDataSource;
import co.brivedex.easymarket.features.activities.otpProcess.SignInObserver;
import co.brivedex.easymarket.storage.LoginStorage;
import co.brivedex.easymarket.utils.format.PriceFormatter;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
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
                .subscribe(SignInObserver.create(view, loginStorage, disposables));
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
