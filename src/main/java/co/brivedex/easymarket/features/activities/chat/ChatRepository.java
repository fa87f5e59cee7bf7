/*
 * A single shared ChatService that forwards each call unchanged to an ApiInterface held in a
 * static field.
 */
package co.brivedex.easymarket.features.activities.chat;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.Chat;
import co.brivedex.easymarket.Models.BaseModel.ChatListRequest;
import co.brivedex.easymarket.Models.BaseModel.SendChat;
import co.brivedex.easymarket.Models.BaseModel.SendChatRequest;

import io.reactivex.Observable;

public class ChatRepository implements  ChatService {

    private static ChatRepository instance;
    private static ApiInterface apiInterface;

    private ChatRepository() {

    }

    /**
     * Only the first call stores api; later calls return the same instance and ignore their
     * argument, so that first ApiInterface serves every caller.
     */
    public static ChatRepository getInstance(ApiInterface api) {
        if (instance == null) {
            apiInterface = api;
            instance = new ChatRepository();
        }
        return instance;
    }

    @Override
    public Observable<Chat> getChatList(ChatListRequest chatListRequest) {
        return apiInterface.getChatList(chatListRequest);
    }

    @Override
    public Observable<SendChat> sendChatToWorker(SendChatRequest sendChatRequest) {
        return apiInterface.sendChatToWorker(sendChatRequest);
    }
}
