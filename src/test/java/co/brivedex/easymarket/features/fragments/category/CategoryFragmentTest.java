/*
 * Drives the category tab against the shop server. The groups and slider appear, Dairy opens a
 * subcategory screen listing Cheese, and Snacks opens a product list. Leaving the tab and coming
 * back while its reloads are in flight must let no reply fail on a screen that is gone.
 */
package co.brivedex.easymarket.features.fragments.category;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.fragments.CatalogTest;
import co.brivedex.easymarket.features.fragments.product.ProductFragment;
import co.brivedex.easymarket.features.fragments.subCategory.SubCategoryFragment;

public class CategoryFragmentTest extends CatalogTest {

    @Test
    public void groupsAndSliderLoadAndOpenChildrenOrProducts() throws Exception {
        MainActivity activity = start();
        // Tab index 1 holds CategoryFragment, which the screen lookup on the next line expects.
        tapTab(activity, 1);
        CategoryFragment categories = screen(activity, CategoryFragment.class);
        settle(() -> find(categories.slider, "Fresh dairy every morning") != null);

        tap(categories, "Dairy");
        SubCategoryFragment dairy = screen(activity, SubCategoryFragment.class);
        settle(() -> find(dairy.getView(), "Cheese") != null);

        // Each back reloads the groups and the slider; search at once, then a group, leave them again.
        assertNull("an answer reached the left screen", uncaught(() -> {
            // These steps run inside the block given to uncaught, whose result must be null for
            // the assertion to pass.
            backThenSearchAtOnceThenBack(activity);
            tap(screen(activity, CategoryFragment.class), "Snacks");
            ProductFragment snacks = screen(activity, ProductFragment.class);
            settle(() -> find(snacks.getView(), "Wafer hazelnut") != null);
        }));
    }
}
