/*
 * Binds the view fields of an edit-mode product row holder to the views with matching ids in its
 * row layout, and clears them again. The constructor looks each view up by id and expected type. A
 * layout that lacks one of them, or holds a view of another type, fails at construction with the
 * quoted field name in the error. unbind nulls every field it set and may run only once per
 * binding.
 */
package co.brivedex.easymarket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class ProductAdapter$ContactViewEditHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields are filled; set to null by unbind, which marks the binding as cleared.
     */
    private ProductAdapter.ContactViewEditHolder target;

    public ProductAdapter$ContactViewEditHolder_ViewBinding(ProductAdapter.ContactViewEditHolder target, View source) {
        this.target = target;

        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        // The txtCnt field is read from the view with id txtCnts; the two names differ.
        target.txtCnt = Utils.findRequiredViewAsType(source, R.id.txtCnts, "field 'txtCnt'", TextView.class);
        target.imgMinus = Utils.findRequiredViewAsType(source, R.id.imgMinus, "field 'imgMinus'", ImageView.class);
        target.imgPluse = Utils.findRequiredViewAsType(source, R.id.imgPluse, "field 'imgPluse'", ImageView.class);
        target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", AppCompatCheckBox.class);
    }

    @Override
    public void unbind() {
        ProductAdapter.ContactViewEditHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a failure while clearing
        // still leaves the binding marked as used.
        this.target = null;

        target.imgLogo = null;
        target.txtTitle = null;
        target.txtDesc = null;
        target.txtPrice = null;
        target.txtCnt = null;
        target.imgMinus = null;
        target.imgPluse = null;
        target.cbSelect = null;
    }
}
