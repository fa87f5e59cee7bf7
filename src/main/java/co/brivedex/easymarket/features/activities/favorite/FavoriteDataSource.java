package co.brivedex.easymarket.features.activities.favorite;

import co.brivedex.easymarket.Models.product.Favorite;

import h.b.l_2;

/**
 * Source of the favorites list. FavoriteRepository provides it from the API.
 */
public interface FavoriteDataSource {

    l_2<Favorite> getFavoriteList();
}
