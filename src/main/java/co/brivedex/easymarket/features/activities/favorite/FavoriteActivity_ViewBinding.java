/*
 * Binds FavoriteActivity's view fields to the views with matching ids under source, and unbind()
 * clears them again. Each lookup goes through ButterKnife's Utils helpers. The quoted field
 * description is used in the exception raised when a required view is missing or has the wrong
 * type.
 */
package co.brivedex.easymarket.features.activities.favorite;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
    private FavoriteActivity target;

    /**
     * All eleven lookups run here, so source must already hold every id. empty_view uses
     * findRequiredView without a type because its field is a plain View.
     */
    public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
        this.target = target;

        target.rvFavorite = Utils.findRequiredViewAsType(source, R.id.rvFavorite, "field 'rvFavorite'", RecyclerView.class);
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", AppCompatEditText.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", ConstraintLayout.class);
        target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
        target.empty_title1 = Utils.findRequiredViewAsType(source, R.id.empty_view_title1, "field 'empty_title1'", TextView.class);
        target.empty_title2 = Utils.findRequiredViewAsType(source, R.id.empty_view_title2, "field 'empty_title2'", TextView.class);
        target.empty_image = Utils.findRequiredViewAsType(source, R.id.empty_view_image, "field 'empty_image'", ImageView.class);
        target.empty_btn = Utils.findRequiredViewAsType(source, R.id.empty_view_btn, "field 'empty_btn'", Button.class);
        target.Refresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'Refresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FavoriteActivity target = this.target;
        // A second unbind() finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first marks the binding as cleared before the fields are nulled.
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity must not touch these
        // views after unbind.
        target.rvFavorite = null;
        target.edt_search = null;
        target.imgBack = null;
        target.txtTitle = null;
        target.layout_loading = null;
        target.empty_view = null;
        target.empty_title1 = null;
        target.empty_title2 = null;
        target.empty_image = null;
        target.empty_btn = null;
        target.Refresh = null;
    }
}
