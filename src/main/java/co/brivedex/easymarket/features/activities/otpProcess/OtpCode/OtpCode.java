/*
 * Sign-in screen that turns clicks into presenter calls and presenter callbacks into widget
 * changes. injectDependencies fills the two injected fields from the app component and then builds
 * OtpCodePresenterImpl from them, so the presenter must be built after inject. The code field's
 * layout is revealed only when the presenter reports a known number, and both buttons are disabled
 * while a request runs.
 */
package co.brivedex.easymarket.features.activities.otpProcess.OtpCode;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.common.navigation.ActivityNavigator;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.features.activities.BaseActivity.AppBaseActivity;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.activities.otpProcess.OtpRepository;
import co.brivedex.easymarket.features.activities.otpProcess.OtpCodeWithRegister.OtpCodeWithRegister;
import co.brivedex.easymarket.storage.LoginStorage;
import co.brivedex.easymarket.utils.format.PriceFormatter;

/**
 * Sign-in screen: the user types a mobile number and gets a code by text message. For a number the
 * server knows the code is typed here; a new number goes on to OtpCodeWithRegister with the number
 * in the "String" extra. A signed-in user lands on MainActivity in a fresh task.
 */
public class OtpCode extends AppBaseActivity implements OtpCodeView {

    /**
     * Package-private so OtpCodeInjector can set them; the app component's inject fills them
     * before the presenter is built.
     */
    ApiInterface apiInterface;
    LoginStorage loginStorage;

    private EditText edtMobile;
    private Button btnSendCode;
    private View layoutCode;
    private EditText edtCode;
    private Button btnVerifyCode;
    private ProgressBar progressOtp;

    private OtpCodePresenter presenter;

    @Override
    public void injectDependencies() {
        App app = (App) getApplication();
        app.getAppComponent().inject(this);
        // OtpRepository.getInstance keeps only the first API it is given, so a later screen's
        // apiInterface does not replace it.
        presenter = new OtpCodePresenterImpl(this, OtpRepository.getInstance(apiInterface), loginStorage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_otp_code;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        edtMobile = findViewById(R.id.edtMobile);
        btnSendCode = findViewById(R.id.btnSendCode);
        layoutCode = findViewById(R.id.layoutCode);
        edtCode = findViewById(R.id.edtCode);
        btnVerifyCode = findViewById(R.id.btnVerifyCode);
        progressOtp = findViewById(R.id.progressOtp);

        // Hides the keyboard, then passes the raw text; the presenter trims and checks it.
        btnSendCode.setOnClickListener(view -> {
            PriceFormatter.hideKeyboard(this);
            presenter.sendOtp(edtMobile.getText().toString());
        });
        btnVerifyCode.setOnClickListener(view -> {
            PriceFormatter.hideKeyboard(this);
            presenter.verifyOtpCode(edtCode.getText().toString());
        });
    }

    @Override
    public void releaseResources() {
        // Clears the presenter's subscriptions, so no request delivers a result to this finished
        // screen.
        presenter.onDestroy();
    }

    @Override
    public void setPresenter(OtpCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        // Disabling both buttons keeps a second send or verify from starting while one runs;
        // hideLoading enables them again.
        progressOtp.setVisibility(View.VISIBLE);
        btnSendCode.setEnabled(false);
        btnVerifyCode.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        progressOtp.setVisibility(View.GONE);
        btnSendCode.setEnabled(true);
        btnVerifyCode.setEnabled(true);
    }

    @Override
    public void showMobileError() {
        // Puts the error on the field itself and focuses it, so the user can correct the number at
        // once.
        edtMobile.setError(getResources().getString(R.string.errorMobile));
        edtMobile.requestFocus();
    }

    @Override
    public void showCodeError() {
        edtCode.setError(getResources().getString(R.string.errorCode));
        edtCode.requestFocus();
    }

    @Override
    public void showCodeEntry() {
        // The code entry stays hidden until this call, which comes after a code was sent to a
        // known number.
        layoutCode.setVisibility(View.VISIBLE);
        edtCode.requestFocus();
    }

    @Override
    public void openRegister(String mobile) {
        // Hands the checked, trimmed number on, so the sign-up screen does not ask for it again.
        ActivityNavigator.open(this, OtpCodeWithRegister.class, false, 0, mobile);
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(this, edtMobile, message);
    }

    @Override
    public void showServerError() {
        SnackbarUtils.show(this, edtMobile, getResources().getString(R.string.serverErorr));
    }

    @Override
    public void openMain() {
        ActivityNavigator.open(this, MainActivity.class, true);
    }
}
