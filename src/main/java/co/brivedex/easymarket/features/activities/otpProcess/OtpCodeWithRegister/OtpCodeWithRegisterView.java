package co.brivedex.easymarket.features.activities.otpProcess.OtpCodeWithRegister;

import co.brivedex.easymarket.common.base.BaseView;

/**
 * Screen side of the sign-up screen. The presenter calls showLoading from onStart and hideLoading
 * from onFinish of the request.
 */
public interface OtpCodeWithRegisterView extends BaseView<OtpCodeWithRegisterPresenter> {

    void showLoading();

    void hideLoading();

    /**
     * The code is empty.
     */
    void showCodeError();

    /**
     * Shows the server's user_message.
     */
    void showMessage(String message);

    void showServerError();

    /**
     * The user is signed up and signed in.
     */
    void openMain();
}
