/*
 * Contract for loading a group's children: loadCategories sends the given request and reports the
 * result through the view.
 */
package co.brivedex.easymarket.features.fragments.subCategory;

import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.common.base.BasePresenter;

public interface SubCategoryPresenter extends BasePresenter {
    void loadCategories(CategoryRequest categoryRequest);

}
