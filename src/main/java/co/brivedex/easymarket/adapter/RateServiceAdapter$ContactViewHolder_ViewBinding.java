/*
 * Binds the title, price and rating bar fields of a rating row holder to the views with matching
 * ids, and clears them again. Each view must exist with the expected type or construction fails.
 * unbind nulls all three fields and may run only once.
 */
package co.brivedex.easymarket.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class RateServiceAdapter$ContactViewHolder_ViewBinding implements Unbinder {

    private RateServiceAdapter.ContactViewHolder target;

    public RateServiceAdapter$ContactViewHolder_ViewBinding(RateServiceAdapter.ContactViewHolder target, View source) {
        this.target = target;

        // The field title is read from the view with id txtTitle.
        target.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        target.rateBar= Utils.findRequiredViewAsType(source, R.id.rateBar, "field 'rateBar'", AppCompatRatingBar.class);
    }

    @Override
    public void unbind() {
        RateServiceAdapter.ContactViewHolder target = this.target;
        // A second unbind finds the target gone and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.txtPrice = null;
        target.rateBar = null;
    }
}
