/*
 * Unlike ChatListRequest, support is a primitive boolean, so it always appears in the JSON.
 */
package co.brivedex.easymarket.Models.BaseModel;

/**
 * Body of chat/send/message.
 */
public class SendChatRequest {
    private String message;
    private boolean support;

    public SendChatRequest(String message, boolean support) {
        this.message = message;
        this.support = support;
    }
}
