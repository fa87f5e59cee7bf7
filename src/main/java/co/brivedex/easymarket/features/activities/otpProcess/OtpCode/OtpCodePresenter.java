package co.brivedex.easymarket.features.activities.otpProcess.OtpCode;

import co.brivedex.easymarket.common.base.BasePresenter;

/**
 * Presenter of the sign-in screen. Lifecycle hooks come from BasePresenter.
 */
public interface OtpCodePresenter extends BasePresenter {

    /**
     * Asks the server to text a code to the mobile number. An empty or malformed number is refused
     * before any request.
     */
    void sendOtp(String mobile);

    /**
     * Signs in with the code texted to the number of the last successful sendOtp.
     */
    void verifyOtpCode(String code);
}
