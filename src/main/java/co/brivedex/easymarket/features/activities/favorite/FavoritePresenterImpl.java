/*
 * Fetches the favorite list through a FavoriteDataSource and forwards each outcome to a
 * FavoriteView. The request's Disposable goes into a CompositeDisposable so that onDestroy can
 * drop pending work.
 */
package co.brivedex.easymarket.features.activities.favorite;

import android.util.Log;

import co.brivedex.easymarket.Models.product.Favorite;
import co.brivedex.easymarket.common.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FavoritePresenterImpl implements FavoritePresenter {

    private final FavoriteView view;
    private final CompositeDisposable disposables;
    private final FavoriteDataSource repository;

    public FavoritePresenterImpl(FavoriteView view, FavoriteDataSource repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new CompositeDisposable();
        // Handing itself to the view means the view's presenter points at this instance once
        // construction ends.
        this.view.setPresenter(this);
    }

    /**
     * Gets the favorite list from the repository and sends it to the FavoriteView;
     * an unsuccessful response shows its user message, a failed call shows an error.
     */
    @Override
    public void loadFavorites() {

        // The request runs on the io scheduler, and results arrive on the Android main thread,
        // where the view methods can update widgets.
        repository.getFavoriteList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Favorite>() {
                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onSuccess(Favorite favoriteList) {
                        // A success value of 1 shows the list, and any other value shows the
                        // server's user message. The string concatenation turns a null message
                        // into the text "null".
                        if (favoriteList.getSuccess() == 1)
                            view.showFavorites(favoriteList);
                        else
                            view.showMessage("" + favoriteList.getUser_message());
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showError();
                        Log.d("onError", ": " + e.getMessage());

                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each call, including every pull-to-refresh, adds one entry, so onDestroy
                        // can dispose it.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        // clear() disposes the stored subscriptions but leaves the composite usable, so
        // loadFavorites still works afterwards.
        disposables.clear();

    }


}
