/*
 * Looks up every view SubCategoryFragment declares with BindView in the inflated layout, assigns
 * it, then loads the app name string; unbind nulls the view fields again. No click listeners are
 * wired here.
 */
package co.brivedex.easymarket.features.fragments.subCategory;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class SubCategoryFragment_ViewBinding implements Unbinder {
    private SubCategoryFragment target;


    public SubCategoryFragment_ViewBinding(SubCategoryFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view is of another type, and the
        // message names the field.
        target.Refresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'Refresh'", SwipeRefreshLayout.class);
        // empty_view is assigned as a plain View, so a view of any type under that id is accepted.
        target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
        target.empty_title1 = Utils.findRequiredViewAsType(source, R.id.empty_view_title1, "field 'empty_title1'", TextView.class);
        target.empty_title2 = Utils.findRequiredViewAsType(source, R.id.empty_view_title2, "field 'empty_title2'", TextView.class);
        target.empty_image = Utils.findRequiredViewAsType(source, R.id.empty_view_image, "field 'empty_image'", ImageView.class);
        target.empty_btn = Utils.findRequiredViewAsType(source, R.id.empty_view_btn, "field 'empty_btn'", Button.class);
        target.rvSubCategory = Utils.findRequiredViewAsType(source, R.id.rvSubCategory, "field 'rvSubCategory'", RecyclerView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);

        // Resources come from the root view's context, not from the fragment.
        Resources res = source.getContext().getResources();
        target.strAppNameHeader = res.getString(R.string.app_name);

    }

    @Override
    public void unbind() {
        SubCategoryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw "Bindings already cleared." instead of
        // nulling the fields twice; strAppNameHeader stays in place.
        this.target = null;


        target.Refresh = null;
        target.empty_view = null;
        target.empty_title1 = null;
        target.empty_title2 = null;
        target.empty_image = null;
        target.empty_btn = null;
        target.rvSubCategory = null;
        target.txtTitle = null;

    }
}
