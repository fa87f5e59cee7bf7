/*
 * Callbacks the presenter uses to drive the home screen: a generic error, a server message, the
 * refresh spinner, the slider banners and one method for each product row.
 */
package co.brivedex.easymarket.features.fragments.home;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.common.base.BaseView;
import co.brivedex.easymarket.data.slider.SliderResponse;

public interface HomeView extends BaseView<HomePresenter> {


    void showError();
    void showSlider(SliderResponse sliderResponse);

    void showMessage(String message);

    void hideLoading();

    void showLoading();


    void showTopSell(Category category);
    void showSpecialSell(Category category);
    void showNewSell(Category category);
}
