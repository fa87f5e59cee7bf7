/*
 * Connects a ChatActivity's annotated fields to its layout. The constructor looks up every bound
 * view by id inside the given source view and reads the title string, and unbind clears the view
 * fields again. Because each lookup is required, a layout missing one of these ids fails the
 * binding. Unbind may run only once.
 */
package co.brivedex.easymarket.features.activities.chat;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each findRequiredView call throws when the id is not found, and its string argument names
    // the field in that error.
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.empty_title1 = Utils.findRequiredViewAsType(source, R.id.empty_view_title1, "field 'empty_title1'", TextView.class);
    target.empty_title2 = Utils.findRequiredViewAsType(source, R.id.empty_view_title2, "field 'empty_title2'", TextView.class);
    target.empty_image = Utils.findRequiredViewAsType(source, R.id.empty_view_image, "field 'empty_image'", ImageView.class);
    target.empty_btn = Utils.findRequiredViewAsType(source, R.id.empty_view_btn, "field 'empty_btn'", Button.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbar_back'", ImageView.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.reyclerview_message_list, "field 'rvChat'", RecyclerView.class);
    target.fb_goBottom = Utils.findRequiredViewAsType(source, R.id.fb_goBottom, "field 'fb_goBottom'", FloatingActionButton.class);
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", ImageView.class);
    target.edtChatbox = Utils.findRequiredViewAsType(source, R.id.edt_chatbox, "field 'edtChatbox'", EditText.class);
    target.LoadingChat = Utils.findRequiredViewAsType(source, R.id.LoadingChat, "field 'LoadingChat'", AVLoadingIndicatorView.class);
    target.LoadingView = Utils.findRequiredViewAsType(source, R.id.LoadingView, "field 'LoadingView'", AVLoadingIndicatorView.class);
    
    Context context = source.getContext();
    // The title is read from the source view's context resources rather than from a view, so
    // unbind leaves titleChat set.
    target.titleChat = context.getResources().getString(R.string.chatSupport);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the null check above and
    // throws.
    this.target = null;

    target.empty_view = null;
    target.empty_title1 = null;
    target.empty_title2 = null;
    target.empty_image = null;
    target.empty_btn = null;
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.rvChat = null;
    target.fb_goBottom = null;
    target.imgSend = null;
    target.edtChatbox = null;
    target.LoadingChat = null;
    target.LoadingView = null;
  }
}
