/*
 * Finds the avatar, comment and date views of a right chat row inside the source view and assigns
 * them to the holder's fields. unbind clears the fields and forgets the holder. It works only
 * after construction and only once.
 */
package co.brivedex.easymarket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class ChatAdapter$ItemRightHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ItemRightHolder target;

  public ChatAdapter$ItemRightHolder_ViewBinding(ChatAdapter.ItemRightHolder target, View source) {
    this.target = target;

    // Each lookup fails fast with an exception naming the field if the id is missing or has
    // another view type.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.image_message_profile, "field 'imgAvatar'", ImageView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'txtComment'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.ItemRightHolder target = this.target;
    // Nulling target before clearing the fields makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtComment = null;
    target.txtDate = null;
  }
}
