/*
 * Source of search results as Observables: one call returns the first results of a request, the
 * other a given page of the same request.
 */
package co.brivedex.easymarket.features.fragments.search;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;

import io.reactivex.Observable;

public interface SearchRepository {
    Observable<Category> getProductGroupAdvanceSearch(CategoryRequest categoryRequest);

  Observable<Category> getProductMore(int page,CategoryRequest categoryRequest);


}
