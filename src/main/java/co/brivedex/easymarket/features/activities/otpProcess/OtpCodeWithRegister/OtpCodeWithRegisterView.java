package co.brivedex.easymarket.features.activities.otpProcess.OtpCodeWithRegister;

import co.brivedex.easymarket.common.base.BaseView;
import co.brivedex.easymarket.features.activities.otpProcess.SignInView;

/**
 * Screen side of the sign-up screen. The presenter calls showLoading from onStart and hideLoading
 * from onFinish of the request.
 */
public interface OtpCodeWithRegisterView extends BaseView<OtpCodeWithRegisterPresenter>, SignInView {

    /**
     * The code is empty.
     */
    void showCodeError();

}
