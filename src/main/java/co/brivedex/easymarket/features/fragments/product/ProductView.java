/*
 * Screen callbacks the product presenter calls: loading on and off, search results, an extra page,
 * a message or a server error.
 */
package co.brivedex.easymarket.features.fragments.product;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.common.base.BaseView;

public interface ProductView extends BaseView<ProductPresenter> {
    void showServerError();

    void showProducts(Category category);

    void showMessage(String message);

    void showLoading();

    void showSearchResults(Category category);

    void hideLoading();
}
