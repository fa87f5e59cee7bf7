package co.brivedex.easymarket.features.activities.favorite;

import co.brivedex.easymarket.common.base.BasePresenter;

/**
 * Presenter for the favorites screen. Lifecycle hooks come from BasePresenter.
 */
public interface FavoritePresenter extends BasePresenter {

    /**
     * Loads the favorite list from the server and passes the result to the FavoriteView.
     */
    void loadFavorites();
}
