/*
 * Shows notifications as RecyclerView rows and reports taps. syncItems empties the adapter's own
 * list and copies the new items in. onBindViewHolder hands each position to a ContactViewHolder,
 * which fills the title, text and date. bind then sets the row's click listener to pass that row's
 * notification to the MessageClickListener from the constructor.
 */
package co.brivedex.easymarket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.easymarket.Models.BaseModel.Notifications;
import co.brivedex.easymarket.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's notifications with their title, text and date. A row click goes to the
 * listener with the notification of that row.
 */
public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.ContactViewHolder> {
    /**
     * Final and owned by the adapter: syncItems copies the caller's items in, so later changes to
     * the caller's list don't reach the rows. It is only ever emptied and refilled, never
     * replaced.
     */
    private final List<Notifications> messages = new ArrayList<>();
    private final MessageClickListener listener;

    /**
     * The rows show no pictures, so the image loader is not kept.
     */
    public MessagesAdapter(RequestManager imageLoader, MessageClickListener listener) {
        // The listener must be non-null, since bind calls it on every tap without a check.
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Replaces the whole list with the items, e.g. a search result.
     */
    public void syncItems(List<Notifications> items) {
        messages.clear();
        // addAll throws on a null list, so callers clear the rows by passing an empty list.
        messages.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_messages, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        holder.bind(messages.get(position));
    }

    public interface MessageClickListener {
        void onMessageClicked(Notifications message);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtTitle;
        private final TextView txtMessage;
        private final TextView txtDate;

        ContactViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtMessage = view.findViewById(R.id.txtMessage);
            txtDate = view.findViewById(R.id.txtDate);
        }

        void bind(Notifications message) {
            txtTitle.setText(message.getTitle());
            txtMessage.setText(message.getMessage());
            txtDate.setText(message.getCreated_at());
            // Set again on each bind because holders are recycled; the lambda captures this bind's
            // notification, so a recycled row reports the message it now shows, not an earlier
            // one.
            itemView.setOnClickListener(view -> listener.onMessageClicked(message));
        }
    }
}
