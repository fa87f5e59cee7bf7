/*
 * Binds OrderDetailActivity's text views, product list, note layouts and loading layer from an
 * inflated view tree, wires the rate button, and copies five string resources into the activity.
 * Every lookup is required, so a layout missing any id fails in the constructor instead of leaving
 * a null field. unbind nulls the view fields and detaches the rate listener, and may run only
 * once. The string fields keep their values.
 */
package co.brivedex.easymarket.features.activities.order.orderDetail;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null means the bindings are already
     * cleared.
     */
    private OrderDetailActivity target;

    /**
     * Held only so unbind can remove the click listener; txtRegRate has no field on the activity.
     */
    private View txtRegRateView;


    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id and casts to the given class, throwing with the
        // quoted field name if the view is absent or of another type.
        target.txtState = Utils.findRequiredViewAsType(source, R.id.txtState, "field 'txtState'", TextView.class);
        target.txtPeygiri = Utils.findRequiredViewAsType(source, R.id.txtPeygiri, "field 'txtPeygiri'", TextView.class);

        target.txtDateOrder = Utils.findRequiredViewAsType(source, R.id.txtDateOrder, "field 'txtDateOrder'", TextView.class);
        target.txtCustomerDesc = Utils.findRequiredViewAsType(source, R.id.txtCustomerDesc, "field 'txtCustomerDesc'", TextView.class);

        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
        // The field layoutDescManager is bound to R.id.layoutDesc, not to an id of the same name.
        target.layoutDescManager = Utils.findRequiredViewAsType(source, R.id.layoutDesc, "field 'layoutDescManager'", LinearLayout.class);
        target.layoutDescMarket = Utils.findRequiredViewAsType(source, R.id.layoutDescMarket, "field 'layoutDescMarket'", LinearLayout.class);
        target.layoutDescCustomer = Utils.findRequiredViewAsType(source, R.id.layoutDescCustomer, "field 'layoutDescCustomer'", LinearLayout.class);
        target.txtFactorCount = Utils.findRequiredViewAsType(source, R.id.txtFactorCount, "field 'txtFactorCount'", TextView.class);
        target.txtFactorOffPrice = Utils.findRequiredViewAsType(source, R.id.txtFactorOffPrice, "field 'txtFactorOffPrice'", TextView.class);
        target.txtFactorTotalPrice = Utils.findRequiredViewAsType(source, R.id.txtFactorTotalPrice, "field 'txtFactorTotalPrice'", TextView.class);
        target.txtManagerDesc = Utils.findRequiredViewAsType(source, R.id.txtManagerDesc, "field 'txtManagerDesc'", TextView.class);
        target.txtMarketDesc = Utils.findRequiredViewAsType(source, R.id.txtMarketDesc, "field 'txtMarketDesc'", TextView.class);


        target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", ConstraintLayout.class);


        View view;

        view = Utils.findRequiredView(source, R.id.txtRegRate, "method 'rate'");
        txtRegRateView = view;
        // Clicks on txtRegRate call rate(); the debouncing listener drops a repeat tap that
        // arrives before it re-enables.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rate();
            }
        });

        // Strings come from the source view's context, so they follow that context's current
        // configuration.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.strDetail = resources.getString(R.string.productDetail);
        target.strPageTitle = resources.getString(R.string.detailOrderList);
        target.strPeygiri = resources.getString(R.string.peygiri);
        target.strAddress = resources.getString(R.string.address);
        target.strDateOrder = resources.getString(R.string.dateOrder);

    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // Clearing target first makes any later unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtState = null;
        target.txtPeygiri = null;

        target.txtDateOrder = null;
        target.txtCustomerDesc = null;

        target.txtAddress = null;
        target.rvProduct = null;
        target.layoutDescManager = null;
        target.layoutDescMarket = null;
        target.layoutDescCustomer = null;

        target.txtFactorCount = null;
        target.txtFactorOffPrice = null;
        target.txtFactorTotalPrice = null;

        target.txtManagerDesc = null;
        target.txtMarketDesc = null;

        target.layout_loading = null;


        // The listener is removed so the view no longer holds a handler that calls into the
        // activity.
        txtRegRateView.setOnClickListener(null);
        txtRegRateView = null;
    }
}
