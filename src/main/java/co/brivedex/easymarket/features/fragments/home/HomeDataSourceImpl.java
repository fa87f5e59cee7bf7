/*
 * Implements the home data source as a process-wide singleton. It hands each call straight to the
 * shared ApiInterface and returns that Observable without adding schedulers, so callers choose the
 * threads.
 */
package co.brivedex.easymarket.features.fragments.home;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.data.slider.SliderResponse;

import io.reactivex.Observable;

public class HomeDataSourceImpl implements HomeDataSource {

    private static HomeDataSourceImpl instance;
    private static ApiInterface apiInterface;

    private HomeDataSourceImpl() {
    }

    /**
     * Only the first call stores api and builds the instance. Later calls return that same
     * instance and ignore their argument, because apiInterface is static.
     */
    public static HomeDataSourceImpl getInstance(ApiInterface api) {
        if (instance == null) {
            apiInterface = api;
            instance = new HomeDataSourceImpl();
        }
        return instance;
    }


    @Override
    public Observable<SliderResponse> loadSliders() {
        return apiInterface.getSlider();
    }

    @Override
    public Observable<Category> searchProducts(CategoryRequest requestBody) {
        return apiInterface.getProductGroupAdvanceSearch(requestBody);

    }

    @Override
    public Observable<Category> searchProductsAdvanced(CategoryRequest requestBody) {
        return apiInterface.getProductGroupAdvanceSearch(requestBody);
    }


}
