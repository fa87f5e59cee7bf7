/*
 * Connects RateServiceActivity to its layout with ButterKnife. The constructor looks up each view
 * in the source view, stores it in the matching activity field, and wires the two click targets to
 * backPress and sendRate. unbind reverses this by nulling the fields and removing the listeners,
 * and it may run only once per binding.
 */
package co.brivedex.easymarket.features.activities.rate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class RateServiceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private RateServiceActivity target;

  /**
   * Kept only so unbind can detach the back-click listener.
   */
  private View imgBackView;

  private View sendRateView;

  /**
   * Every lookup is required: if the layout lacks an id, ButterKnife fails with the quoted
   * description naming the field or method.
   */
  public RateServiceActivity_ViewBinding(final RateServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backPress'");
    // The back view is looked up as a plain View for the listener and cast to ImageView for the
    // field.
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a burst of taps calls backPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backPress();
      }
    });
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.txtTitleMarket = Utils.findRequiredViewAsType(source, R.id.txtTitleMarket, "field 'txtTitleMarket'", TextView.class);
    target.txtMarketDesc = Utils.findRequiredViewAsType(source, R.id.txtMarketDesc, "field 'txtMarketDesc'", TextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txtState, "field 'txtState'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.edtRate = Utils.findRequiredViewAsType(source, R.id.edtRate, "field 'edtRate'", EditText.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", ConstraintLayout.class);
    target.CardViewLayout = Utils.findRequiredViewAsType(source, R.id.CardView, "field 'CardViewLayout'", CardView.class);
    // txtSendRate has no field and only its click is bound. The click is debounced in the same
    // way, so a double tap does not send the rating twice.
    view = Utils.findRequiredView(source, R.id.txtSendRate, "method 'sendRate'");
    sendRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendRate();
      }
    });
  }

  @Override
  public void unbind() {
    RateServiceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgLogo = null;
    target.txtTitleMarket = null;
    target.txtMarketDesc = null;
    target.txtState = null;
    target.txtAddress = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.txtPrice = null;
    target.edtRate = null;
    target.rvProduct = null;
    target.layout_loading = null;
    target.CardViewLayout = null;

    // Removing the listeners stops the views from keeping a reference to the cleared target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    sendRateView.setOnClickListener(null);
    sendRateView = null;
  }
}
