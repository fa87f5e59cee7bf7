/*
 * Finds the title, price, discount-percent and logo views of a new-sell product row in the source
 * view and assigns them to the holder. unbind clears all four fields and drops the holder. It must
 * be constructed before unbind, and unbind works a single time.
 */
package co.brivedex.easymarket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class HomeNewSellAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private HomeNewSellAdapter.ContactViewHolder target;

  public HomeNewSellAdapter$ContactViewHolder_ViewBinding(HomeNewSellAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    // If an id is missing or its view is not of the requested class, this throws an exception that
    // names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtOffPercent = Utils.findRequiredViewAsType(source, R.id.txtOffPercent, "field 'txtOffPercent'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeNewSellAdapter.ContactViewHolder target = this.target;
    // The null check guards against clearing twice. The second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txtPrice = null;
    target.txtOffPercent = null;
    target.imgLogo = null;
  }
}
