/*
 * Lists top-selling products in a RecyclerView, showing only name, price with currency, and cover
 * image per row, with no discount. setProducts replaces the list and refreshes all rows.
 * onCreateViewHolder builds a holder around the listener current at that time, and bind fills the
 * row and routes taps to it. The listener must be in place before rows are built.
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

import co.brivedex.easymarket.Models.BaseModel.Products;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.utils.format.PriceFormatter;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class HomeTopSellAdapter extends RecyclerView.Adapter<HomeTopSellAdapter.ContactViewHolder> {
    /**
     * Empty until setProducts, and a null list counts as no rows.
     */
    private List<Products> products = new ArrayList<>();
    private RequestManager imageLoader;
    private OnProductClickListener listener;

    /**
     * Source of the currency name that follows each price. It is needed whenever a row is bound.
     */
    LoginStorage currencyProvider;


    public HomeTopSellAdapter(RequestManager imageLoader, LoginStorage currencyProvider) {
        try {
            this.imageLoader = imageLoader;
            this.currencyProvider = currencyProvider;
        } catch (final ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int i) {
        holder.bind(products.get(i));
    }

    public void setOnProductClickListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference and redraws everything.
     */
    public void setProducts(List<Products> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder only ever serves the position it was made for.
        return position;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_top_sell, parent, false);
        // The holder keeps this listener for its lifetime.
        return new ContactViewHolder(v, listener);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        TextView title;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.imgLogo)
        ImageView imgLogo;

        private final OnProductClickListener listener;

        private ContactViewHolder(View v, OnProductClickListener listener) {
            super(v);
            ButterKnife.bind(this, v);
            this.listener = listener;
        }

        @SuppressLint("SetTextI18n")
        void bind(Products product) {

            // A selected title can scroll as a marquee if the layout enables that.
            title.setSelected(true);
            title.setText(product.getName());
            // With no full price the text starts with "0". The currency name is appended directly,
            // with no separator.
            txtPrice.setText((product.getFull_price() != null ? PriceFormatter.formatPrice(product.getFull_price().getSale_price_with_tax_and_discount()) : "0")  + currencyProvider.getCurrencyName());
            // Loads the cover image into imgLogo asynchronously through Glide.
            imageLoader.load(product.getCover()).into(imgLogo);

            // A tap hands this row's product to the stored listener.
            itemView.setOnClickListener(v -> listener.onProductClick(product));
        }
    }

    /**
     * Implemented by the host to learn which product was tapped.
     */
    public interface OnProductClickListener {
        void onProductClick(Products product);
    }
}
