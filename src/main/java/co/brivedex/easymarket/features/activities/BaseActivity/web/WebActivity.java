/*
 * Fetches one HTML page from the server and displays it in a WebView under a title bar with a back
 * arrow and a progress bar. The base class's onCreate calls injectDependencies first, which reads
 * the injected apiInterface and builds a WebPresenterImpl around the shared WebRepository. It then
 * calls initViews, which binds the views and asks the presenter for the page. The presenter
 * answers through the WebContentView methods on the main thread, and releaseResources drops any
 * request still pending when the activity is destroyed.
 */
package co.brivedex.easymarket.features.activities.BaseActivity.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Core.customViews.CustomWebViewClient;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.features.activities.BaseActivity.AppBaseActivity;

/**
 * Shows one of the app's pages. It is opened through ActivityNavigator with the page's title in
 * the "title" extra and its key (about, contact, guide, rules, ...) in the "url" extra; the page's
 * HTML comes from application/usual/{content}. Links in the page open outside the app.
 */
public class WebActivity extends AppBaseActivity implements WebContentView {

    /**
     * Package-private so WebActivityInjector can set it. It must be non-null by the line that
     * builds the repository, because WebRepository keeps only the first ApiInterface it is ever
     * handed.
     */
    ApiInterface apiInterface;

    private ImageView imgWebBack;
    private TextView txtWebTitle;
    private WebView webContent;
    private ProgressBar progressWeb;

    private WebPresenter presenter;

    @Override
    public void injectDependencies() {
        App app = (App) getApplication();
        app.getAppComponent().inject(this);
        // The presenter's constructor calls setPresenter on this activity, which assigns the same
        // object again.
        presenter = new WebPresenterImpl(this, WebRepository.getInstance(apiInterface));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        imgWebBack = findViewById(R.id.imgWebBack);
        txtWebTitle = findViewById(R.id.txtWebTitle);
        webContent = findViewById(R.id.webContent);
        progressWeb = findViewById(R.id.progressWeb);

        imgWebBack.setOnClickListener(view -> onBackPressed());
        txtWebTitle.setText(getIntent().getStringExtra("title"));
        webContent.setWebViewClient(new CustomWebViewClient());

        // This must come after the views are found, because the presenter's callbacks touch
        // progressWeb and webContent. A missing "url" extra passes null as the page key.
        presenter.loadContent(getIntent().getStringExtra("url"));
    }

    @Override
    public void releaseResources() {
        presenter.onDestroy();
    }

    @Override
    public void setPresenter(WebPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        progressWeb.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressWeb.setVisibility(View.GONE);
    }

    @Override
    public void showContent(String html) {
        // The HTML string is loaded directly, with no base URL and no history URL. The declared
        // charset tells the WebView how to read non-ASCII text.
        webContent.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(this, webContent, message);
    }

    @Override
    public void showServerError() {
        // Used when the request itself fails, as opposed to showMessage, which carries the
        // server's own text.
        SnackbarUtils.show(this, webContent, getResources().getString(R.string.serverErorr));
    }
}
