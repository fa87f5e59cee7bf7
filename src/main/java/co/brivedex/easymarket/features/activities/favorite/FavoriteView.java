package co.brivedex.easymarket.features.activities.favorite;

import co.brivedex.easymarket.Models.product.Favorite;
import co.brivedex.easymarket.common.base.BaseView;

/**
 * Screen side of the favorites feature. FavoritePresenterImpl calls these methods from its
 * loadFavorites observer.
 */
public interface FavoriteView extends BaseView<FavoritePresenter> {

    /**
     * Called only when the response's success flag is 1.
     */
    void showFavorites(Favorite favoriteList);

    void showError();

    void showMessage(String message);


    /**
     * Hides the progress UI for a lengthy operation.
     */
    void hideLoading();
    /**
     * Shows the progress UI for a lengthy operation.
     */
    void showLoading();

}
