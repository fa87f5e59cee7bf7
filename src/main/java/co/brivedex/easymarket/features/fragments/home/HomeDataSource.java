/*
 * Declares the network calls behind the home screen: one returns the slider banners and two return
 * product categories for a CategoryRequest, each as an RxJava Observable.
 */
package co.brivedex.easymarket.features.fragments.home;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.data.slider.SliderResponse;

import io.reactivex.Observable;

public interface HomeDataSource {

    Observable<SliderResponse> loadSliders();

    Observable<Category> searchProducts(CategoryRequest requestBody);

    Observable<Category> searchProductsAdvanced(CategoryRequest requestBody);


}
