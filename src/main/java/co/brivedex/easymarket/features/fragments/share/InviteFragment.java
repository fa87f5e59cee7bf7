/*
 * Shows the user's invite code with a typing animation and lets the user share it with an invite
 * text. initData injects the API and builds the presenter, and setupViews prepares a progress
 * dialog and asks the presenter to load. On success the presenter calls showInvite, which fills
 * edtCode and the shareText field that shareClick later sends.
 */
package co.brivedex.easymarket.features.fragments.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Core.customViews.Typewriter;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.common.share.ShareHelper;
import co.brivedex.easymarket.data.invite.InviteResponse;
import co.brivedex.easymarket.features.fragments.BaseFragment;

public class InviteFragment extends BaseFragment implements InviteView {

    @BindView(R.id.edtCode)
    Typewriter edtCode;
    @BindView(R.id.txtPersonInvite)
    TextView txtPersonInvite;
    @BindString(R.string.invite)
    String strInvite;
    @BindString(R.string.personInvite)
    String strPersonInvite;


    ApiInterface apiInterface;

    private InvitePresenter presenter;
    private ProgressDialog progressDialog;
    /**
     * Starts empty, so a share tap before showInvite has run sends an empty text rather than null.
     */
    private String shareText = "";
    /**
     * Set only by requireHostActivity; setupInvite and shareClick dereference it, so it must be
     * set before either of them runs.
     */
    private FragmentActivity activity;

    private void setupInvite() {

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.please_wait));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        // Needs presenter and activity to be set already, by initData and requireHostActivity;
        // without them this method throws NullPointerException.
        presenter.loadInvite();

    }


    @Override
    public void setupViews() {
        setupInvite();
    }

    @Override
    public void initData() {
        // Fills apiInterface before it is handed to the repository, which keeps only the first
        // ApiInterface it ever receives.
        App.getInstance().getAppComponent().inject(this);
        // The presenter's constructor also passes itself back through setPresenter, so the field
        // ends up holding the same object twice over.
        presenter = new InvitePresenterImpl(this, InviteRepositoryImpl.getInstance(apiInterface));
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    @Override
    public void releaseResources() {
        presenter.onDestroy();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite;
    }

    @Override
    public String getTitle() {
        return strInvite;
    }

    @Override
    public void showError() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showInvite(InviteResponse response) {

        edtCode.setCharacterDelay(150);
        // A null or empty code is shown as " - "; any other code is typed out one character at a
        // time, with the delay set above.
        edtCode.animateText(response.getResults().getInviteCode() != null && !response.getResults().getInviteCode().equals("") ? "" + response.getResults().getInviteCode() : " - ");
        // The share text is the invite text, a newline, a fixed label, and the same code or " - "
        // fallback that is shown on screen.
        shareText = response.getResults().getInviteText() + "\n" + " کد معرف : " + (response.getResults().getInviteCode() != null && !response.getResults().getInviteCode().equals("") ? "" + response.getResults().getInviteCode() : " - ");

    }

    @Override
    public void showMessage(String message) {

    }

    @OnClick(R.id.txtShare)
    void shareClick() {
        ShareHelper.share(activity, activity.getResources().getString(R.string.app_name), "" + shareText);
    }

    @Override
    public void setPresenter(InvitePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Any host that is not FragmentActivity throws ClassCastException here.
     */
    @Override
    public FragmentActivity requireHostActivity(Activity activity) {
        this.activity = (FragmentActivity) activity;
        return this.activity;
    }

}
