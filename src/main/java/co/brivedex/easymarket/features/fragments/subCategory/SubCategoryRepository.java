package co.brivedex.easymarket.features.fragments.subCategory;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;

import h.b.l_2;

/**
 * Asks for product groups matching a CategoryRequest. The fragment filters by the selected group's
 * id.
 */
public interface SubCategoryRepository {
    l_2<Category> searchProductGroups(CategoryRequest categoryRequest);


}
