/*
 * Actions the chat screen asks for: sending a message and loading a chat thread, plus the
 * BasePresenter lifecycle calls.
 */
package co.brivedex.easymarket.features.activities.chat;

import co.brivedex.easymarket.Models.BaseModel.ChatListRequest;
import co.brivedex.easymarket.Models.BaseModel.SendChatRequest;
import co.brivedex.easymarket.common.base.BasePresenter;

public interface ChatPresenter extends BasePresenter {

    void sendChat(SendChatRequest request);

    void loadChats(ChatListRequest request);
}
