/*
 * Finds the title, price and logo views of a top-sell product row in the source view and stores
 * them in the holder. unbind sets the three fields back to null and releases the holder. It must
 * be constructed first, and unbind works once.
 */
package co.brivedex.easymarket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class HomeTopSellAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private HomeTopSellAdapter.ContactViewHolder target;

  public HomeTopSellAdapter$ContactViewHolder_ViewBinding(HomeTopSellAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    // Throws with the field name in the message if an id is absent or the view is not of the
    // requested type.
    target.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeTopSellAdapter.ContactViewHolder target = this.target;
    // A repeated unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txtPrice = null;
    target.imgLogo = null;
  }
}
