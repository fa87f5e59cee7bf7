/*
 * Loads messages for a MessageView. The repository's stream is subscribed on the IO scheduler and
 * its results are delivered on the Android main thread, where each outcome becomes a view call.
 * Every subscription is kept in a CompositeDisposable so that onDestroy can cut pending requests
 * before the view goes away.
 */
package co.brivedex.easymarket.features.fragments.message;

import android.util.Log;

import co.brivedex.easymarket.Models.Messages.Messages;
import co.brivedex.easymarket.common.base.BaseObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MessagePresenterImpl implements MessagePresenter {
    private final MessageView view;
    private final MessageDataSource repository;
    private final CompositeDisposable disposables;

    public MessagePresenterImpl(MessageView view, MessageDataSource repository) {
        this.view = view;
        this.repository = repository;
        disposables = new CompositeDisposable();
        // Registers itself with the view during construction, so the view holds this presenter as
        // soon as the constructor returns.
        this.view.setPresenter(this);
    }

    @Override
    public void loadMessages() {
        repository.fetchMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        // A success flag of 1 shows the list. Any other value shows the server's
                        // user message, and the concatenation turns a null message into the text
                        // "null".
                        if (response.getSuccess() == 1)
                            view.showMessages(response);
                        else
                            view.showMessage("" + response.getUser_message());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // clear disposes every tracked subscription but leaves the container usable, so
        // loadMessages still works afterwards.
        disposables.clear();

    }
}
