/*
 * Static setters that place an ApiInterface, Retrofit, LoginStorage and Glide RequestManager into
 * the matching package-private fields of a MainActivity. Each assigns one field without checks, so
 * a field stays null until its setter has run.
 */
package co.brivedex.easymarket.features.activities.mainActivity;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

import retrofit2.Retrofit;

public final class MainActivityInjector {
    public static void setApiInterface(MainActivity mainActivity, ApiInterface apiInterface) {
        mainActivity.apiInterface = apiInterface;
    }

    public static void setRetrofit(MainActivity mainActivity, Retrofit retrofit) {
        mainActivity.retrofit = retrofit;
    }

    public static void setSharedStorage(MainActivity mainActivity, LoginStorage sharedStorage) {
        mainActivity.sharedStorage = sharedStorage;
    }

    public static void setGlideManager(MainActivity mainActivity, RequestManager requestManager) {
        mainActivity.requestManager = requestManager;
    }
}
