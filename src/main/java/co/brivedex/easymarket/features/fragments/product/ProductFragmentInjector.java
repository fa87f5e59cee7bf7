/*
 * Static setters that copy one dependency each into a ProductFragment field, storing whatever is
 * passed, null included. The assignments only compile because those fields are visible within this
 * package. The LoginStorage argument is stored in currencyProvider.
 */
package co.brivedex.easymarket.features.fragments.product;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.BasketStorage;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

public final class ProductFragmentInjector {
    public static void injectApiInterface(ProductFragment instance, ApiInterface apiInterface) {
        instance.apiInterface = apiInterface;
    }

    public static void injectBasketStorage(ProductFragment instance, BasketStorage basketStorage) {
        instance.basketStorage = basketStorage;
    }

    public static void injectCurrencyProvider(ProductFragment instance, LoginStorage currencyProvider) {
        instance.currencyProvider = currencyProvider;
    }

    public static void injectRequestManager(ProductFragment instance, RequestManager requestManager) {
        instance.requestManager = requestManager;
    }
}
