/*
 * Static setters that write the injected ApiInterface and RequestManager straight into
 * FavoriteActivity's package-private fields, which is why those fields cannot be private.
 */
package co.brivedex.easymarket.features.activities.favorite;

import co.brivedex.easymarket.Injection.ApiInterface;

import com.bumptech.glide.RequestManager;

public final class FavoriteActivityInjector {
  public static void setApiInterface(FavoriteActivity instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }

  public static void setRequestManager(FavoriteActivity instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
