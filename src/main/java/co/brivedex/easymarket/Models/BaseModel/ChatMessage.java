package co.brivedex.easymarket.Models.BaseModel;

/**
 * One chat message. the_side is "me" for a message the user sent and "other" for one received.
 */
public class ChatMessage {
    private String the_side;
    private String message;
    private String created_at;

    public String getThe_side() {
        return the_side;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated_at() {
        return created_at;
    }
}
