/*
 * Each method writes one dependency straight into a SearchFragment's package-private field, with
 * no null check, so a null argument leaves that field null. initData and setupRecyclerView read
 * these fields, so they must be set before either of them runs.
 */
package co.brivedex.easymarket.features.fragments.search;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.BasketStorage;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

public final class SearchFragmentInjector {
  public static void injectApiInterface(SearchFragment instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }

  public static void injectBasketStorage(SearchFragment instance, BasketStorage basketStorage) {
    instance.basketStorage = basketStorage;
  }

  public static void injectCurrencyProvider(SearchFragment instance, LoginStorage currencyProvider) {
    instance.currencyProvider = currencyProvider;
  }

  public static void injectGlideRequestManager(SearchFragment instance,
      RequestManager glideRequestManager) {
    instance.glideRequestManager = glideRequestManager;
  }
}
