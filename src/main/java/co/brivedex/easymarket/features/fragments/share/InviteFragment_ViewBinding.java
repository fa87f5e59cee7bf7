/*
 * Connects InviteFragment's annotated fields to its inflated layout. The constructor looks up both
 * views, wires the share button to shareClick and loads two strings, and unbind undoes the view
 * parts.
 */
package co.brivedex.easymarket.features.fragments.share;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.easymarket.Core.customViews.Typewriter;
import co.brivedex.easymarket.R;

public class InviteFragment_ViewBinding implements Unbinder {
    private InviteFragment target;

    private View txtShare;

    public InviteFragment_ViewBinding(final InviteFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the layout lacks that id or holds a view of another type,
        // and the message names the field.
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", Typewriter.class);
        target.txtPersonInvite = Utils.findRequiredViewAsType(source, R.id.txtPersonInvite, "field 'txtPersonInvite'", TextView.class);


        txtShare = Utils.findRequiredView(source, R.id.txtShare, "method 'shareClick'");
        // The debouncing listener ignores a click that arrives before the previous one is handled,
        // so a double tap shares only once.
        txtShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareClick();
            }
        });

        Resources res = source.getContext().getResources();
        target.strInvite = res.getString(R.string.invite);
        target.strPersonInvite = res.getString(R.string.personInvite);

    }

    @Override
    public void unbind() {
        InviteFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of running again; the two
        // strings stay on the fragment.
        this.target = null;

        target.edtCode = null;
        target.txtPersonInvite = null;


        txtShare.setOnClickListener(null);
        txtShare = null;
    }
}
