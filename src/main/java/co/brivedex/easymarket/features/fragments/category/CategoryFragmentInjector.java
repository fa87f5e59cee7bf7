/*
 * Copies injected dependencies into CategoryFragment's package-private fields, one static setter
 * per field.
 */
package co.brivedex.easymarket.features.fragments.category;

import co.brivedex.easymarket.Injection.ApiInterface;

import com.bumptech.glide.RequestManager;

public final class CategoryFragmentInjector {

  /**
   * Must run before the fragment builds its presenter, which reads apiInterface.
   */
  public static void injectApiInterface(CategoryFragment  fragment, ApiInterface apiInterface) {
    fragment.apiInterface = apiInterface;
  }

  public static void injectRequestManager(CategoryFragment  fragment, RequestManager requestManager) {
    fragment.requestManager = requestManager;
  }
}
