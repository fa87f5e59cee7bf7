package co.brivedex.easymarket.data.otp;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;

/**
 * Response of users/send/otp. Only the common success and user_message fields are read.
 */
public class SendOtpResponse extends BaseResponse {
}
