package co.brivedex.easymarket.Models.BaseModel;

/**
 * Body of chat/get/messages. Each constructor sets one field; the other stays null and Gson leaves
 * it out of the JSON.
 */
public class ChatListRequest {
    private Boolean support;
    private Integer chat_id;

    /**
     * Asks for the conversation with support.
     */
    public ChatListRequest(boolean support) {
        this.support = support;
    }

    /**
     * Asks for the conversation with the given id.
     */
    public ChatListRequest(int chatId) {
        this.chat_id = chatId;
    }
}
