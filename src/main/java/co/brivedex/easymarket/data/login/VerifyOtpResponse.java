package co.brivedex.easymarket.data.login;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;

/**
 * Response of users/login/otp. Only the common success and user_message fields are read.
 */
public class VerifyOtpResponse extends BaseResponse {
}
