/*
 * Maps chat/get/messages JSON: the conversation sits under results.messages, read through
 * getResults().getMessages(), next to the inherited success and user_message fields.
 */
package co.brivedex.easymarket.Models.BaseModel;

import java.util.List;

/**
 * Response of chat/get/messages.
 */
public class Chat extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        private List<ChatMessage> messages;

        public List<ChatMessage> getMessages() {
            return messages;
        }
    }
}
