/*
 * Static setters that assign an OrderListActivity's package-visible apiInterface and
 * currencyProvider fields; apiInterface must be set before injectDependencies() builds the
 * repository from it.
 */
package co.brivedex.easymarket.features.activities.order.orderList;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.LoginStorage;

public final class OrderListActivityInjector {

  public static void setApiInterface(OrderListActivity instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }

  public static void setCurrencyProvider(OrderListActivity instance, LoginStorage currencyProvider) {
    instance.currencyProvider = currencyProvider;
  }
}
