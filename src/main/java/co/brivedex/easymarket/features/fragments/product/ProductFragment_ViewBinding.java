/*
 * Connects a ProductFragment to its inflated layout. The constructor looks up each required view
 * under source by id, casts it and assigns it to a fragment field. It also wires a tap on txtSort
 * to sort() and copies seven string resources into the fragment. unbind() undoes the view part, so
 * the constructor must finish first and unbind may run only once.
 */
package co.brivedex.easymarket.features.fragments.product;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

import com.wang.avi.AVLoadingIndicatorView;

public class ProductFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled; null after unbind.
     */
    private ProductFragment target;

    /**
     * Kept only so unbind can detach the click listener from this same view.
     */
    private View txtSortView;

    public ProductFragment_ViewBinding(ProductFragment target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws IllegalStateException when the id is missing under
        // source or the view has another type; the quoted text names the field in that error.
        target.Refresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout,
                "field 'Refresh'", SwipeRefreshLayout.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch,
                "field 'edtSearch'", EditText.class);
        // empty_view is taken as a plain View, so any view type is accepted for it.
        target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
        target.empty_title1 = Utils.findRequiredViewAsType(source, R.id.empty_view_title1
                , "field 'empty_title1'", TextView.class);
        target.empty_title2 = Utils.findRequiredViewAsType(source, R.id.empty_view_title2
                , "field 'empty_title2'", TextView.class);
        target.empty_image = Utils.findRequiredViewAsType(source, R.id.empty_view_image,
                "field 'empty_image'", ImageView.class);
        target.empty_btn = Utils.findRequiredViewAsType(source, R.id.empty_view_btn,
                "field 'empty_btn'", Button.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct,
                "field 'rvProduct'", RecyclerView.class);
        target.Loading = Utils.findRequiredViewAsType(source, R.id.Loading
                , "field 'Loading'", AVLoadingIndicatorView.class);
        View view;
        // txtSort is both a field and a click target, so it is looked up once and then cast,
        // rather than found twice.
        view = Utils.findRequiredView(source, R.id.txtSort, "field 'txtSort' and method 'sort'");
        target.txtSort = Utils.castView(view, R.id.txtSort,
                "field 'txtSort'", TextView.class);
        txtSortView = view;
        // The debouncing listener collapses rapid repeated taps into a single sort() call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sort();
            }
        });

        // The strings are read through the layout's own context, so they follow its current
        // configuration; unbind leaves them in place.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strProductCategory = res.getString(R.string.productCategory);
        target.strOffpercent = res.getString(R.string.offPercent);
        target.strPrice = res.getString(R.string.sortByPrice);
        target.strAlpha = res.getString(R.string.sortByAlpha);
        target.strAll = res.getString(R.string.all);
        target.strSort = res.getString(R.string.sort);
        target.strProduct = res.getString(R.string.product);
    }

    @Override
    public void unbind() {
        final ProductFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Refresh = null;
        target.edtSearch = null;
        target.empty_view = null;
        target.empty_title1 = null;
        target.empty_title2 = null;
        target.empty_image = null;
        target.empty_btn = null;
        target.rvProduct = null;
        target.Loading = null;
        target.txtSort = null;

        txtSortView.setOnClickListener(null);
        txtSortView = null;
    }
}
