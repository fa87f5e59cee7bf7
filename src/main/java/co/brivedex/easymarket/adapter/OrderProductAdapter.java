/*
 * Binds order lines from item_order_product rows: setItems swaps the list and redraws every row,
 * then each bind fills the product name and cover, the count and the formatted total. Covers are
 * loaded through the given RequestManager, and the currency name is read from LoginStorage on
 * every bind.
 */
package co.brivedex.easymarket.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.easymarket.Models.BaseModel.OrderDetail;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.storage.LoginStorage;
import co.brivedex.easymarket.utils.format.PriceFormatter;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one order, each row with the product's picture and name, the count and the line's
 * total price.
 */
public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.ViewHolder> {
    /**
     * Loads each row's cover picture into its ImageView.
     */
    private final RequestManager imageLoader;
    /**
     * Only its currency name is used, appended after each formatted price.
     */
    private final LoginStorage currencyProvider;
    /**
     * Starts empty so the count is 0 before setItems; setItems may later make it null.
     */
    private List<OrderDetail> items = new ArrayList<>();

    public OrderProductAdapter(RequestManager imageLoader, LoginStorage currencyProvider) {
        this.imageLoader = imageLoader;
        this.currencyProvider = currencyProvider;
    }

    /**
     * A null list shows no rows.
     */
    public void setItems(List<OrderDetail> items) {
        // The caller's list is held by reference, so changes made to it later appear only after
        // another notify.
        this.items = items;
        // Rebinds every row at once, with no per-item animation.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null guard that pairs with setItems(null); onBindViewHolder is only asked for positions
        // below this count.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imgLogo;
        private final TextView txtTitle;
        private final TextView txtCount;
        private final TextView txtPrice;

        ViewHolder(View itemView) {
            super(itemView);
            imgLogo = itemView.findViewById(R.id.imgLogo);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtCount = itemView.findViewById(R.id.txtCount);
            txtPrice = itemView.findViewById(R.id.txtPrice);
        }

        @SuppressLint("SetTextI18n")
        void bind(OrderDetail item) {
            // A line without a product shows " - " as its title and starts no image load.
            if (item.getProduct() != null) {
                txtTitle.setText(item.getProduct().getName());
                imageLoader.load(item.getProduct().getCover()).into(imgLogo);
            } else {
                txtTitle.setText(" - ");
            }
            // The count is put into the orderProductCount format string.
            txtCount.setText(itemView.getContext().getString(R.string.orderProductCount, item.getCount()));
            // The total becomes decimal text for PriceFormatter, then one space and the currency
            // name follow.
            txtPrice.setText(PriceFormatter.formatPrice(String.valueOf(item.getTotal_price())) + " " + currencyProvider.getCurrencyName());
        }
    }
}
