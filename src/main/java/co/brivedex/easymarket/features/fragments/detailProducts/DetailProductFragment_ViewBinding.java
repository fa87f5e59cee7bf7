/*
 * Binds DetailProductFragment's ten view fields and its title string from the inflated layout. It
 * wires the slider container, plus and minus views to the fragment's sliderLayout, add and minus
 * methods through DebouncingOnClickListener, which ignores a click arriving while another
 * dispatched click is still being processed. unbind nulls every view field and detaches the three
 * listeners. A second unbind throws.
 */
package co.brivedex.easymarket.features.fragments.detailProducts;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

import com.glide.slider.library.SliderLayout;

public class DetailProductFragment_ViewBinding implements Unbinder {
  private DetailProductFragment target;

  /**
   * Kept so unbind can detach the listeners it attached here.
   */
  private View sliderClickView;
  private View addClickView;
  private View minusClickView;

  public DetailProductFragment_ViewBinding(final DetailProductFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.layoutWebview = Utils.findRequiredViewAsType(source,R.id.layoutWebview,"field 'layoutWebview'", CardView.class);
    target.txtProductTitle = Utils.findRequiredViewAsType(source, R.id.txtProductTitle, "field 'txtProductTitle'", TextView.class);
    target.txtOffPercent = Utils.findRequiredViewAsType(source, R.id.txtOffPercent, "field 'txtOffPercent'", TextView.class);
    target.txtProductPrice = Utils.findRequiredViewAsType(source, R.id.txtProductPrice, "field 'txtProductPrice'", TextView.class);
    target.txtNewPrice = Utils.findRequiredViewAsType(source, R.id.txtNewPrice, "field 'txtNewPrice'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.txtCnts= Utils.findRequiredViewAsType(source, R.id.txtCnts,"field 'txtCnts'", TextView.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", ConstraintLayout.class);


    View view;
    // findRequiredView throws if the layout lacks this id, so all three click targets must exist
    // in the layout.
    view = Utils.findRequiredView(source, R.id.sliderLayout, "method 'sliderLayout'");
    sliderClickView=view;
    // Debouncing keeps a fast double tap from adding or removing two items at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sliderLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPluse, "method 'add'");
    addClickView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMinus, "method 'minus'");
    minusClickView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minus();
      }
    });



    // Read eagerly, and left in place by unbind.
    target.strDetailTitle = source.getContext().getResources().getString(R.string.productDetail);

  }

  @Override
  public void unbind() {
    DetailProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.webview = null;
    target.layoutWebview=null;
    target.txtProductTitle = null;
    target.txtOffPercent = null;
    target.txtProductPrice = null;
    target.txtNewPrice = null;
    target.txtDesc = null;
    target.txtCnts=null;
    target.slider = null;
    target.layout_loading=null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it alive.
    sliderClickView.setOnClickListener(null);
    sliderClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    minusClickView.setOnClickListener(null);
    minusClickView = null;

  }
}
