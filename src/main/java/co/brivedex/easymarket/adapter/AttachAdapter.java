/*
 * Lists attachment choices, each a title and icon, and reports the tapped item's id to an
 * AttachSelectListener. The list and listener are set from outside. Each holder copies the
 * listener at creation and binds one AttachmentItem per row.
 */
package co.brivedex.easymarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.easymarket.Models.profile.AttachmentItem;
import co.brivedex.easymarket.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public class AttachAdapter extends RecyclerView.Adapter<AttachAdapter.ContactViewHolder> {
    private AttachSelectListener listener;
    private ArrayList<AttachmentItem> attachments;

    public AttachAdapter(Context context, RequestManager imageLoader) {}

    @Override
    public int getItemCount() {
        // Reports zero until setAttachments has given a list.
        return (attachments == null) ? 0 : attachments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        holder.bind(attachments.get(position));
    }

    /**
     * Must come before holders are created; each holder keeps the listener it was built with.
     */
    public void setListener(AttachSelectListener listener) {
        this.listener = listener;
    }

    /**
     * No redraw is requested, so a list given after the view is laid out appears only once the
     * caller notifies the adapter.
     */
    public void setAttachments(ArrayList<AttachmentItem> attachments) {
        this.attachments = attachments;
    }


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attach, parent, false);

        return new ContactViewHolder(itemView, listener);
    }

    public interface AttachSelectListener {
        void onAttachSelected(int id);
    }


    public class ContactViewHolder extends RecyclerView.ViewHolder {
        private final AttachSelectListener listener;
        @BindView(R.id.txt_access_title)
        TextView txt_title;
        @BindView(R.id.img_access)
        ImageView img;

        ContactViewHolder(View view, AttachSelectListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }

        void bind(AttachmentItem attachment) {
            txt_title.setText(attachment.getTitle());
            img.setImageDrawable(attachment.getIcon());
            // The click captures this bind's item, so a recycled holder reports whichever
            // attachment it was last bound to.
            itemView.setOnClickListener(view -> listener.onAttachSelected(attachment.getId()));
        }
    }
}
