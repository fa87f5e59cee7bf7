/*
 * Wires an address row's views and colours into the holder of AddressListAdapter and later
 * releases them. The constructor looks up four required views by id in the inflated row and reads
 * two colours from the row's context. unbind clears the view fields once and rejects a second
 * call.
 */
package co.brivedex.easymarket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class AddressListAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.ContactViewHolder target;

  public AddressListAdapter$ContactViewHolder_ViewBinding(AddressListAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.img_edit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'img_edit'", ImageView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", ConstraintLayout.class);
    Context context = source.getContext();
    // Colours are plain ints resolved once per holder, so unbind leaves them set.
    target.colorDisableAddress = ContextCompat.getColor(context, R.color.txtDisableAddress);
    target.colorEnableAddress = ContextCompat.getColor(context, R.color.black);

  }

  @Override
  public void unbind() {
    AddressListAdapter.ContactViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.radioButton = null;
    target.title = null;
    target.img_edit = null;
    target.parentLayout = null;
  }
}
