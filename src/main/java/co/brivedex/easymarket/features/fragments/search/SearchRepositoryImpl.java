/*
 * A lazily created singleton that returns the ApiInterface's Observables for both repository calls
 * as they are.
 */
package co.brivedex.easymarket.features.fragments.search;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;

import io.reactivex.Observable;

public class SearchRepositoryImpl implements SearchRepository {

    private static SearchRepositoryImpl instance;
    private static ApiInterface apiInterface;

    private SearchRepositoryImpl() {
    }

    /**
     * Only the first call stores its api argument. Later calls return the same instance and ignore
     * theirs, so every caller shares the first ApiInterface given.
     */
    public static SearchRepositoryImpl getInstance(ApiInterface api) {
        if (instance == null) {
            apiInterface = api;
            instance = new SearchRepositoryImpl();
        }
        return instance;
    }


    @Override
    public Observable<Category> getProductGroupAdvanceSearch(CategoryRequest categoryRequest) {
        return apiInterface.getProductGroupAdvanceSearch(categoryRequest);
    }

    @Override
    public Observable<Category> getProductMore(int page,CategoryRequest categoryRequest) {
        return  apiInterface.getProductMore(page, categoryRequest);
    }
}
