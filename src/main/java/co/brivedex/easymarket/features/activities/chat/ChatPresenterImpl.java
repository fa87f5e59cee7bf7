/*
 * Connects ChatView to ChatService. Each action subscribes to a service Observable on the io
 * scheduler and delivers its result on the Android main thread as view callbacks. A response whose
 * success equals 1 goes to the view's success method; any other value shows the response's user
 * message, and a thrown error shows the server error. Sends report through onSendStart and
 * onSendComplete, while list loads drive showLoading and hideLoading.
 */
package co.brivedex.easymarket.features.activities.chat;

import android.util.Log;

import co.brivedex.easymarket.Models.BaseModel.Chat;
import co.brivedex.easymarket.Models.BaseModel.ChatListRequest;
import co.brivedex.easymarket.Models.BaseModel.SendChat;
import co.brivedex.easymarket.Models.BaseModel.SendChatRequest;
import co.brivedex.easymarket.common.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs ChatService requests and reports the results to the view. Every subscription is handed to
 * disposables in onSubscribe so that onDestroy can act on all of them.
 */
public class ChatPresenterImpl implements ChatPresenter {

    private final ChatView view;
    private final CompositeDisposable disposables;
    private final ChatService chatService;

    /**
     * The constructor hands itself to the view through setPresenter, so the view is linked as soon
     * as the presenter is built.
     */
    public ChatPresenterImpl(ChatView view , ChatService chatService) {
        this.view = view;
        this.chatService = chatService;
        disposables = new CompositeDisposable();
        this.view.setPresenter(this);
    }

    @Override
    public void sendChat(SendChatRequest request) {

        chatService.sendChatToWorker(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SendChat>() {
                    @Override
                    protected void onFinish() {
                        view.onSendComplete();
                    }

                    @Override
                    protected void onSuccess(SendChat response) {
                        // Concatenating with "" turns a null user message into the text "null"
                        // rather than passing null to showError.
                        if (response.getSuccess() == 1)
                            view.onMessageSent(response);
                        else
                            view.showError("" + response.getUser_message());
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onStart() {
                        view.onSendStart();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

    }

    @Override
    public void loadChats(ChatListRequest request) {

        chatService.getChatList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Chat>() {
                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onSuccess(Chat response) {
                        if (response.getSuccess() == 1)
                            view.showChatList(response);
                        else
                            view.showError("" + response.getUser_message());
                    }

                    // The view shows only the generic server error; the exception message goes to
                    // the debug log.
                    @Override
                    protected void onFailure(Throwable e) {
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onStart() {
                        // The spinner and input lock start here and are undone in onFinish through
                        // hideLoading.
                        view.showLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void onStart() {

    }

    /**
     * clear() disposes every tracked subscription but keeps the composite usable, so requests made
     * after a pause and resume are still tracked.
     */
    @Override
    public void onDestroy() {
        // ChatActivity calls this from both onPause and releaseResources.
        disposables.clear();
    }
}
