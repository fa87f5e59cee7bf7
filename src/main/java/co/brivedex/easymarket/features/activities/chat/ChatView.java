/*
 * Callbacks that ChatPresenterImpl uses to put chat lists, send results, loading state and errors
 * on the chat screen.
 */
package co.brivedex.easymarket.features.activities.chat;

import co.brivedex.easymarket.Models.BaseModel.Chat;
import co.brivedex.easymarket.Models.BaseModel.SendChat;
import co.brivedex.easymarket.common.base.BaseView;

public interface ChatView extends BaseView<ChatPresenter> {

    void showChatList(Chat list);

    void onMessageSent (SendChat response);

    void showError(String message);

    void showLoading();

    void hideLoading();

    void onSendStart();

    void onSendComplete();

    void showServerError();
}
