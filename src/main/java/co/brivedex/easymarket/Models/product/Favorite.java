package co.brivedex.easymarket.Models.product;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;

/**
 * Response of shop/markets/favorites. Only the common success and user_message fields are read.
 */
public class Favorite extends BaseResponse {
}
