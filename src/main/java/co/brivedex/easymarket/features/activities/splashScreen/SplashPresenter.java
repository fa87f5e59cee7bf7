package co.brivedex.easymarket.features.activities.splashScreen;

import co.brivedex.easymarket.common.base.BasePresenter;

/**
 * Presenter of the start screen. Lifecycle hooks come from BasePresenter.
 */
public interface SplashPresenter extends BasePresenter {

    /**
     * Asks the server's start check, then sends the view on to the main screen when a user is
     * signed in or to the sign-in screen when not. A failure is shown with a way to retry.
     */
    void checkVersion();
}
