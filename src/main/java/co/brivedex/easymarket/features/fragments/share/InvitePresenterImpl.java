package co.brivedex.easymarket.features.fragments.share;

import android.util.Log;

import co.brivedex.easymarket.common.base.BaseObserver;
import co.brivedex.easymarket.data.invite.InviteResponse;

/**
 * Subscribes to the repository request and routes the outcome to InviteView.
 */
public class InvitePresenterImpl implements InvitePresenter {
    private final InviteView view;
    private final InviteRepository repository;
    private final h.b.y.a disposables;

    public InvitePresenterImpl(InviteView view, InviteRepository repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new h.b.y.a();
        // Registers itself on the view, so the view's presenter field is set by this constructor.
        this.view.setPresenter(this);
    }


    @Override
    public void loadInvite() {
        repository.getInviteObservable()
                .subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<InviteResponse>() {
                    @Override
                    public void onSubscribe(h.b.y.b d) {
                        // Each subscription goes to disposables so clearSubscriptions, called from
                        // releaseResources, reaches it.
                        disposables.c(d);
                    }

                    @Override
                    protected void onSuccess(InviteResponse foodResponse) {
                        // Only success == 1 shows the invite. Any other value shows user_message,
                        // and a null message prints as "null".
                        if (foodResponse.getSuccess() == 1) {
                            view.showInvite(foodResponse);
                        } else {
                            view.showMessage("" + foodResponse.getUser_message());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showError();
                        // The view gets no detail. Only the log keeps the error text.
                        Log.d("onError", ": " + e.getMessage());

                    }

                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    protected void onRequestStarted() {
                    }
                });
    }

    @Override
    public void detach() {

    }

    @Override
    public void clearSubscriptions() {
        disposables.a();
    }

}
