/*
 * Callbacks the sub-category presenter drives: a loading indicator to show and hide, an error, a
 * server message, and the loaded category tree to display.
 */
package co.brivedex.easymarket.features.fragments.subCategory;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.common.base.BaseView;

public interface SubCategoryView extends BaseView<SubCategoryPresenter> {
    void showError();


    void showMessage(String message);


    void hideLoading();

    void showLoading();

    void showCategories(Category category);

}
