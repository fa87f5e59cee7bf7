/*
 * Source of product group search results: one CategoryRequest in, an RxJava Observable of Category
 * out.
 */
package co.brivedex.easymarket.features.fragments.subCategory;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;

import io.reactivex.Observable;

public interface SubCategoryRepository {
    Observable<Category> searchProductGroups(CategoryRequest categoryRequest);


}
