/*
 * Product data source contract: each method returns an Observable of Category for a search request
 * or for one numbered page.
 */
package co.brivedex.easymarket.features.fragments.product;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;

import io.reactivex.Observable;

public interface ProductRepository {
    Observable<Category> searchProducts(CategoryRequest request);

    Observable<Category> getProductMore(int page, CategoryRequest request);
}
