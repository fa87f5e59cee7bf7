package co.brivedex.easymarket.features.fragments.home;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;

import h.b.l_2;

/**
 * Remote calls behind the home screen: one for the slider and two product searches that take the
 * same request body.
 */
public interface HomeDataSource {

    l_2<co.brivedex.easymarket.data.slider.SliderResponse> loadSliders();

    l_2<Category> searchProducts(CategoryRequest requestBody);

    l_2<Category> searchProductsAdvanced(CategoryRequest requestBody);


}
