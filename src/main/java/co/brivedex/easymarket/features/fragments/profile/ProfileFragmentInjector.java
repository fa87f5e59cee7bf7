/*
 * Four static setters, each writing one of ProfileFragment's injected fields by plain assignment
 * with no null check, so a second call for a field replaces the first value.
 */
package co.brivedex.easymarket.features.fragments.profile;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.BasketStorage;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

/**
 * Sets ProfileFragment's injected fields directly; cacheManager is package-private, so this class
 * stays in the fragment's package.
 */
public final class ProfileFragmentInjector {
    public static void injectApiInterface(ProfileFragment target, ApiInterface apiInterface) {
        target.apiInterface = apiInterface;
    }

    public static void injectRequestManager(ProfileFragment target, RequestManager requestManager) {
        target.requestManager = requestManager;
    }

    /**
     * The user's LoginStorage goes into the field called userManager.
     */
    public static void injectUserManager(ProfileFragment target, LoginStorage userManager) {
        target.userManager = userManager;
    }

    /**
     * The BasketStorage goes into the field called cacheManager.
     */
    public static void injectCacheManager(ProfileFragment target, BasketStorage cacheManager) {
        target.cacheManager = cacheManager;
    }
}
