/*
 * Operations the category screen asks of its presenter: load product groups and load slider items.
 */
package co.brivedex.easymarket.features.fragments.category;

import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.common.base.BasePresenter;

public interface CategoryPresenter extends BasePresenter {

    void requestCategories(CategoryRequest request);
    void getSlider();
}
