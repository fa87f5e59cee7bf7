/*
 * Connects BasketFragment to its inflated layout. The constructor looks up each required view by
 * id and type, assigns it to the fragment's fields, and resolves the two string fields from
 * resources. It also wires the delete icon and payment layer to delete and nextStage through
 * debouncing click listeners. unbind reverses this once, nulling every view field and detaching
 * both click listeners while leaving the string fields set.
 */
package co.brivedex.easymarket.features.fragments.basket;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class BasketFragment_ViewBinding implements Unbinder {
  private BasketFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View imgDeleteView;

  private View layerPaymentView;

  public BasketFragment_ViewBinding(final BasketFragment target, View source) {
    this.target = target;

    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txtTotalPrice, "field 'txtTotalPrice'", TextView.class);
    target.txtOffPrice = Utils.findRequiredViewAsType(source, R.id.txtOffPrice, "field 'txtOffPrice'", TextView.class);
    target.txtOffPercent = Utils.findRequiredViewAsType(source, R.id.txtOffPercent, "field 'txtOffPercent'", TextView.class);
    target.txtCountBasket = Utils.findRequiredViewAsType(source, R.id.txtCountBasket, "field 'txtCountBasket'", TextView.class);
    View view;
    // Looked up as a plain View first because this view serves both a field and a click method;
    // the description names both in the missing-view error.
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'delete'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    // Debouncing listener: repeated taps in quick succession run delete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.layerPayment, "field 'layerPayment' and method 'nextStage'");
    target.layerPayment = Utils.castView(view, R.id.layerPayment, "field 'layerPayment'", ConstraintLayout.class);
    layerPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStage();
      }
    });
    target.Refresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'Refresh'", SwipeRefreshLayout.class);
    // empty_view is declared as a plain View, so no type cast is needed.
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.empty_title1 = Utils.findRequiredViewAsType(source, R.id.empty_view_title1, "field 'empty_title1'", TextView.class);
    target.empty_title2 = Utils.findRequiredViewAsType(source, R.id.empty_view_title2, "field 'empty_title2'", TextView.class);
    target.empty_image = Utils.findRequiredViewAsType(source, R.id.empty_view_image, "field 'empty_image'", ImageView.class);
    target.empty_btn = Utils.findRequiredViewAsType(source, R.id.empty_view_btn, "field 'empty_btn'", Button.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getString without arguments yields the raw countBasket format string, placeholders unfilled.
    target.strCount = res.getString(R.string.countBasket);
    target.strBasket = res.getString(R.string.basket);
  }

  @Override
  public void unbind() {
    BasketFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProduct = null;
    target.txtTotalPrice = null;
    target.txtOffPrice = null;
    target.txtOffPercent = null;
    target.txtCountBasket = null;
    target.imgDelete = null;
    target.layerPayment = null;
    target.Refresh = null;
    target.empty_view = null;
    target.empty_title1 = null;
    target.empty_title2 = null;
    target.empty_image = null;
    target.empty_btn = null;

    // Listeners are removed so the views no longer reach the fragment through their click
    // callbacks.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    layerPaymentView.setOnClickListener(null);
    layerPaymentView = null;
  }
}
