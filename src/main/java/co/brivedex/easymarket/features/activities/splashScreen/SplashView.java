package co.brivedex.easymarket.features.activities.splashScreen;

import co.brivedex.easymarket.common.base.BaseView;

/**
 * Screen side of the start screen. SplashPresenterImpl calls these from its checkVersion observer.
 */
public interface SplashView extends BaseView<SplashPresenter> {

    void showLoading();

    void hideLoading();

    /**
     * Shows why the start check failed, with the retry button.
     */
    void showError(String message);

    /**
     * Shows the generic server error, with the retry button.
     */
    void showServerError();

    /**
     * A user is signed in: go on to the main screen.
     */
    void openMain();

    /**
     * No user is signed in: go on to the sign-in screen.
     */
    void openSignIn();
}
