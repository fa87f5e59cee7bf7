/*
 * Shows the list of notifications. A presenter loads them, and the fragment keeps the last list it
 * received and renders it. Typing in the search box narrows the shown items by title without a new
 * request. Pull-to-refresh runs the same load again, and tapping an item hides the keyboard and
 * opens a bottom sheet with its details. initData must run before setupViews, because setupList
 * calls presenter.loadMessages. requireHostActivity must have stored the host activity before any
 * method that reads activity.
 */
package co.brivedex.easymarket.features.fragments.message;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import butterknife.BindString;
import butterknife.BindView;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.Notifications;
import co.brivedex.easymarket.Models.Messages.Messages;
import co.brivedex.easymarket.Sheets.MessageDetailsSheet;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.utils.format.PriceFormatter;
import co.brivedex.easymarket.adapter.MessagesAdapter;
import co.brivedex.easymarket.features.fragments.BaseFragment;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements MessageView , MessagesAdapter.MessageClickListener {
    @Inject
    RequestManager requestManager;
    @Inject
    ApiInterface apiInterface;
    private MessagePresenter presenter;
    private FragmentActivity activity;
    private MessagesAdapter adapter;
    /**
     * Last list received from the server, kept unfiltered so each search starts from the full set;
     * null until the first successful load, or when the response carries no results object.
     */
    private List<Notifications> notifications;
    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout Refresh;
    @BindView(R.id.empty_view)
    View empty_view;

    @BindString(R.string.messageList)
    String strMessageList;

    @BindView(R.id.empty_view_title1)
    TextView empty_title1;
    @BindView(R.id.empty_view_title2)
    TextView empty_title2;
    @BindView(R.id.empty_view_image)
    ImageView empty_image;
    @BindView(R.id.empty_view_btn)
    Button empty_btn;


    private void setupList() {
         Refresh.setColorSchemeResources(R.color.refresh1, R.color.refresh2, R.color.refresh3);
        rvMessage.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        // Created before loadMessages is called below, so a response finds an adapter to fill.
        adapter = new MessagesAdapter(requestManager,this);
        rvMessage.setAdapter(adapter);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing before the first load has nothing to filter, so the change is ignored.
                if (notifications != null && adapter != null) {
                    List<Notifications> filteredMessages = filterMessages(notifications, s.toString());
                    adapter.syncItems(filteredMessages);
                    // Jumps back to the top so the first match is visible after the list shrinks.
                    rvMessage.scrollToPosition(0);
                }
            }
        });


        // The first load starts as soon as the list is set up; the refresh listener below repeats
        // the same call.
        presenter.loadMessages();


        //region List Refresh

        Refresh.setOnRefreshListener(() -> presenter.loadMessages());

        //endregion


    }

    /**
     * Case-insensitive substring match on the title that keeps list order, and an empty query
     * matches every item. E.g. the query "Sale" keeps the titles "Big sale" and "SALES" but drops
     * "Offer".
     */
    private List<Notifications> filterMessages(List<Notifications> notifications, String query) {
        query = query.toLowerCase();
        List<Notifications> filteredList = new ArrayList<>();
        for (Notifications message : notifications) {
            String messageTitle = message.getTitle().toLowerCase();
            if (messageTitle.contains(query)) {
                filteredList.add(message);
            }
        }
        return filteredList;
    }

    /**
     * Mode 0 sets the empty text, mode 1 the no-internet text, and mode 2 hides the empty view and
     * shows the list; any other value only makes the empty view visible.
     */
    private void showEmptyState(int mode) {
        empty_view.setVisibility(View.VISIBLE);

        switch (mode) {
            case 0:
                empty_title1.setText(activity.getResources().getString(R.string.messageEmpty));
                break;
            case 1:
                empty_title1.setText(activity.getResources().getString(R.string.nointernet));
                break;
            case 2:
                empty_view.setVisibility(View.GONE);
                rvMessage.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setupViews() {
        setupList();
    }

    @Override
    public void initData() {
        // Injection must come first, because the repository below is built from the injected
        // apiInterface.
        App.getInstance().getAppComponent().inject(this);
        // The presenter's constructor also calls setPresenter, so this field ends up holding the
        // same object twice over.
        presenter = new MessagePresenterImpl(this, MessageRepository.getInstance(apiInterface));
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
        return R.layout.fragment_message;
    }

    @Override
    public String getTitle() {
        return strMessageList;
    }

    @Override
    public void showServerError() {
        // Stops the refresh spinner here too, so a failed pull-to-refresh doesn't keep spinning.
        Refresh.setRefreshing(false);
        SnackbarUtils.show(activity, rvMessage, activity.getResources().getString(R.string.serverErorr));
    }

    @Override
    public void onMessageClicked(Notifications message) {

        // Closes any keyboard the search box opened before the sheet is shown.
        PriceFormatter.hideKeyboard(rvMessage);

        MessageDetailsSheet detailsSheet = MessageDetailsSheet.newInstance(message);
        detailsSheet.show(activity.getSupportFragmentManager() , detailsSheet.getTag());

    }

    @Override
    public void showMessages(Messages messages) {
        // Stores the raw list before choosing the state, so search works on what the server sent.
        notifications = messages.getResults() != null ? messages.getResults().getNotifications() : null;
        // A non-empty list shows the list (mode 2); a missing results object or an empty list
        // shows the empty text (mode 0).
        if (messages.getResults() != null && messages.getResults().getNotifications().size() > 0) {
            showEmptyState(2);
             if (adapter != null) {

                adapter.syncItems(notifications);
            }
        } else {
            showEmptyState(0);
        }
    }

    @Override
    public void setPresenter(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(activity, rvMessage, message);

    }

    @Override
    public FragmentActivity requireHostActivity(Activity activity) {
        // The cast expects the host to be a FragmentActivity and throws ClassCastException for any
        // other activity.
        this.activity = (FragmentActivity) activity;
        return this.activity;
    }

    @Override
    public void hideLoading() {
        Refresh.setRefreshing(false);

    }

    @Override
    public void showLoading() {
        Refresh.setRefreshing(true);

    }
}
