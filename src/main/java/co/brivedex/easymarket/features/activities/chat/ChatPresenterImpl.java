package co.brivedex.easymarket.features.activities.chat;

import android.util.Log;

import co.brivedex.easymarket.Models.BaseModel.Chat;
import co.brivedex.easymarket.Models.BaseModel.ChatListRequest;
import co.brivedex.easymarket.Models.BaseModel.SendChat;
import co.brivedex.easymarket.Models.BaseModel.SendChatRequest;
import co.brivedex.easymarket.common.base.BaseObserver;

/**
 * Runs ChatService requests and reports the results to the view. Every subscription is handed to
 * disposables in onSubscribe so that onStop can act on all of them.
 */
public class ChatPresenterImpl implements ChatPresenter {

    private final ChatView view;
    private final h.b.y.a disposables;
    private final ChatService chatService;

    public ChatPresenterImpl(ChatView view , ChatService chatService) {
        this.view = view;
        this.chatService = chatService;
        disposables = new h.b.y.a();
        // Registers itself with the view as part of construction.
        this.view.setPresenter(this);
    }

    @Override
    public void sendChat(SendChatRequest request) {

        chatService.sendChatToWorker(request)
                .subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<SendChat>() {
                    @Override
                    protected void onRequestFinished() {
                        view.onSendStart();
                    }

                    @Override
                    protected void onSuccess(SendChat response) {
                        // Only a success value of 1 counts as sent; any other value shows the
                        // server's user_message. The "" + prefix turns a null message into "null"
                        // instead of throwing.
                        if (response.getSuccess() == 1)
                            view.onMessageSent(response);
                        else
                            view.showError("" + response.getUser_message());
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // Failures go to showServerError; the exception message is only logged.
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onRequestStarted() {
                        view.onSendComplete();
                    }

                    @Override
                    public void onSubscribe(h.b.y.b d) {
                        disposables.c(d);
                    }
                });

    }

    @Override
    public void loadChats(ChatListRequest request) {

        chatService.getChatList(request)
                .subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<Chat>() {
                    @Override
                    protected void onRequestFinished() {
                        // hideLoading re-enables the input and the send icon that showLoading
                        // disabled.
                        view.hideLoading();
                    }

                    @Override
                    protected void onSuccess(Chat response) {
                        // This uses the same success rule as sendChat.
                        if (response.getSuccess() == 1)
                            view.showChatList(response);
                        else
                            view.showError("" + response.getUser_message());
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onRequestStarted() {
                        view.showLoading();
                    }

                    @Override
                    public void onSubscribe(h.b.y.b d) {
                        disposables.c(d);
                    }
                });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // ChatActivity calls this from both onPause and releasePresenter.
        disposables.a();
    }
}
