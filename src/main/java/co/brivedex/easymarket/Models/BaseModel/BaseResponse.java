package co.brivedex.easymarket.Models.BaseModel;

/**
 * Fields every server response carries. success is 1 when the request succeeded; any other value
 * means user_message holds the text to show instead.
 */
public class BaseResponse {
    private int success;
    private String user_message;

    public int getSuccess() {
        return success;
    }

    public String getUser_message() {
        return user_message;
    }
}
