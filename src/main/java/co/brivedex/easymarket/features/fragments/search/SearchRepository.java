package co.brivedex.easymarket.features.fragments.search;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;

import h.b.l_2;

/**
 * Source of search results; getProductMore fetches a given page of the same query.
 */
public interface SearchRepository {
    l_2<Category> getProductGroupAdvanceSearch(CategoryRequest categoryRequest);

  l_2<Category> getProductMore(int page,CategoryRequest categoryRequest);


}
