package co.brivedex.easymarket.features.fragments.product;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;

import h.b.l_2;

public interface ProductRepository {
    l_2<Category> searchProducts(CategoryRequest request);

    /**
     * Fetches the given page using the same request criteria that searchProducts takes.
     */
    l_2<Category> getProductMore(int page, CategoryRequest userInformationEn);
}
