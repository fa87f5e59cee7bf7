/*
 * Binds a category row's title, description, logo and cover views into the holder of
 * CategoryAdapter by id. unbind nulls all four fields and may run only once per binding.
 */
package co.brivedex.easymarket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class CategoryAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.ContactViewHolder target;

  public CategoryAdapter$ContactViewHolder_ViewBinding(CategoryAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the row layout lacks that id or the view
    // there has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txtDesc = null;
    target.imgLogo = null;
    target.imgCover = null;
  }
}
