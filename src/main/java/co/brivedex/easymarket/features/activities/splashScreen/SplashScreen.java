package co.brivedex.easymarket.features.activities.splashScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.activities.BaseActivity.AppBaseActivity;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.activities.otpProcess.OtpCode.OtpCode;
import co.brivedex.easymarket.storage.LoginStorage;

/**
 * The launcher. It runs the server's start check and then goes on to MainActivity when a user is
 * signed in, or to OtpCode when not. The extras it was opened with (the "int" and "String" that
 * the notification code puts) are handed on to MainActivity. A failed check shows the error with
 * a retry button.
 */
public class SplashScreen extends AppBaseActivity implements SplashView {

    ApiInterface apiInterface;
    LoginStorage loginStorage;

    private ProgressBar progressSplash;
    private TextView txtSplashError;
    private Button btnSplashRetry;

    private SplashPresenter presenter;

    @Override
    public void injectDependencies() {
        App app = (App) getApplication();
        app.getAppComponent().inject(this);
        // Built after inject, so apiInterface and loginStorage are set.
        presenter = new SplashPresenterImpl(this, SplashRepository.getInstance(apiInterface), loginStorage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        progressSplash = findViewById(R.id.progressSplash);
        txtSplashError = findViewById(R.id.txtSplashError);
        btnSplashRetry = findViewById(R.id.btnSplashRetry);

        btnSplashRetry.setOnClickListener(view -> presenter.checkVersion());
        presenter.checkVersion();
    }

    @Override
    public void releaseResources() {
        presenter.onDestroy();
    }

    @Override
    public void setPresenter(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        txtSplashError.setVisibility(View.GONE);
        btnSplashRetry.setVisibility(View.GONE);
        progressSplash.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressSplash.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        txtSplashError.setText(message);
        txtSplashError.setVisibility(View.VISIBLE);
        btnSplashRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void showServerError() {
        showError(getResources().getString(R.string.serverErorr));
    }

    @Override
    public void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void openSignIn() {
        startActivity(new Intent(this, OtpCode.class));
        finish();
    }
}
