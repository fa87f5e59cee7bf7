/*
 * Data source for the category screen, returning Rx streams for slider items and for a category
 * search request.
 */
package co.brivedex.easymarket.features.fragments.category;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.data.slider.SliderResponse;

import io.reactivex.Observable;

public interface CategoryRepository {

    Observable<SliderResponse> fetchSlider();

    Observable<Category> fetchCategories(CategoryRequest request);
}
