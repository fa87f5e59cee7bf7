/*
 * Lets code outside SplashScreen set its package-private apiInterface and loginStorage. Both are
 * read right after inject in injectDependencies, where the presenter and repository are built.
 */
package co.brivedex.easymarket.features.activities.splashScreen;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.LoginStorage;

/**
 * Writes SplashScreen's package-private injected fields, one static setter for each.
 */
public final class SplashScreenInjector {
    public static void setApiInterface(SplashScreen instance, ApiInterface apiInterface) {
        instance.apiInterface = apiInterface;
    }

    public static void setLoginStorage(SplashScreen instance, LoginStorage loginStorage) {
        instance.loginStorage = loginStorage;
    }
}
