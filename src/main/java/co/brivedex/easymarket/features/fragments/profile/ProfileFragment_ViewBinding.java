/*
 * Connects a ProfileFragment to its inflated layout. The constructor assigns five view fields,
 * attaches a debouncing click listener to each of fourteen views that forwards to the matching
 * fragment method, and copies two string resources. Each listener view is also kept in a field of
 * its own, because unbind() must detach every listener and drop every reference. unbind() clears
 * the fragment link first, so a second call throws IllegalStateException, and it needs the
 * constructor to have completed.
 */
package co.brivedex.easymarket.features.fragments.profile;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the views; null once unbind has run.
     */
    private ProfileFragment target;

    /**
     * One field per click target, kept only so unbind can remove that view's listener.
     */
    private View avatarView;
    private View editView;
    private View signOutView;
    private View manageAddressView;
    private View chatView;
    private View callView;
    private View ordersView;
    private View messagesView;
    private View guideView;
    private View rollsView;
    private View walletView;
    private View inviteView;
    private View aboutView;
    private View supportView;

    public ProfileFragment_ViewBinding(ProfileFragment target
            , View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of the wrong type makes it throw
        // IllegalStateException, and the quoted description names the field or method in that
        // error.
        target.refresh = Utils.findRequiredViewAsType(source
                , R.id.swipeRefreshLayout,
                "field 'refresh'", SwipeRefreshLayout.class);
        target.imgBackground = Utils.findRequiredViewAsType(source
                , R.id.imgBackground,
                "field 'imgBackground'", ImageView.class);

        // imgAvatar is both a field and a click target, so it is found once as a plain View, cast
        // for the field, and the same view gets the listener.
        View viewAvatar;
        viewAvatar = Utils.findRequiredView(source
                , R.id.imgAvatar,
                "field 'imgAvatar' and method 'editProfileClick'");

        target.imgAvatar = Utils.castView(viewAvatar, R.id.imgAvatar,
                "field 'imgAvatar'", ImageView.class);
        avatarView = viewAvatar;
        viewAvatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Tapping the avatar and tapping imgEdit both call editProfileClick.
                target.editProfileClick();
            }
        });

        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName,
                "field 'txtName'", TextView.class);
        target.txtWalletPrice = Utils.findRequiredViewAsType(source
                , R.id.txtWalletPrice,
                "field 'txtWalletPrice'", TextView.class);
        // Views that only take clicks are never cast or stored in the fragment; they are found as
        // plain View objects.
        editView = Utils.findRequiredView(source
                , R.id.imgEdit, "method 'editProfileClick'");
        // DebouncingOnClickListener collapses rapid repeated taps into a single call.
        editView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editProfileClick();
            }
        });

        // signOutClick only opens the confirmation dialog; nothing is cleared until the user
        // confirms there.
        signOutView = Utils.findRequiredView(source
                , R.id.imgSignOut, "method 'signOutClick'");
        signOutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signOutClick();
            }
        });

        manageAddressView = Utils.findRequiredView(source
                , R.id.txtManageAddressList, "method 'manageAddressListClick'");
        manageAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.manageAddressListClick();
            }
        });

        // txtChat calls chat(), while txtMessages further down calls chatClick(); the two ids lead
        // to different handlers.
        chatView = Utils.findRequiredView(source
                , R.id.txtChat, "method 'chat'");
        chatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chat();
            }
        });

        callView = Utils.findRequiredView(source
                , R.id.txtCall, "method 'call'");
        callView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.call();
            }
        });

        ordersView = Utils.findRequiredView(source
                , R.id.txtOrders, "method 'orderClick'");
        ordersView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.orderClick();
            }
        });

        messagesView = Utils.findRequiredView(source
                , R.id.txtMessages, "method 'chatClick'");
        messagesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chatClick();
            }
        });

        guideView = Utils.findRequiredView(source
                , R.id.txtGuide, "method 'Guide'");
        guideView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Guide();
            }
        });

        rollsView = Utils.findRequiredView(source
                , R.id.txtRolls, "method 'rolls'");
        rollsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rolls();
            }
        });

        // ConstraintLayouts is wired to wallet() and constraintLayout23 to invite(). Both are
        // bound as plain Views, so any view type is accepted.
        walletView = Utils.findRequiredView(source
                , R.id.ConstraintLayouts, "method 'wallet'");
        walletView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wallet();
            }
        });

        inviteView = Utils.findRequiredView(source
                , R.id.constraintLayout23, "method 'invite'");
        inviteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.invite();
            }
        });

        aboutView = Utils.findRequiredView(source
                , R.id.txtAbout, "method 'aboutClick'");
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aboutClick();
            }
        });

        supportView = Utils.findRequiredView(source
                , R.id.txtSupport, "method 'supClick'");
        supportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.supClick();
            }
        });

        // The strings are read through the source view's context, so they match that layout's
        // configuration; unbind does not clear them.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strNoHeader = res.getString(R.string.noHeader);
        target.strNumber = res.getString(R.string.supNumber);
    }

    @Override
    public void unbind() {
        final ProfileFragment target = this.target;
        // Clearing target before anything else makes a second unbind fail at once instead of
        // touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the five view fields are nulled; the two strings set by the constructor stay on the
        // fragment.
        target.refresh = null;
        target.imgBackground = null;
        target.imgAvatar = null;
        target.txtName = null;
        target.txtWalletPrice = null;

        // Each stored view loses its listener before its reference is dropped, so a view still
        // held elsewhere can no longer call into the fragment.
        avatarView.setOnClickListener(null);
        avatarView = null;
        editView.setOnClickListener(null);
        editView = null;
        signOutView.setOnClickListener(null);
        signOutView = null;
        manageAddressView.setOnClickListener(null);
        manageAddressView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        callView.setOnClickListener(null);
        callView = null;
        ordersView.setOnClickListener(null);
        ordersView = null;
        messagesView.setOnClickListener(null);
        messagesView = null;
        guideView.setOnClickListener(null);
        guideView = null;
        rollsView.setOnClickListener(null);
        rollsView = null;
        walletView.setOnClickListener(null);
        walletView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        supportView.setOnClickListener(null);
        supportView = null;
    }
}
