package co.brivedex.easymarket.features.activities.chat;

import co.brivedex.easymarket.Models.BaseModel.Chat;
import co.brivedex.easymarket.Models.BaseModel.ChatListRequest;
import co.brivedex.easymarket.Models.BaseModel.SendChat;
import co.brivedex.easymarket.Models.BaseModel.SendChatRequest;

import h.b.l_2;

/**
 * Chat backend calls. Each returns an l_2 that ChatPresenterImpl subscribes to.
 */
public interface ChatService {

  
    l_2<Chat> getChatList(ChatListRequest chatListRequest);

  
    l_2<SendChat> sendChatToWorker(SendChatRequest sendChatRequest);
}
