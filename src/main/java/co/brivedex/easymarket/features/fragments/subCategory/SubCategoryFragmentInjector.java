/*
 * Sets the fragment's package-private apiInterface and requestManager fields directly;
 * showCategories builds the grid adapter with that Glide RequestManager.
 */
package co.brivedex.easymarket.features.fragments.subCategory;

import co.brivedex.easymarket.Injection.ApiInterface;

import com.bumptech.glide.RequestManager;

public final class SubCategoryFragmentInjector {

    public static void injectApiInterface(SubCategoryFragment subCategoryFragment, ApiInterface apiInterface) {
        subCategoryFragment.apiInterface = apiInterface;
    }

    public static void injectGlideManager(SubCategoryFragment subCategoryFragment, RequestManager requestManager) {
        subCategoryFragment.requestManager = requestManager;
    }
}
