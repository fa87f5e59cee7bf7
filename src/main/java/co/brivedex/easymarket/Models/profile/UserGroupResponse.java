package co.brivedex.easymarket.Models.profile;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;

/**
 * Response of users/user-groups. Only the common success and user_message fields are read.
 */
public class UserGroupResponse extends BaseResponse {
}
