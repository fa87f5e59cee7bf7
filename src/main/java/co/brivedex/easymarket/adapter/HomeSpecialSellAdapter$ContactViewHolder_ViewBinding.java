/*
 * Finds the title, old price, price, discount-percent and logo views of a special-sell product row
 * in the source view and assigns them to the holder. unbind nulls all five fields and releases the
 * holder. Construction has to come first, and unbind succeeds only on its first call.
 */
package co.brivedex.easymarket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class HomeSpecialSellAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private HomeSpecialSellAdapter.ContactViewHolder target;

  public HomeSpecialSellAdapter$ContactViewHolder_ViewBinding(HomeSpecialSellAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    // Every lookup requires the id to exist with a view of the stated class. Otherwise it throws
    // with the quoted field name.
    target.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
    target.txtOldPrice = Utils.findRequiredViewAsType(source, R.id.txtOldPrice, "field 'txtOldPrice'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtOffPercent = Utils.findRequiredViewAsType(source, R.id.txtOffPercent, "field 'txtOffPercent'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeSpecialSellAdapter.ContactViewHolder target = this.target;
    // Reads and clears target first, so repeated unbind calls throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txtOldPrice = null;
    target.txtPrice = null;
    target.txtOffPercent = null;
    target.imgLogo = null;
  }
}
