/*
 * Keeps its own copy of the statuses and one selected index that setStatuses, bind and the tap
 * handler all read and change. A tap redraws the old and new chips and reports the new status.
 * setStatuses tries to keep the selection by status id, falls back to the first chip, and reports
 * the result.
 */
package co.brivedex.easymarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.easymarket.Models.BaseModel.OrderStatus;
import co.brivedex.easymarket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The order statuses as a row of filter chips, one of them selected. The selected status is
 * reported to the listener when it is tapped and each time the statuses are set, so the host loads
 * the orders of the status shown as selected.
 */
public class SelectOrderFilterAdapter extends RecyclerView.Adapter<SelectOrderFilterAdapter.ViewHolder> {
    /**
     * Used to resolve chip colours in bind.
     */
    private final Context context;
    /**
     * Filled by copying in setStatuses, so later changes to the caller's list do not show.
     */
    private final List<OrderStatus> statuses = new ArrayList<>();
    private StatusSelectListener listener;
    /**
     * Index into statuses; may point past the end while the list is empty, which setStatuses and
     * its isEmpty check guard.
     */
    private int selectedPosition = 0;

    public SelectOrderFilterAdapter(Context context) {
        this.context = context;
    }

    public void setOnStatusSelectListener(StatusSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the statuses, keeps the selected status when it is still among them (else selects the
     * first one) and reports it.
     */
    public void setStatuses(List<OrderStatus> statuses) {
        // Remembers the selected status by id, since its index may change. For example, old ids
        // [0, 2, 5] with index 1 give id 2; new ids [0, 5, 2] then move the selection to index 2.
        // -1 stands for no earlier selection.
        int selectedId = selectedPosition < this.statuses.size() ? this.statuses.get(selectedPosition).getId() : -1;
        this.statuses.clear();
        if (statuses != null)
            this.statuses.addAll(statuses);
        // Default when the remembered id is not found in the new list.
        selectedPosition = 0;
        for (int i = 0; i < this.statuses.size(); i++) {
            if (this.statuses.get(i).getId() == selectedId) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
        // Reports even when the selection is unchanged, so each setStatuses leads to a load. An
        // empty list reports nothing.
        if (!this.statuses.isEmpty())
            reportSelected();
    }

    private void reportSelected() {
        // With no listener set, a tap still moves the highlight.
        if (listener != null)
            listener.onStatusSelected(statuses.get(selectedPosition));
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Exactly one chip, the one at selectedPosition, gets the selected colours.
        holder.bind(statuses.get(position), position == selectedPosition);
    }

    public interface StatusSelectListener {
        void onStatusSelected(OrderStatus status);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtTitle;

        ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
        }

        void bind(OrderStatus status, boolean selected) {
            txtTitle.setText(status.getTitle());
            txtTitle.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.textPrimary));
            txtTitle.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.colorPrimary : R.color.bgBottomBar));
            // The listener is set again on every bind and reads the position at tap time, because
            // the view holder is recycled.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION occurs while a data change is waiting for layout; ignoring the tap
                // keeps selectedPosition valid.
                if (position == RecyclerView.NO_POSITION)
                    return;
                int previous = selectedPosition;
                selectedPosition = position;
                // Both chips are redrawn: the old one as unselected and the new one as selected.
                // Tapping the selected chip again redraws it and reports it again.
                notifyItemChanged(previous);
                notifyItemChanged(position);
                reportSelected();
            });
        }
    }
}
