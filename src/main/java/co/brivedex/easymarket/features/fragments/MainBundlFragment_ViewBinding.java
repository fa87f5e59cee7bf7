/*
 * Binds MainBundlFragment's three view fields by id and type from a source view, failing if any is
 * missing, and unbind clears them exactly once.
 */
package co.brivedex.easymarket.features.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

import com.wang.avi.AVLoadingIndicatorView;

public class MainBundlFragment_ViewBinding implements Unbinder {
  private MainBundlFragment target;

  public MainBundlFragment_ViewBinding(MainBundlFragment target, View source) {
    this.target = target;

    target.imgSlider = Utils.findRequiredViewAsType(source, R.id.slider_image, "field 'imgSlider'", ImageView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'txtDescription'", TextView.class);
    target.Loading = Utils.findRequiredViewAsType(source, R.id.Loading, "field 'Loading'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    MainBundlFragment target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSlider = null;
    target.txtDescription = null;
    target.Loading = null;
  }
}
