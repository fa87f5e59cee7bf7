/*
 * Finds each bound view of an OrderListActivity in the given root view, checks its type, stores it
 * in the matching field, and then reads the orders string resource. unbind() sets those view
 * fields to null and drops its reference to the activity, so a second unbind() throws.
 */
package co.brivedex.easymarket.features.activities.order.orderList;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

import com.wang.avi.AVLoadingIndicatorView;

public class OrderListActivity_ViewBinding implements Unbinder {
    private OrderListActivity target;

    /**
     * Butter Knife's findRequiredView calls throw when an id is missing from the layout or the
     * view has the wrong class, so the layout must contain all ten ids with the types shown here.
     */
    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        this.target = target;

        target.Refresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'Refresh'", SwipeRefreshLayout.class);
        target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
        target.empty_title1 = Utils.findRequiredViewAsType(source, R.id.empty_view_title1, "field 'empty_title1'", TextView.class);
        target.empty_title2 = Utils.findRequiredViewAsType(source, R.id.empty_view_title2, "field 'empty_title2'", TextView.class);
        target.empty_image = Utils.findRequiredViewAsType(source, R.id.empty_view_image, "field 'empty_image'", ImageView.class);
        target.empty_btn = Utils.findRequiredViewAsType(source, R.id.empty_view_btn, "field 'empty_btn'", Button.class);
        target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rvOrders, "field 'rvOrders'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rvStatus, "field 'rvStatus'", RecyclerView.class);
        target.LoadingMore = Utils.findRequiredViewAsType(source, R.id.Loadingeex, "field 'LoadingMore'", AVLoadingIndicatorView.class);

        // The string is read through the root view's context resources, not the activity's own.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strOrder = res.getString(R.string.orders);
    }

    @Override
    public void unbind() {
        OrderListActivity target = this.target;
        // The target is set to null right after this check, so any later unbind() call fails here
        // with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // strOrder is left in place; only the view references are cleared.
        target.Refresh = null;
        target.empty_view = null;
        target.empty_title1 = null;
        target.empty_title2 = null;
        target.empty_image = null;
        target.empty_btn = null;
        target.rvOrders = null;
        target.nestedScrollView = null;
        target.rvStatus = null;
        target.LoadingMore = null;
    }
}
