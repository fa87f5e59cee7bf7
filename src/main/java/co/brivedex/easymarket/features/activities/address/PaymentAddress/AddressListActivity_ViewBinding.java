/*
 * Connects an AddressListActivity to its inflated layout. The constructor finds every required
 * view by id, stores it in the activity's field, wires seven click targets to activity methods and
 * copies five string resources into the activity. unbind reverses the view side by nulling the
 * fields and removing the listeners, and it may run only once per binding. Construct it only after
 * the layout exists under source, because a missing id makes ButterKnife's lookup throw rather
 * than leave a null field.
 */
package co.brivedex.easymarket.features.activities.address.PaymentAddress;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class AddressListActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can clear the activity's fields. It is set to null afterwards, which is
     * how a second unbind is detected.
     */
    private AddressListActivity target;

    /**
     * Every view with a click handler is kept here, whether or not the activity also has a field
     * for it, so unbind can remove its listener. imgBack, timeLayout and layoutAddCredit can be
     * reached only through these fields.
     */
    private View viewImgBack;
    private View viewImgShow;
    private View viewLayoutPayCredit;
    private View viewTxtAddNewAddress;
    private View viewTimeLayout;
    private View viewLayoutPayCash;
    private View viewLayoutAddCredit;

    /**
     * source must be the view whose subtree holds every id used below. Its Context also supplies
     * the string resources read at the end.
     */
    public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message raised when the id is
        // absent or the view is not of the given class.
        target.rvOrderAddress = Utils.findRequiredViewAsType(source, R.id.rvOrderAddress, "field 'rvOrderAddress'", RecyclerView.class);
        target.edtDec = Utils.findRequiredViewAsType(source, R.id.edtDec, "field 'edtDec'", EditText.class);
        // A view that has both a field and a click handler is found once as a plain View and then
        // cast, so the same instance gets both the field and the listener.
        view = Utils.findRequiredView(source, R.id.imgShow, "field 'imgShow' and method 'showAddressList'");
        target.imgShow = Utils.castView(view, R.id.imgShow, "field 'imgShow'", ImageView.class);
        viewImgShow = view;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes the listener. The debouncing base ignores a tap that follows another too
        // closely, so one double tap does not call showAddressList twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showAddressList();
            }
        });
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        // Field names need not match ids. txtFactorNumber is bound to txtTitle, and further down
        // txtLoading, loadingCard and viewAddress are bound to textViewf5, CardView and view3.
        target.txtFactorNumber = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtFactorNumber'", TextView.class);
        target.txtState = Utils.findRequiredViewAsType(source, R.id.txtState, "field 'txtState'", TextView.class);
        target.txtWalletPrice = Utils.findRequiredViewAsType(source, R.id.txtWalletPrice, "field 'txtWalletPrice'", TextView.class);
        target.txtTitleMarket = Utils.findRequiredViewAsType(source, R.id.txtTitleMarket, "field 'txtTitleMarket'", TextView.class);
        target.txtMarketDesc = Utils.findRequiredViewAsType(source, R.id.txtMarketDesc, "field 'txtMarketDesc'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
        target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txtPercent, "field 'txtPercent'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        target.txtPost = Utils.findRequiredViewAsType(source, R.id.txtPost, "field 'txtPost'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txtTotalPrice, "field 'txtTotalPrice'", TextView.class);
        target.txtCreditMsg = Utils.findRequiredViewAsType(source, R.id.txtCreditMsg, "field 'txtCreditMsg'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
        target.txtTimeDesc = Utils.findRequiredViewAsType(source, R.id.txtTimeDesc, "field 'txtTimeDesc'", TextView.class);
        target.layoutPostPrice = Utils.findRequiredViewAsType(source, R.id.layoutPostPrice, "field 'layoutPostPrice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txtAddNewAddress, "field 'txtAddNewAddress' and method 'addNewAddress'");
        target.txtAddNewAddress = Utils.castView(view, R.id.txtAddNewAddress, "field 'txtAddNewAddress'", TextView.class);
        viewTxtAddNewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addNewAddress();
            }
        });
        target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layoutAddress, "field 'layoutAddress'", RelativeLayout.class);
        target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", ConstraintLayout.class);
        target.txtLoading = Utils.findRequiredViewAsType(source, R.id.textViewf5, "field 'txtLoading'", TextView.class);
        target.loadingCard = Utils.findRequiredViewAsType(source, R.id.CardView, "field 'loadingCard'", CardView.class);
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", ConstraintLayout.class);
        // findRequiredView takes no type here, so viewAddress stays a plain View.
        target.viewAddress = Utils.findRequiredView(source, R.id.view3, "field 'viewAddress'");
        view = Utils.findRequiredView(source, R.id.layoutPayCredit, "field 'layoutPayCredit' and method 'credit'");
        target.layoutPayCredit = Utils.castView(view, R.id.layoutPayCredit, "field 'layoutPayCredit'", RelativeLayout.class);
        viewLayoutPayCredit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.credit();
            }
        });
        target.layoutPaymentBtns = Utils.findRequiredViewAsType(source, R.id.layoutPaymentBtns, "field 'layoutPaymentBtns'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.layoutPayCash, "field 'layoutPayCash' and method 'cash'");
        target.layoutPayCash = Utils.castView(view, R.id.layoutPayCash, "field 'layoutPayCash'", RelativeLayout.class);
        viewLayoutPayCash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cash();
            }
        });
        // The activity has no imgBack field, so only the local variable and viewImgBack hold this
        // view.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'backPress'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.backPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.timeLayout, "method 'timeLayout'");
        viewTimeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.timeLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAddCredit, "method 'layoutAddCredit'");
        viewLayoutAddCredit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.layoutAddCredit();
            }
        });

        // The strings are resolved once, at bind time, from the source view's context. unbind
        // leaves them in place, since they hold no view.
        Context context = source.getContext();
        Resources res = context.getResources();
        // Each string must exist in the app's resources, or getString throws
        // Resources.NotFoundException.
        target.strAddAddressFirst = res.getString(R.string.addAddressFirst);
        target.strNoCredit = res.getString(R.string.noCredit);
        target.strHaveCredit = res.getString(R.string.haveCredit);
        target.strOrderLoading = res.getString(R.string.regOrderLoading);
        target.strFastTimeDelivery = res.getString(R.string.fastTimeDelivery);
    }

    @Override
    public void unbind() {
        AddressListActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call fails the check above.
        this.target = null;

        // Nulling these fields lets the views be released along with the layout even if the
        // activity object outlives it. The string fields are left as they are.
        target.rvOrderAddress = null;
        target.edtDec = null;
        target.imgShow = null;
        target.imgLogo = null;
        target.txtFactorNumber = null;
        target.txtState = null;
        target.txtWalletPrice = null;
        target.txtTitleMarket = null;
        target.txtMarketDesc = null;
        target.txtAddress = null;
        target.txtPercent = null;
        target.txtPrice = null;
        target.txtPost = null;
        target.txtDate = null;
        target.txtTotalPrice = null;
        target.txtCreditMsg = null;
        target.txtTime = null;
        target.txtTimeDesc = null;
        target.layoutPostPrice = null;
        target.txtAddNewAddress = null;
        target.layoutAddress = null;
        target.layout_loading = null;
        target.txtLoading = null;
        target.loadingCard = null;
        target.addressLayout = null;
        target.viewAddress = null;
        target.layoutPayCredit = null;
        target.layoutPaymentBtns = null;
        target.layoutPayCash = null;

        // Removing each listener drops the view's reference to the activity that the listener
        // captured.
        viewImgShow.setOnClickListener(null);
        viewImgShow = null;
        viewTxtAddNewAddress.setOnClickListener(null);
        viewTxtAddNewAddress = null;
        viewLayoutPayCredit.setOnClickListener(null);
        viewLayoutPayCredit = null;
        viewLayoutPayCash.setOnClickListener(null);
        viewLayoutPayCash = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTimeLayout.setOnClickListener(null);
        viewTimeLayout = null;
        viewLayoutAddCredit.setOnClickListener(null);
        viewLayoutAddCredit = null;
    }
}
