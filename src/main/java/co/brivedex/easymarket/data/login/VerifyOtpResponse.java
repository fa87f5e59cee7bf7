package co.brivedex.easymarket.data.login;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;
import co.brivedex.easymarket.entity.UserConfig;

/**
 * Response of users/login/otp. results is the signed-in user with its token, kept by
 * LoginStorage.saveUser.
 */
public class VerifyOtpResponse extends BaseResponse {
    private UserConfig results;

    public UserConfig getResults() {
        return results;
    }
}
