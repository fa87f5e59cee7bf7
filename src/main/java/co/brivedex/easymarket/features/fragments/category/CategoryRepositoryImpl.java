/*
 * Process-wide repository that forwards both fetches straight to ApiInterface calls, with no
 * caching or mapping. The api is stored statically on the first getInstance call.
 */
package co.brivedex.easymarket.features.fragments.category;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.data.slider.SliderResponse;

import io.reactivex.Observable;

public class CategoryRepositoryImpl implements CategoryRepository {

    private static CategoryRepositoryImpl instance = null;
    private static ApiInterface apiInterface;

    private CategoryRepositoryImpl() {
    }

    /**
     * The argument counts only on the first call. Later calls return the existing instance and
     * ignore the api passed in.
     */
    public static CategoryRepositoryImpl getInstance(ApiInterface api) {
        if (instance == null) {
            apiInterface = api;
            instance = new CategoryRepositoryImpl();
        }
        return instance;
    }

    @Override
    public Observable<SliderResponse> fetchSlider() {
        return apiInterface.getSlider();
    }

    @Override
    public Observable<Category> fetchCategories(CategoryRequest request) {
        return apiInterface.getProductGroupAdvanceSearch(request);
    }
}
