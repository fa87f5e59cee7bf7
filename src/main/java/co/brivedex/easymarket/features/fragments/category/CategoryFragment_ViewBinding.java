/*
 * Looks up CategoryFragment's list, swipe layout and slider in the inflated view, reads the title
 * string, and clears the view fields again on unbind.
 */
package co.brivedex.easymarket.features.fragments.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

import com.glide.slider.library.SliderLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or has
    // the wrong type.
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
    target.Refresh = Utils.findRequiredViewAsType(source,R.id.swipeRefreshLayout,"field 'Refresh'", SwipeRefreshLayout.class);
    target.slider=Utils.findRequiredViewAsType(source,R.id.slider,"field 'slider'", SliderLayout.class);
    // Read eagerly from the view's context when binding happens.
    target.strCategory = source.getContext().getResources().getString(R.string.category);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. strCategory keeps its value.
    target.rvCategory = null;
    target.Refresh = null;
    target.slider=null;
  }
}
