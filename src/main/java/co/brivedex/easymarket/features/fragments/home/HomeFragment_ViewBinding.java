/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each view by id, assigns
 * it to the fragment's package-private fields and then reads the home title string; unbind later
 * drops the view references. Each instance binds one fragment once.
 */
package co.brivedex.easymarket.features.fragments.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

import com.glide.slider.library.SliderLayout;

public class HomeFragment_ViewBinding implements Unbinder{
    private HomeFragment target;
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from source or the view has a different
        // class. A layout change that drops or retypes one of these views therefore fails here, at
        // bind time.
        target.rvNewSell = Utils.findRequiredViewAsType(source, R.id.rvNewSell,"field 'rvNewSell'", RecyclerView.class);
        target.rvTopSell = Utils.findRequiredViewAsType(source, R.id.rvTopSell,"field 'rvTopSell'", RecyclerView.class);
        target.rvSpecialSell = Utils.findRequiredViewAsType(source, R.id.rvSpecialSell,"field 'rvSpecialSell'", RecyclerView.class);
        target.layout_topsell = Utils.findRequiredViewAsType(source, R.id.layout_topsell,"field 'layout_topsell'", CardView.class);
        target.layoutNewSell = Utils.findRequiredViewAsType(source, R.id.layoutNewSell,"field 'layoutNewSell'", ConstraintLayout.class);
        target.txtTitleSpecial = Utils.findRequiredViewAsType(source, R.id.txtTitleSpecial,"field 'txtTitleSpecial'", TextView.class);
        target.Refresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout,"field 'Refresh'", SwipeRefreshLayout.class);
        target.slider = Utils.findRequiredViewAsType(source, R.id.slider,"field 'slider'", SliderLayout.class);

        //Resources code starts from here.
        Context context = source.getContext();
        // The title comes from the root view's context, so it follows that context's resources.
        Resources resources = context.getResources();
        target.strHome= resources.getString(R.string.home);

    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, because the first one sets this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only views are cleared; strHome keeps its value after unbind.
        target.rvNewSell=null;
        target.rvTopSell=null;
        target.rvSpecialSell=null;
        target.layout_topsell=null;
        target.layoutNewSell=null;
        target.txtTitleSpecial=null;
        target.Refresh=null;
        target.slider=null;
    }

}
