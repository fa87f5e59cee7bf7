/*
 * Shows a support chat thread and lets the user send messages to it. injectDependencies injects
 * the fields and builds a ChatPresenterImpl over the shared ChatRepository. initViews then sets up
 * the reversed message list and the input listeners, and starts the first load. The presenter
 * reports back through the ChatView callbacks, which toggle the spinner, the empty view and
 * snackbar errors. chatIndex, taken from the launching intent or from a local "ChatBroadcast"
 * broadcast, picks the list request, and every successful send is followed by a reload.
 */
package co.brivedex.easymarket.features.activities.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindString;
import butterknife.BindView;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.Chat;
import co.brivedex.easymarket.Models.BaseModel.ChatListRequest;
import co.brivedex.easymarket.Models.BaseModel.SendChat;
import co.brivedex.easymarket.Models.BaseModel.SendChatRequest;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.storage.LoginStorage;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.utils.format.PriceFormatter;
import co.brivedex.easymarket.adapter.ChatAdapter;
import co.brivedex.easymarket.features.activities.BaseActivity.AppBaseActivity;

import com.bumptech.glide.RequestManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

public class ChatActivity extends AppBaseActivity
        implements View.OnClickListener, ChatView {

    /**
     * Created in setupChatList and null until then, which is what scrollToBottom checks before
     * scrolling.
     */
    private ChatAdapter adapter;


    /**
     * The injected fields are package-private so that ChatActivityInjector can assign them
     * directly.
     */
    @Inject
    RequestManager requestManager;
    @Inject
    ApiInterface apiInterface;
    @Inject
    LoginStorage appSettings;
    /**
     * Set to this in injectDependencies and used wherever a Context or Resources object is needed,
     * including inside the anonymous listeners.
     */
    private ChatActivity activity;
    private LinearLayoutManager layoutManager;
    /**
     * Assigned twice with the same object: first by ChatPresenterImpl's constructor through
     * setPresenter, then by the assignment in injectDependencies.
     */
    private ChatPresenter presenter;
    private Vibrator vibrator;



    @BindString(R.string.chatSupport)
    String titleChat;

    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.empty_view_title1)
    TextView empty_title1;
    @BindView(R.id.empty_view_title2)
    TextView empty_title2;
    @BindView(R.id.empty_view_image)
    ImageView empty_image;
    @BindView(R.id.empty_view_btn)
    Button empty_btn;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_menu)
    ImageView toolbar_back;
    @BindView(R.id.reyclerview_message_list)
    RecyclerView rvChat;

    @BindView(R.id.fb_goBottom)
    FloatingActionButton fb_goBottom;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.edt_chatbox)
    EditText edtChatbox;

    @BindView(R.id.LoadingChat)
    AVLoadingIndicatorView LoadingChat;
    @BindView(R.id.LoadingView)
    AVLoadingIndicatorView LoadingView;


    /**
     * Zero means no chat id. setupChatList, onMessageSent and the receiver then request
     * ChatListRequest(true), and any other value is sent as ChatListRequest(chatIndex).
     */
    private int chatIndex;


    /**
     * NotificationHelper puts the chat id as text under "int". A numeric id becomes chatIndex, and
     * the reload makes the same request choice as setupChatList.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String chatId = intent.getStringExtra("int");
            Log.d("Notif  : onReceive", ": " + chatId);
            // A missing or non-numeric id leaves chatIndex unchanged, so the reload reuses the
            // last chat; for example, "abc" arriving while chatIndex is 7 reloads chat 7.
            if (chatId != null && chatId.matches("\\d+"))
                chatIndex = Integer.parseInt(chatId);
            presenter.loadChats(chatIndex == 0 ? new ChatListRequest(true) : new ChatListRequest(chatIndex));
        }
    };


    /**
     * initialize chat adapter and views
     */
    private void setupChatList() {


        // Bundle.getInt returns 0 when the "int" extra is absent, which falls into the no-id
        // branch below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            chatIndex = bundle.getInt("int");


        // Used only when a send is rejected, to give a 100 ms vibration alongside the shake
        // animation.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        toolbar_title.setText(titleChat);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout with stack-from-end draws adapter position 0 at the bottom edge, which is
        // why scrollToBottom targets position 0.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        rvChat.setLayoutManager(layoutManager);

        // The adapter gets the injected Glide RequestManager; its messages arrive later through
        // showChatList.
        adapter = new ChatAdapter(requestManager);
        rvChat.setAdapter(adapter);
        rvChat.setItemAnimator(new DefaultItemAnimator());

        if (chatIndex == 0)
            presenter.loadChats(new ChatListRequest(true));
        else
            presenter.loadChats(new ChatListRequest(chatIndex));


    }

    /**
     * initialize  listeners
     */
    private void setupListeners() {
        toolbar_back.setOnClickListener(this);
        fb_goBottom.setOnClickListener(this);
        imgSend.setOnClickListener(this);

        edtChatbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send icon turns active for any text that is not made only of CR/LF
                // characters: "hi" and " " enable it, while "" and "\n\n" disable it.
                // onMessageSent's setText("") also passes through here and resets the icon.
                if (!edtChatbox.getText().toString().isEmpty()
                        && !edtChatbox.getText().toString().matches("[\\n\\r]+"))
                    imgSend.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_sent));
                else
                    imgSend.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_sent_disable));

            }
        });

        //When recyclerview scroll to bottom, fab will show or hide
        fb_goBottom.hide();
        rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = llm.getItemCount();
                int lastVisiblePosition = llm.findLastVisibleItemPosition();
                // The button shows once the last visible position is within two of the item count;
                // with 20 items, a last visible position of 18 gives 18 + 2 >= 20. In this
                // reversed layout the highest positions sit at the top, so this happens near the
                // top of the list.
                if (lastVisiblePosition + 2 >= itemCount) {
                    fb_goBottom.show();
                }

            }
        });

    }

    /**
     * make chat scrolling to end
     */
    private void scrollToBottom() {
        if (adapter != null) {
            // Both calls target position 0, the bottom edge in this reversed layout; the offset
            // version pins that item to the list's start edge with no gap.
            layoutManager.scrollToPositionWithOffset(0, 0);
            rvChat.scrollToPosition(0);
        }
    }


    /**
     * @param statuse
     * show empty view with message and image
     */
    private void showEmptyState(int statuse) {

        // The view is made visible first, so status 2 hides it again, and any status other than 0,
        // 1 or 2 leaves it visible with its previous image and text.
        empty_view.setVisibility(View.VISIBLE);

        switch (statuse) {

            case 0:
                empty_image.setImageResource(R.drawable.empty_report);
                // The activity field is assigned in injectDependencies.
                empty_title1.setText(activity.getResources().getString(R.string.msgEmpty));
                break;


            case 1:
                empty_image.setImageResource(R.drawable.net);
                empty_title1.setText(activity.getResources().getString(R.string.nointernet));
                break;

            case 2: //hide empty view
                empty_view.setVisibility(View.GONE);
                break;

        }


    }

    /**
     * @param text
     * send chat request
     */
    private void sendMessage(String text) {

        presenter.sendChat(new SendChatRequest(text, true));
    }

    @Override
    public void onSendComplete() {

    }

    @Override
    public void injectDependencies() {
        ((App) getApplication()).getAppComponent().inject(this);
        // Injection has to come first because getInstance receives apiInterface, and
        // ChatRepository keeps only the ApiInterface from its first call.
        presenter = new ChatPresenterImpl(this, ChatRepository.getInstance(apiInterface));
        activity = this;
    }

    @Override
    public void releaseResources() {

        presenter.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void showServerError() {
        LoadingChat.hide();
        // The snackbar is anchored on the back button view.
        SnackbarUtils.show(activity, toolbar_back, activity.getResources().getString(R.string.serverErorr));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        setupChatList();
        setupListeners();

    }


    @Override
    public void showChatList(Chat chat) {
        LoadingChat.hide();
        // A null results object, a null message list and an empty list all lead to empty state 0.
        if (chat.getResults() != null && chat.getResults().getMessages() != null && chat.getResults().getMessages().size() > 0) {
            showEmptyState(2);
            adapter.setMessages(chat.getResults().getMessages());
            scrollToBottom();
        } else
            showEmptyState(0);
    }

    @Override
    public void onMessageSent(SendChat chat) {

        // After a successful send, the whole thread is reloaded with the same request choice as
        // setupChatList, then the input is cleared and the list is scrolled to the bottom.
        if (chatIndex == 0)
            presenter.loadChats(new ChatListRequest(true));
        else
            presenter.loadChats(new ChatListRequest(chatIndex));

        edtChatbox.setText("");
        scrollToBottom();
        showEmptyState(2);
    }


    @Override
    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;

    }


    @Override
    public void showError(String error) {
        LoadingChat.hide();
        SnackbarUtils.show(activity, toolbar_back, error);
    }

    @Override
    public void hideLoading() {
        LoadingChat.setVisibility(View.GONE);
        edtChatbox.setEnabled(true);
        imgSend.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // While a list load runs, typing and sending are blocked; hideLoading reverses these three
        // steps when the presenter's load reaches onFinish.
        edtChatbox.setEnabled(false);
        LoadingChat.setVisibility(View.VISIBLE);
        imgSend.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSendStart() {

    }


    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.toolbar_menu: //back to before page
                activity.onBackPressed();
                break;


            case R.id.img_send:

                // PriceFormatter.isValid decides whether the text may be sent; text it rejects
                // shakes the send icon and vibrates for 100 ms instead of sending.
                if (!PriceFormatter.isValid(edtChatbox.getText().toString())) {
                    imgSend.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_error));
                    vibrator.vibrate(100);
                } else
                    sendMessage(edtChatbox.getText().toString());
                break;
            case R.id.fb_goBottom:
                scrollToBottom();
                break;

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clearing here disposes in-flight loads and sends, so their callbacks do not reach a
        // paused screen; the receiver is unregistered for the same span.
        presenter.onDestroy();
        App.activityPaused("Chat");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
        App.activityResumed("Chat");
        // This registration pairs with the unregister in onPause, so "ChatBroadcast" intents
        // trigger reloads only while the screen is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("ChatBroadcast"));
    }


}
