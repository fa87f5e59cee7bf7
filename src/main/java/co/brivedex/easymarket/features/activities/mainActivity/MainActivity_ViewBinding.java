/*
 * Binds MainActivity's toolbar views, search layout and click handlers from an inflated view tree,
 * then copies string resources into the activity's fields. The constructor finds each view by id,
 * casts it and stores it on the target. For clickable views it also keeps its own reference, so
 * unbind can later detach the listener. The toolbar basket icon and the cvBasket view both route
 * to the same basket() method. unbind clears the target's view fields and all four listeners, and
 * may run only once.
 */
package co.brivedex.easymarket.features.activities.mainActivity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind; null marks the bindings as cleared.
     */
    private MainActivity target;

    /**
     * Kept only so unbind can remove click listeners; cvBasketView has no matching field on the
     * activity.
     */
    private View imgBackView;
    private View imgSearchView;
    private View imgBasketView;
    private View cvBasketView;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source lacks the id, and the quoted description names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.toolbar_menu, "field 'imgBack' and method 'onbackClick'");
        target.imgBack = Utils.castView(view, R.id.toolbar_menu, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener drops a repeat tap that arrives before it re-enables, so a quick
        // double tap calls onbackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onbackClick();
            }
        });
        target.txtToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'txtToolbar'", TextView.class);
        target.toolbarLayout = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbarLayout'");

        target.layout_search = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'", ConstraintLayout.class);

        view = Utils.findRequiredView(source, R.id.toolbar_search, "field 'imgSearch' and method 'search'");
        target.imgSearch = Utils.castView(view, R.id.toolbar_search, "field 'imgSearch'", ImageView.class);
        imgSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });


        view = Utils.findRequiredView(source, R.id.toolbar_basket, "field 'imgBasket' and method 'basket'");
        target.imgBasket = Utils.castView(view, R.id.toolbar_basket, "field 'imgBasket'", ImageView.class);
        imgBasketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.basket();
            }
        });

        // cvBasket has no field binding; it only forwards clicks to basket(), the same method the
        // toolbar basket icon calls.
        view = Utils.findRequiredView(source, R.id.cvBasket, "method 'basket'");
        cvBasketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.basket();
            }
        });


        // Strings are read once from the source view's context; strAppName and strAppNameHeader
        // both take R.string.app_name.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.double_backpress = resources.getString(R.string.double_backpres);
        target.strAppName = resources.getString(R.string.app_name);
        target.strMainIntro = resources.getString(R.string.mainIntro);
        target.strNoHeader = resources.getString(R.string.noHeader);
        target.strHomeHeader = resources.getString(R.string.home);
        target.strCategoryHeader = resources.getString(R.string.category);
        target.strBasketHeader = resources.getString(R.string.basket);
        target.strAppNameHeader = resources.getString(R.string.app_name);
        target.strProductHeader = resources.getString(R.string.product);
        target.strDetailHeader = resources.getString(R.string.productDetail);
        target.strOrderHeader = resources.getString(R.string.orders);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Clearing target before the fields makes any second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.txtToolbar = null;
        target.toolbarLayout = null;
        target.layout_search = null;
        target.imgSearch = null;
        target.imgBasket = null;

        // Listeners are removed so these views no longer call into the activity; the string fields
        // keep their values.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgSearchView.setOnClickListener(null);
        imgSearchView = null;
        imgBasketView.setOnClickListener(null);
        imgBasketView = null;
        cvBasketView.setOnClickListener(null);
        cvBasketView = null;
    }
}
