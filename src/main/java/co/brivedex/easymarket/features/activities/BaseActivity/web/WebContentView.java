package co.brivedex.easymarket.features.activities.BaseActivity.web;

import co.brivedex.easymarket.common.base.BaseView;

/**
 * Screen side of the web page screen. The presenter calls showLoading from onStart and hideLoading
 * from onFinish of the request.
 */
public interface WebContentView extends BaseView<WebPresenter> {

    void showLoading();

    void hideLoading();

    /**
     * Shows the page's HTML.
     */
    void showContent(String html);

    /**
     * Shows the server's user_message.
     */
    void showMessage(String message);

    void showServerError();
}
