/*
 * Static setters that put the ApiInterface, Glide RequestManager and LoginStorage into
 * OrderDetailActivity's package-private fields; the LoginStorage goes into the field named
 * currency. Each assigns without checks, so a field stays null until its setter has run.
 */
package co.brivedex.easymarket.features.activities.order.orderDetail;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

public final class OrderDetailInjector {
    public static void setApiInterface(OrderDetailActivity activity, ApiInterface apiInterface) {
        activity.apiInterface = apiInterface;
    }
    public static void setGlideManager(OrderDetailActivity activity, RequestManager requestManager) {
        activity.glideManager = requestManager;
    }
    public static void setCurrency(OrderDetailActivity activity, LoginStorage sharedStorage) {
        activity.currency = sharedStorage;
    }
}
