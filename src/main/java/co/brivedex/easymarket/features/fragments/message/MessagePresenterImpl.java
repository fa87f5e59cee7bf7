package co.brivedex.easymarket.features.fragments.message;

import android.util.Log;

import co.brivedex.easymarket.Models.Messages.Messages;
import co.brivedex.easymarket.common.base.BaseObserver;

import h.b.y.a;

/**
 * Loads messages and forwards the outcome to the view. Each subscription is collected so onDestroy
 * can cancel it.
 */
public class MessagePresenterImpl implements MessagePresenter {
    private final MessageView view;
    private final MessageDataSource repository;
    private final a disposables;

    public MessagePresenterImpl(MessageView view, MessageDataSource repository) {
        this.view = view;
        this.repository = repository;
        disposables = new a();
        // The view's presenter is set as soon as this constructor runs.
        this.view.setPresenter(this);
    }

    @Override
    public void loadMessages() {
        // Each call subscribes anew and leaves earlier requests running.
        repository.fetchMessages()
                .subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<Messages>() {
                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(Messages response) {
                        // A success value of 1 means data is present. Any other value shows the
                        // server's user_message, and "" + turns a null message into the text
                        // "null".
                        if (response.getSuccess() == 1)
                            view.showMessages(response);
                        else
                            view.showMessage("" + response.getUser_message());
                    }

                    @Override
                    public void onSubscribe(h.b.y.b disposable) {
                        disposables.c(disposable);
                    }
                });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        disposables.a();

    }
}
