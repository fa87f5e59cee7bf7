package co.brivedex.easymarket.Models.CheckVersionAuthorizationModel;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;

/**
 * Response of application/start. Only the common success and user_message fields are read.
 */
public class CheckVersionAuthorizationResponse extends BaseResponse {
}
