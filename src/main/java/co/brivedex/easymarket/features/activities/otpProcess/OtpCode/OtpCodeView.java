package co.brivedex.easymarket.features.activities.otpProcess.OtpCode;

import co.brivedex.easymarket.common.base.BaseView;
import co.brivedex.easymarket.features.activities.otpProcess.SignInView;

/**
 * Screen side of the sign-in screen. The presenter calls showLoading from onStart and hideLoading
 * from onFinish of every request.
 */
public interface OtpCodeView extends BaseView<OtpCodePresenter>, SignInView {

    /**
     * The mobile number is empty or not 11 digits starting with 09.
     */
    void showMobileError();

    /**
     * The code is empty.
     */
    void showCodeError();

    /**
     * The code was texted to a number the server knows: let the user type it.
     */
    void showCodeEntry();

    /**
     * The code was texted to a number the server does not know yet: sign up with it.
     */
    void openRegister(String mobile);

}
