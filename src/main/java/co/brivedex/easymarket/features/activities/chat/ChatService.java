package co.brivedex.easymarket.features.activities.chat;

import co.brivedex.easymarket.Models.BaseModel.Chat;
import co.brivedex.easymarket.Models.BaseModel.ChatListRequest;
import co.brivedex.easymarket.Models.BaseModel.SendChat;
import co.brivedex.easymarket.Models.BaseModel.SendChatRequest;

import io.reactivex.Observable;

/**
 * Chat backend calls. Each returns an Observable that ChatPresenterImpl subscribes to.
 */
public interface ChatService {

  
    Observable<Chat> getChatList(ChatListRequest chatListRequest);

  
    Observable<SendChat> sendChatToWorker(SendChatRequest sendChatRequest);
}
