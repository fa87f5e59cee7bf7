/*
 * Connects WalletFragment to its inflated layout. The constructor looks up each required view by
 * id into the fragment's fields, wires debounced click listeners on the charge and back views to
 * chargeClick and backClick, and reads three string resources. unbind undoes the view and listener
 * bindings, and it may be called only once.
 */
package co.brivedex.easymarket.features.fragments.wallet;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

import com.wang.avi.AVLoadingIndicatorView;

public class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  private View chargeMoneyBagView;

  private View imgBackView;

  /**
   * findRequiredViewAsType throws if an id is missing or has the wrong type, so the layout must
   * contain every one of these views.
   */
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", NestedScrollView.class);
    target.empty_title1 = Utils.findRequiredViewAsType(source, R.id.empty_view_title1, "field 'empty_title1'", TextView.class);
    target.empty_title2 = Utils.findRequiredViewAsType(source, R.id.empty_view_title2, "field 'empty_title2'", TextView.class);
    target.empty_image = Utils.findRequiredViewAsType(source, R.id.empty_view_image, "field 'empty_image'", ImageView.class);
    target.empty_btn = Utils.findRequiredViewAsType(source, R.id.empty_view_btn, "field 'empty_btn'", Button.class);
    target.rvTransaction = Utils.findRequiredViewAsType(source, R.id.rvTransaction, "field 'rvTransaction'", RecyclerView.class);
    target.Loading = Utils.findRequiredViewAsType(source, R.id.Loading, "field 'Loading'", AVLoadingIndicatorView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txtMoney, "field 'txtMoney'", TextView.class);
    // One local variable is reused for both click views; the fields keep each view so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.charge_money_bag, "method 'chargeClick'");
    chargeMoneyBagView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chargeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'backClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // wallet and strWallet read the same string resource.
    target.wallet = res.getString(R.string.wallet);
    target.strWallet = res.getString(R.string.wallet);
    target.strNoHeader = res.getString(R.string.noHeader);
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The string fields stay set; only the views and listeners are released.
    target.empty_view = null;
    target.empty_title1 = null;
    target.empty_title2 = null;
    target.empty_image = null;
    target.empty_btn = null;
    target.rvTransaction = null;
    target.Loading = null;
    target.txtMoney = null;

    chargeMoneyBagView.setOnClickListener(null);
    chargeMoneyBagView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
