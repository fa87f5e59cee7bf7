/*
 * Shows chat messages in a RecyclerView and picks one of two row layouts from each message's side.
 * getItemViewType maps the side to type 10 or 11, and onCreateViewHolder inflates the matching
 * layout into an ItemLeftHolder or ItemRightHolder. onBindViewHolder works out the type again to
 * cast the holder and fill in its comment and date. setMessages replaces the whole list and
 * redraws every row.
 */
package co.brivedex.easymarket.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.easymarket.Models.BaseModel.ChatMessage;
import co.brivedex.easymarket.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so counting works before setMessages is called. If setMessages is given null,
     * getItemCount reports zero rows.
     */
    private List<ChatMessage> messages = new ArrayList<>();

    public ChatAdapter(RequestManager imageLoader) {
    }


    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    /**
     * Stores the caller's list reference, so later edits to that list appear only after another
     * notify call.
     */
    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    // 10: message sent by the user, 11: message received from the other side
    @Override
    public int getItemViewType(int i) {

        // A String switch compares with equals, so a null side throws NullPointerException here.
        switch (messages.get(i).getThe_side()) {
            case "me":
                return 10;
            case "other":
                return 11;
        }

        // Any other side is shown as the other side's message, so every row gets a holder.
        return 11;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view;
        // Type 10 pairs the sent layout with ItemLeftHolder, and type 11 pairs the received layout
        // with ItemRightHolder. getItemViewType returns only these two values, so holder is always
        // assigned.
        switch (viewType) {
            case 10:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_message_sent, parent, false);
                holder = new ItemLeftHolder(view);
                break;
            case 11:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_message_received, parent, false);
                holder = new ItemRightHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same position yields the same type that chose the holder's class at creation, so
        // each cast matches.
        switch (getItemViewType(position)) {
            case 10:
                ((ItemLeftHolder) holder).bind(messages.get(position));
                break;
            case 11:
                ((ItemRightHolder) holder).bind(messages.get(position));
                break;
        }
    }

    /**
     * Holds the views of a received-message row. imgAvatar is bound, but bind does not set it.
     */
    class ItemRightHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_message_profile)
        ImageView imgAvatar;
        @BindView(R.id.tvComment)
        TextView txtComment;
        @BindView(R.id.txt_date)
        TextView txtDate;

        ItemRightHolder(View view) {
            super(view);
            // Fills the three annotated fields from this row's view. It throws if the layout lacks
            // any of their ids.
            ButterKnife.bind(this, view);

        }

        @SuppressLint("SetTextI18n")
        void bind(ChatMessage message) {
            txtComment.setText(message.getMessage());
            // Appending an empty string turns created_at into text whatever its type. If it is an
            // int, this stops setText from reading it as a string resource id.
            txtDate.setText(message.getCreated_at() + "");
        }
    }


    /**
     * Has the same fields and binding as ItemRightHolder and holds the user's own messages
     * inflated from the sent layout.
     */
    class ItemLeftHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_message_profile)
        ImageView imgAvatar;
        @BindView(R.id.tvComment)
        TextView txtComment;
        @BindView(R.id.txt_date)
        TextView txtDate;

        ItemLeftHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        void bind(ChatMessage message) {
            txtComment.setText(message.getMessage());
            txtDate.setText(message.getCreated_at() + "");
        }
    }


}
