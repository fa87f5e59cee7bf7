/*
 * The two requests the search screen makes: a first search for a request, and a numbered further
 * page of the same request.
 */
package co.brivedex.easymarket.features.fragments.search;

import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.common.base.BasePresenter;

public interface SearchPresenter extends BasePresenter {

    void search(CategoryRequest categoryRequest);

    void loadMore(int page,CategoryRequest categoryRequest);

}
