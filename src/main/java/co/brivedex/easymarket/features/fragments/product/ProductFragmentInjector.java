package co.brivedex.easymarket.features.fragments.product;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.BasketStorage;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

/**
 * Static setters that fill ProductFragment's injected fields. Each one overwrites its field
 * without checks, so the last call wins.
 */
public final class ProductFragmentInjector {
    public static void injectApiInterface(ProductFragment instance, ApiInterface apiInterface) {
        instance.apiInterface = apiInterface;
    }

    public static void injectCacheManager(ProductFragment instance, BasketStorage cacheManager) {
        instance.imageLoader = cacheManager;
    }

    public static void injectUserManager(ProductFragment instance, LoginStorage loginStorage) {
        instance.priceFormatter = loginStorage;
    }

    public static void injectRequestManager(ProductFragment instance, RequestManager requestManager) {
        instance.requestManager = requestManager;
    }
}
