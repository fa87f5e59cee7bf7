/*
 * Exercises the sub-category screen through the catalog. A category opened from tab 1 shows its
 * children in a grid. A child that has children of its own opens another sub-category screen, and
 * a child without them opens the product screen. A group built with no children shows the
 * empty-state text.
 */
package co.brivedex.easymarket.features.fragments.subCategory;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;

import org.junit.Test;

import co.brivedex.easymarket.Models.BaseModel.ProductGroup;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.fragments.CatalogTest;
import co.brivedex.easymarket.features.fragments.category.CategoryFragment;
import co.brivedex.easymarket.features.fragments.product.ProductFragment;

public class SubCategoryFragmentTest extends CatalogTest {

    private static int columns(SubCategoryFragment screen) {
        // The cast holds only while rvSubCategory is given a GridLayoutManager.
        return ((GridLayoutManager) screen.rvSubCategory.getLayoutManager()).getSpanCount();
    }

    @Test
    public void childrenInAGridOpenTheNextLevelOrTheirProducts() {
        MainActivity activity = start();
        tapTab(activity, 1);
        tap(screen(activity, CategoryFragment.class), "Beverages");
        SubCategoryFragment beverages = screen(activity, SubCategoryFragment.class);
        settle(() -> find(beverages.rvSubCategory, "Tea and coffee") != null);
        assertEquals("Beverages", beverages.txtTitle.getText().toString());
        assertEquals(3, columns(beverages));

        tap(beverages, "Tea and coffee");
        SubCategoryFragment tea = screen(activity, SubCategoryFragment.class);
        // Comparing with beverages makes the wait continue until screen returns the newly pushed
        // fragment, not the one still on record.
        settle(() -> tea != beverages && find(tea.rvSubCategory, "Herbal tea") != null);
        assertEquals("Tea and coffee", tea.txtTitle.getText().toString());
        assertEquals("fewer than 3 children take 2 columns", 2, columns(tea));

        // Back returns to the Beverages level, where Juice leads to a product list instead of a
        // further level.
        activity.onBackPressed();
        tap(screen(activity, SubCategoryFragment.class), "Juice");
        ProductFragment juice = screen(activity, ProductFragment.class);
        settle(() -> find(juice.getView(), "Apple juice 1 L") != null);
    }

    @Test
    public void groupWithoutChildrenShowsEmptyState() {
        MainActivity activity = start();
        // The JSON gives only id and name, so the group has no children for the screen to list.
        ProductGroup household = new Gson().fromJson("{\"id\": 5, \"name\": \"Household\"}", ProductGroup.class);
        activity.showFragment(SubCategoryFragment.newInstance(household));
        settle(() -> shows(activity, activity.getString(R.string.subcategoryEmpty)));
    }
}
