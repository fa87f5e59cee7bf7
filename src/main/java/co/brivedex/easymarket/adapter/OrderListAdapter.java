/*
 * Shows the user's orders as RecyclerView rows. The adapter owns its order list: setOrders
 * replaces it, addOrders appends a page and tells the RecyclerView only about the inserted range,
 * and clearOrders empties it. ViewHolder.bind fills the tracking code, date, status and price of
 * each row and puts " - " in place of any missing text. Prices go through PriceFormatter and take
 * the currency name from the LoginStorage given to the constructor.
 */
package co.brivedex.easymarket.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.easymarket.Models.BaseModel.OrderList;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.storage.LoginStorage;
import co.brivedex.easymarket.utils.format.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders, each row with its tracking code, date, status and payable price. A tap passes
 * the order to the listener.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    /**
     * Read again on every bind, so a changed currency name appears once rows are bound again.
     */
    private final LoginStorage currencyProvider;
    private final List<OrderList> orders = new ArrayList<>();
    /**
     * May stay null, and taps then do nothing; it can be set or changed after rows are bound.
     */
    private OrderClickListener listener;

    public OrderListAdapter(LoginStorage currencyProvider) {
        this.currencyProvider = currencyProvider;
    }

    public void setOnOrderClickListener(OrderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows. The list is copied, so later additions here don't change the caller's
     * list; a null list clears the rows.
     */
    public void setOrders(List<OrderList> orders) {
        this.orders.clear();
        if (orders != null)
            this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the rows already shown.
     */
    public void addOrders(List<OrderList> orders) {
        // A null or empty page changes nothing and sends no notification.
        if (orders == null || orders.isEmpty())
            return;
        // For example, with 20 rows shown and a page of 10, start is 20 and positions 20 to 29 are
        // reported as inserted, so the earlier rows aren't redrawn.
        int start = this.orders.size();
        this.orders.addAll(orders);
        notifyItemRangeInserted(start, orders.size());
    }

    public void clearOrders() {
        orders.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(orders.get(position));
    }

    public interface OrderClickListener {
        void openOrderDetail(OrderList orderList);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtTrackCode;
        private final TextView txtDate;
        private final TextView txtStatus;
        private final TextView txtPrice;

        ViewHolder(View itemView) {
            super(itemView);
            txtTrackCode = itemView.findViewById(R.id.txtTrackCode);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtPrice = itemView.findViewById(R.id.txtPrice);
        }

        @SuppressLint("SetTextI18n")
        void bind(OrderList order) {
            // The tracking code is passed to R.string.trackCode as its format argument, and a null
            // code is passed as " - ".
            txtTrackCode.setText(itemView.getContext().getString(R.string.trackCode,
                    order.getTracking_code() != null ? order.getTracking_code() : " - "));
            txtDate.setText(order.getCreated_at() != null ? order.getCreated_at() : " - ");
            // A null status object also falls back to " - "; otherwise only its title is shown.
            txtStatus.setText(order.getOrder_status() != null ? order.getOrder_status().getTitle() : " - ");
            // The payable price is turned into a string before PriceFormatter formats it, and the
            // currency name follows after one space.
            txtPrice.setText(PriceFormatter.formatPrice(String.valueOf(order.getPayable_price())) + " " + currencyProvider.getCurrencyName());
            // The lambda reads the listener field at tap time, so a listener set after binding
            // still gets the tap, and a null one is skipped.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.openOrderDetail(order);
            });
        }
    }
}
