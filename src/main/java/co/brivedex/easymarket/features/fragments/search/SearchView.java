/*
 * Callbacks the presenter uses to drive the search screen: the spinner and the loading row,
 * messages and errors, first results, appended pages, and switching paging on.
 */
package co.brivedex.easymarket.features.fragments.search;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.common.base.BaseView;

public interface SearchView extends BaseView<SearchPresenter> {


    void showMessage(String message);

    void showError();

    void hideLoading();

    void showLoading();

    void removeLoadingMore();

    void addLoadingMore();

    void appendProducts(Category category);

    void showProducts(Category category);

    void enablePagination();
}
