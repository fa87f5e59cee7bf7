/*
 * Binds favourite markets to RecyclerView rows. setItems swaps the whole list and redraws every
 * row, and onCreateViewHolder inflates item_favorite. Each ContactViewHolder writes the title and
 * address, and has the RequestManager passed to the constructor load the logo into its image view.
 */
package co.brivedex.easymarket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.easymarket.Models.product.Favorite;
import co.brivedex.easymarket.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's favourite markets with their logo, name and address.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ContactViewHolder> {
    private final RequestManager imageLoader;
    /**
     * Starts empty so counting works before setItems is called; setItems then stores the caller's
     * list itself, so that list and this field are the same object.
     */
    private List<Favorite.Market> markets = new ArrayList<>();

    public FavoriteAdapter(RequestManager imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public int getItemCount() {
        // setItems accepts null, and null counts as zero rows here, so onBindViewHolder is never
        // asked for a position.
        return markets == null ? 0 : markets.size();
    }

    /**
     * Replaces the listed markets, e.g. with the ones a search kept.
     */
    public void setItems(List<Favorite.Market> markets) {
        this.markets = markets;
        // Redraws every row, because nothing tells the RecyclerView how the new list lines up with
        // the old one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_favorite, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        holder.bind(markets.get(position));
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imgLogo;
        private final TextView txtTitle;
        private final TextView txtAddress;

        ContactViewHolder(View view) {
            super(view);
            imgLogo = view.findViewById(R.id.imgLogo);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtAddress = view.findViewById(R.id.txtAddress);
        }

        void bind(Favorite.Market market) {
            txtTitle.setText(market.getTitle());
            txtAddress.setText(market.getAddress());
            // Loading into the same ImageView replaces any earlier request for it, so a recycled
            // row shows this market's logo rather than a late one from its previous market.
            imageLoader.load(market.getLogo()).into(imgLogo);
        }
    }
}
