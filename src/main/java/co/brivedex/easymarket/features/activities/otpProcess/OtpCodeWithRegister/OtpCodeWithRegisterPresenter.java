package co.brivedex.easymarket.features.activities.otpProcess.OtpCodeWithRegister;

import co.brivedex.easymarket.common.base.BasePresenter;

import java.util.List;

/**
 * Presenter of the sign-up screen. Lifecycle hooks come from BasePresenter.
 */
public interface OtpCodeWithRegisterPresenter extends BasePresenter {

    /**
     * Signs up the new number with the texted code and the sign-up fields. An empty code is refused
     * before any request; empty texts are sent as not given, and 0 ids as not chosen.
     */
    void verifyOtpCodeRegister(String mobile, String code, int regionId, int cityId, String reagentCode,
                               String lastName, List<String> userGroups);
}
