/*
 * Binds an attachment row's title text and icon views into the holder of AttachAdapter by id, and
 * clears them on unbind, which throws if called a second time.
 */
package co.brivedex.easymarket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class AttachAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private AttachAdapter.ContactViewHolder target;

  public AttachAdapter$ContactViewHolder_ViewBinding(AttachAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_access_title, "field 'txt_title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img_access, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttachAdapter.ContactViewHolder target = this.target;
    // A null target marks the binding as released, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.img = null;
  }
}
