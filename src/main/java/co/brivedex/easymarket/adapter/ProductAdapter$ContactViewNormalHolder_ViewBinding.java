/*
 * Binds the five view fields of a normal product row holder to the views with matching ids, and
 * clears them again. Each lookup checks both presence and type, so a layout without one of these
 * views fails at construction. unbind nulls the same five fields and throws if called a second
 * time.
 */
package co.brivedex.easymarket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class ProductAdapter$ContactViewNormalHolder_ViewBinding implements Unbinder {

    private ProductAdapter.ContactViewNormalHolder target;

    public ProductAdapter$ContactViewNormalHolder_ViewBinding(ProductAdapter.ContactViewNormalHolder target, View source) {
        this.target = target;

        // The quoted text only names the field in the error raised when the view is missing or of
        // another type.
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txtPercent, "field 'txtPercent'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductAdapter.ContactViewNormalHolder target = this.target;
        // Null target means unbind already ran; clearing twice is refused with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLogo = null;
        target.txtTitle = null;
        target.txtDesc = null;
        target.txtPrice = null;
        target.txtPercent = null;
    }
}
