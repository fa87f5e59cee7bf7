/*
 * Callbacks the category presenter uses to drive the screen: loading state, results, messages and
 * the server-error state.
 */
package co.brivedex.easymarket.features.fragments.category;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.common.base.BaseView;
import co.brivedex.easymarket.data.slider.SliderResponse;

public interface CategoryView extends BaseView<CategoryPresenter> {

    void showMessage(String message);

    void hideLoading();

    void showLoading();

    void showCategories(Category category);

    void showSlider(SliderResponse sliderResponse);

    void showServerError();

}
