/*
 * Lists order details as rating rows, each showing the product name, the line's total price with
 * the currency name and a five-star bar. Moving the bar writes the new rating back into the
 * OrderDetail, so the caller reads the ratings from the same objects it passed to setOrderDetails.
 */
package co.brivedex.easymarket.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.easymarket.Models.BaseModel.OrderDetail;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.utils.format.PriceFormatter;
import co.brivedex.easymarket.storage.LoginStorage;

import java.util.ArrayList;
import java.util.List;

public class RateServiceAdapter extends RecyclerView.Adapter<RateServiceAdapter.ContactViewHolder> {

    /**
     * Starts empty; setOrderDetails replaces it with the caller's own list, not a copy, and null
     * is allowed.
     */
    private List<OrderDetail> orderDetails = new ArrayList<>();
    private final LoginStorage currencyProvider;



    public RateServiceAdapter(LoginStorage currencyProvider) {
         this.currencyProvider = currencyProvider;
     }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rate, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list from setOrderDetails counts as empty.
        if (orderDetails == null) return 0;
        return orderDetails.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        holder.bind(orderDetails.get(position));
    }


    /**
     * Stores the reference and redraws all rows; later changes to the caller's list show only
     * after another refresh.
     */
    public void setOrderDetails(List<OrderDetail> orderDetails) {
        this.orderDetails = orderDetails;
        notifyDataSetChanged();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView title;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.rateBar)
        AppCompatRatingBar rateBar;

        private ContactViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        void bind(final OrderDetail orderDetail) {
            title.setText(orderDetail.getProduct().getName());
            // Fixes the bar at five stars before the stored rating is applied.
            rateBar.setNumStars(5);
            rateBar.setRating(orderDetail.getRate());
            // The listener is attached after setRating, so showing the stored value does not pass
            // through it. The float rating is cast to int, which drops the fraction: 3.5 is saved
            // as 3.
            rateBar.setOnRatingBarChangeListener((ratingBar, rate, fromUser) -> orderDetail.setRate((int) rate));
            // The total price goes to formatPrice as a string, then a space and the currency name
            // are added.
            txtPrice.setText(PriceFormatter.formatPrice(String.valueOf(orderDetail.getTotal_price())) + " " + currencyProvider.getCurrencyName());
        }
    }


}
