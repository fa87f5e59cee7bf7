/*
 * Contract for getting the favorite list as an RxJava Observable of Favorite.
 */
package co.brivedex.easymarket.features.activities.favorite;

import co.brivedex.easymarket.Models.product.Favorite;

import io.reactivex.Observable;

public interface FavoriteDataSource {

    Observable<Favorite> getFavoriteList();
}
