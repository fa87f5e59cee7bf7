package co.brivedex.easymarket.features.activities.favorite;

import android.util.Log;

import co.brivedex.easymarket.Models.product.Favorite;
import co.brivedex.easymarket.utils.base.ApiObserver;

import h.b.y.a;
import h.b.y.b;

/**
 * Loads favorites for one FavoriteView and keeps each request's subscription in disposables.
 */
public class FavoritePresenterImpl implements FavoritePresenter {

    private final FavoriteView view;
    private final a disposables;
    private final FavoriteDataSource repository;

    public FavoritePresenterImpl(FavoriteView view, FavoriteDataSource repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new a();
        // Registers itself with the view, so the view's presenter is this object once the
        // constructor returns.
        this.view.setPresenter(this);
    }

    /**
     * Gets the favorite list from the repository and sends it to the FavoriteView;
     * an unsuccessful response shows its user message, a failed call shows an error.
     */
    @Override
    public void loadFavorites() {

        // These two calls set the threading of the request. The callbacks below change widgets,
        // which Android allows only on the main thread.
        repository.getFavoriteList().subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new ApiObserver<Favorite>() {
                    @Override
                    protected void onFinished() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onSuccess(Favorite favoriteList) {
                        // A success flag of 1 shows the list. Any other value shows the server's
                        // user_message, and the "" + turns a null message into the text "null".
                        if (favoriteList.getSuccess() == 1)
                            view.showFavorites(favoriteList);
                        else
                            view.showMessage("" + favoriteList.getUser_message());
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showError();
                        // Only the message is logged, not the stack trace.
                        Log.d("onError", ": " + e.getMessage());

                    }

                    @Override
                    protected void onStarted() {
                        view.showLoading();
                    }

                    @Override
                    public void onSubscribe(b d) {
                        // Every subscription goes into disposables, the same object onDestroy acts
                        // on. Each reload adds another entry.
                        disposables.c(d);
                    }
                });
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        disposables.a();

    }


}
