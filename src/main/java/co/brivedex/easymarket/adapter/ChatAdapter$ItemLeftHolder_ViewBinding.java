/*
 * Finds the avatar, comment and date views of a left chat row inside the given source view and
 * stores them in the holder's fields. unbind later sets those fields to null and drops the holder.
 * The constructor must run first, and unbind can succeed only once.
 */
package co.brivedex.easymarket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class ChatAdapter$ItemLeftHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ItemLeftHolder target;

  public ChatAdapter$ItemLeftHolder_ViewBinding(ChatAdapter.ItemLeftHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is not the given class;
    // the quoted field name goes into that error message.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.image_message_profile, "field 'imgAvatar'", ImageView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'txtComment'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.ItemLeftHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtComment = null;
    target.txtDate = null;
  }
}
