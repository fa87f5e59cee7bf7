/*
 * A single shared instance that forwards product searches and page loads straight to ApiInterface,
 * with no caching or mapping.
 */
package co.brivedex.easymarket.features.fragments.product;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;

import io.reactivex.Observable;

public class ProductRepositoryImpl implements ProductRepository {

    private static ProductRepositoryImpl instance = null;
    private static ApiInterface apiInterface;

    private ProductRepositoryImpl() {

    }

    /**
     * The first call stores the ApiInterface and creates the instance. Every later call returns
     * that instance and ignores its argument, even when a different ApiInterface is passed.
     */
    public static ProductRepositoryImpl getInstance(ApiInterface apiInterface_) {
        if (instance == null) {
            apiInterface = apiInterface_;
            instance = new ProductRepositoryImpl();
        }
        return instance;
    }

    @Override
    public Observable<Category> searchProducts(CategoryRequest request) {
        // A search goes to the advanced product-group search call on ApiInterface.
        return apiInterface.getProductGroupAdvanceSearch(request);
    }

    @Override
    public Observable<Category> getProductMore(int page, CategoryRequest request) {
        return apiInterface.getProductMore(page, request);
    }
}
