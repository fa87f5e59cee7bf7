package co.brivedex.easymarket.Models.BaseModel;

/**
 * Response with only the common success and user_message fields read by callers.
 */
public class CityListResponse extends BaseResponse {
}
