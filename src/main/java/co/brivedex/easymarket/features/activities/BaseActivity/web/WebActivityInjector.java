/*
 * Lets code outside the class assign WebActivity's apiInterface, which injectDependencies reads
 * right after the component's inject call.
 */
package co.brivedex.easymarket.features.activities.BaseActivity.web;

import co.brivedex.easymarket.Injection.ApiInterface;

/**
 * Writes WebActivity's package-private injected field.
 */
public final class WebActivityInjector {
    public static void setApiInterface(WebActivity instance, ApiInterface apiInterface) {
        instance.apiInterface = apiInterface;
    }
}
