/*
 * Product-list presenter contract: run a new search, or fetch one more page for a given request.
 */
package co.brivedex.easymarket.features.fragments.product;

import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.common.base.BasePresenter;

public interface ProductPresenter extends BasePresenter {
    void searchProducts(CategoryRequest request);

    void loadMoreProducts(int pageIndex, CategoryRequest request);
}
