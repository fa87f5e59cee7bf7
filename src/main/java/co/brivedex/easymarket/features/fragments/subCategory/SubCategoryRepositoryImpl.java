/*
 * Process-wide single repository that forwards each group search request unchanged to
 * ApiInterface.getProductGroupAdvanceSearch.
 */
package co.brivedex.easymarket.features.fragments.subCategory;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;

import io.reactivex.Observable;

public class SubCategoryRepositoryImpl implements SubCategoryRepository {
    private static SubCategoryRepositoryImpl instance;
    /**
     * Static, so every caller shares the ApiInterface stored by the first getInstance call.
     */
    private static ApiInterface apiInterface;


    private SubCategoryRepositoryImpl() {
    }

    public static SubCategoryRepositoryImpl getInstance(ApiInterface apiInterface) {
        // Later calls return the existing instance and do not use their ApiInterface argument.
        if (instance == null) {
            SubCategoryRepositoryImpl.apiInterface = apiInterface;
            instance = new SubCategoryRepositoryImpl();

        }
        return instance;
    }


    @Override
    public Observable<Category> searchProductGroups(CategoryRequest categoryRequest) {
        return apiInterface.getProductGroupAdvanceSearch(categoryRequest);
    }


}
