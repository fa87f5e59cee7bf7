package co.brivedex.easymarket.features.activities.otpProcess;

import co.brivedex.easymarket.data.login.VerifyOtpResponse;
import co.brivedex.easymarket.data.otp.SendOtpResponse;

import java.util.List;

import io.reactivex.Observable;

/**
 * Source of the one-time code requests of the sign-in and sign-up screens. OtpRepository provides
 * it from the API.
 */
public interface OtpDataSource {

    Observable<SendOtpResponse> sendOtp(String mobile);

    /**
     * Verifies the code of a number the server knows; the push token and the device go with it.
     */
    Observable<VerifyOtpResponse> verifyOtpCode(String mobile, String code);

    /**
     * Verifies the code of a new number together with its sign-up fields. A null text or a 0 id is
     * "not given"; an empty group list sends no group.
     */
    Observable<VerifyOtpResponse> verifyOtpCodeRegister(String mobile, String code, int regionId, int cityId,
                                                        String reagentCode, String lastName, List<String> userGroups);
}
