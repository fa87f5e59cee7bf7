package co.brivedex.easymarket.features.activities.otpProcess;

/**
 * What both sign-in screens show while a code is checked. showLoading and hideLoading bracket
 * every request.
 */
public interface SignInView {
    void showLoading();

    void hideLoading();

    /**
     * Shows the server's user_message.
     */
    void showMessage(String message);

    void showServerError();

    /**
     * The user is signed in.
     */
    void openMain();
}
