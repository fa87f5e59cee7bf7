/*
 * Finds the title, address text, delete icon and edit icon of an address row in the source view
 * and stores them in the holder. unbind sets those four fields to null and forgets the holder. It
 * must be constructed before unbind, and only the first unbind call succeeds.
 */
package co.brivedex.easymarket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class ManageAddressListAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private ManageAddressListAdapter.ContactViewHolder target;

  public ManageAddressListAdapter$ContactViewHolder_ViewBinding(ManageAddressListAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or its view has
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.img_edit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'img_edit'", ImageView.class);
  }

  @Override
  public void unbind() {
    ManageAddressListAdapter.ContactViewHolder target = this.target;
    // Guards against a second unbind. target is null by then, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txt_address = null;
    target.img_delete = null;
    target.img_edit = null;
  }
}
