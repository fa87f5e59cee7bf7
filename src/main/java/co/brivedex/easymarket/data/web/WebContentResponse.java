package co.brivedex.easymarket.data.web;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;

/**
 * Response of application/usual/{content}. Only the common success and user_message fields are read.
 */
public class WebContentResponse extends BaseResponse {
}
