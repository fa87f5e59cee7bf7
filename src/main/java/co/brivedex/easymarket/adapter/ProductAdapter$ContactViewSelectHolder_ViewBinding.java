/*
 * Binds the view fields of a select-mode product row holder to the views with matching ids in its
 * layout, and clears them again. This holder needs both the discount badge and the counter
 * controls, so its layout must contain all eight views. A missing view or one of another type
 * fails at construction. unbind nulls each field and works only once.
 */
package co.brivedex.easymarket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class ProductAdapter$ContactViewSelectHolder_ViewBinding implements Unbinder {

    private ProductAdapter.ContactViewSelectHolder target;

    public ProductAdapter$ContactViewSelectHolder_ViewBinding(ProductAdapter.ContactViewSelectHolder target, View source) {
        this.target = target;

        // Each lookup returns the view already cast to the class given as the last argument.
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txtPercent, "field 'txtPercent'", TextView.class);
        // The field is txtCnt but the layout id is txtCnts.
        target.txtCnt = Utils.findRequiredViewAsType(source, R.id.txtCnts, "field 'txtCnt'", TextView.class);
        target.imgMinus = Utils.findRequiredViewAsType(source, R.id.imgMinus, "field 'imgMinus'", ImageView.class);
        target.imgPluse = Utils.findRequiredViewAsType(source, R.id.imgPluse, "field 'imgPluse'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductAdapter.ContactViewSelectHolder target = this.target;
        // Refuses a second unbind, since the target reference was dropped by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLogo = null;
        target.txtTitle = null;
        target.txtDesc = null;
        target.txtPrice = null;
        target.txtPercent = null;
        target.txtCnt = null;
        target.imgMinus = null;
        target.imgPluse = null;
    }
}
