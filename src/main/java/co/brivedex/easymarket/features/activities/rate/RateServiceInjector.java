/*
 * Each static setter writes one dependency straight into the package-visible field of the given
 * activity. injectDependencies reads apiInterface right after injection, so that field must be set
 * before then.
 */
package co.brivedex.easymarket.features.activities.rate;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

/** Sets the injected fields of {@link RateServiceActivity}. */
public final class RateServiceInjector {

  public static void setRequestManager(RateServiceActivity activity, RequestManager requestManager) {
    activity.requestManager = requestManager;
  }

  public static void setCurrencyProvider(RateServiceActivity activity, LoginStorage currencyProvider) {
    activity.currencyProvider = currencyProvider;
  }

  public static void setApiInterface(RateServiceActivity activity, ApiInterface apiInterface) {
    activity.apiInterface = apiInterface;
  }
}
