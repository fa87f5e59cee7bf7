/*
 * Process-wide singleton that returns the favorite list straight from
 * ApiInterface.getFavoriteList.
 */
package co.brivedex.easymarket.features.activities.favorite;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.product.Favorite;

import io.reactivex.Observable;

public class FavoriteRepository implements FavoriteDataSource {
    private static FavoriteRepository instance;
    private static ApiInterface apiService;


    private FavoriteRepository() {
    }

    /**
     * Only the first call stores apiService. Later calls return the existing instance and ignore
     * their argument, so every caller shares the first ApiInterface passed.
     */
    public static FavoriteRepository getInstance(ApiInterface apiService) {
        if (instance == null) {
            FavoriteRepository.apiService = apiService;
            instance = new FavoriteRepository();
        }
        return instance;
    }

    @Override
    public Observable<Favorite> getFavoriteList() {
        return apiService.getFavoriteList();
    }
}
