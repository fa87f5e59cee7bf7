/*
 * Connects a SearchFragment to its inflated layout. The constructor looks up each view by id,
 * writes it into the fragment's field, wires the back button to back() and resolves the title
 * string. unbind reverses this by clearing the view fields and the click listener, and it works
 * once per binding. Because the fields are written directly, the fragment's bound fields must stay
 * non-private.
 */
package co.brivedex.easymarket.features.fragments.search;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

import com.wang.avi.AVLoadingIndicatorView;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    /**
     * Kept only so unbind can detach the click listener from the back button.
     */
    private View imgBackView;

    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is missing from
        // the layout or the view has another type.
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
        target.Loading = Utils.findRequiredViewAsType(source, R.id.Loadinged, "field 'Loading'", AVLoadingIndicatorView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edt_search'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener drops further taps until the main thread has handled the first,
        // so a double tap calls back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
        target.empty_title1 = Utils.findRequiredViewAsType(source, R.id.empty_view_title1, "field 'empty_title1'", TextView.class);
        target.empty_title2 = Utils.findRequiredViewAsType(source, R.id.empty_view_title2, "field 'empty_title2'", TextView.class);
        target.empty_image = Utils.findRequiredViewAsType(source, R.id.empty_view_image, "field 'empty_image'", ImageView.class);
        target.empty_btn = Utils.findRequiredViewAsType(source, R.id.empty_view_btn, "field 'empty_btn'", Button.class);
        Context context = source.getContext();
        // Resolved from the layout's context, so getTitle returns this text once binding has run.
        target.strNoHeader = context.getResources().getString(R.string.noHeader);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSearch = null;
        target.Loading = null;
        target.nestedScrollView = null;
        target.edt_search = null;
        target.imgBack = null;
        target.txtTitle = null;
        target.empty_view = null;
        target.empty_title1 = null;
        target.empty_title2 = null;
        target.empty_image = null;
        target.empty_btn = null;

        // The listener captures the fragment, so removing it stops the back view from holding the
        // fragment.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
