package co.brivedex.easymarket.features.fragments.category;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.data.slider.SliderResponse;

import h.b.l_2;

/**
 * Data source for the category screen. Each call returns a stream built by the API layer.
 */
public interface CategoryRepository {

    l_2<SliderResponse> fetchSlider();

    l_2<Category> fetchCategories(CategoryRequest request);
}
