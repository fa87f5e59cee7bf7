/*
 * Presenter contract for the home screen: three category loads, each taking a prepared
 * CategoryRequest, plus a slider load, alongside the BasePresenter lifecycle hooks.
 */
package co.brivedex.easymarket.features.fragments.home;

import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.common.base.BasePresenter;

public interface HomePresenter extends BasePresenter {
    void loadTopSell(CategoryRequest requestBody);
    void loadSpecialSell(CategoryRequest requestBody);
    void loadNewSell(CategoryRequest requestBody);
    void getSlider();

}
