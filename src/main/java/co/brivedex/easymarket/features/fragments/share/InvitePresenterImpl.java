/*
 * Fetches the invite data on an IO thread and reports to the view on the main thread. A response
 * with success equal to 1 goes to showInvite, any other value sends its user message to
 * showMessage, and a stream error goes to showError. Every subscription is gathered in one
 * CompositeDisposable, which onDestroy clears.
 */
package co.brivedex.easymarket.features.fragments.share;

import android.util.Log;

import co.brivedex.easymarket.common.base.BaseObserver;
import co.brivedex.easymarket.data.invite.InviteResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class InvitePresenterImpl implements InvitePresenter {
    private final InviteView view;
    private final InviteRepository repository;
    private final CompositeDisposable disposables;

    public InvitePresenterImpl(InviteView view, InviteRepository repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new CompositeDisposable();
        // The view's presenter field points at this object once construction ends, even if the
        // caller does not store the reference.
        this.view.setPresenter(this);
    }


    @Override
    public void loadInvite() {
        repository.getInviteObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<InviteResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription goes to disposables so onDestroy, called from
                        // releaseResources, reaches it.
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(InviteResponse response) {
                        if (response.getSuccess() == 1) {
                            view.showInvite(response);
                        } else {
                            // The "" prefix turns a null user message into the text "null" rather
                            // than passing a null argument.
                            view.showMessage("" + response.getUser_message());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showError();
                        // Only the message is logged, so an exception without one logs ": null".
                        Log.d("onError", ": " + e.getMessage());

                    }

                    @Override
                    protected void onFinish() {
                    }

                    @Override
                    protected void onStart() {
                    }
                });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // clear disposes the running request but leaves the container usable, so loadInvite can
        // run again afterwards.
        disposables.clear();
    }

}
