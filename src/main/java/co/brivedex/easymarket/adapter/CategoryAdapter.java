/*
 * Shows product categories as cards with name, description, cover and logo, and reports the tapped
 * ProductGroup to a CategoryClickListener. setGroups replaces the list and redraws, and images
 * load through the RequestManager given to the constructor. Each holder copies the listener at
 * creation, so setListener must be called before rows are first built.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.easymarket.Models.BaseModel.ProductGroup;
import co.brivedex.easymarket.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ContactViewHolder> {
    private CategoryClickListener listener;
    private List<ProductGroup> groups = new ArrayList<>();
    private RequestManager imageLoader;


    public CategoryAdapter(RequestManager imageLoader) {
        try {
            this.imageLoader = imageLoader;

        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public int getItemCount() {
        // A null list from setGroups counts as empty.
        return (groups == null) ? 0 : groups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        holder.bind(groups.get(position));
    }

    public void setListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show only after another notify.
     */
    public void setGroups(List<ProductGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }


    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new ContactViewHolder(itemView, listener);
    }

    public interface CategoryClickListener {
        void onCategorySelected(ProductGroup productGroup);
    }


    public class ContactViewHolder extends RecyclerView.ViewHolder {
        private final CategoryClickListener listener;
        @BindView(R.id.txtTitle)
        TextView title;
        @BindView(R.id.txtDesc)
        TextView txtDesc;

        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindView(R.id.imgCover)
        ImageView imgCover;
        private ContactViewHolder(View view, CategoryClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }

        @SuppressLint("SetTextI18n")
        void bind(ProductGroup productGroup) {
            title.setText(productGroup.getName());
            txtDesc.setText(productGroup.getDescription());
            // Glide loads cover and icon asynchronously into the two image views; loading into the
            // same view again replaces the earlier request for that target.
            imageLoader.load(productGroup.getCover()).into(imgCover);
            imageLoader.load(productGroup.getIcon()).into(imgLogo);
            // The click hands over the bound ProductGroup object itself, not its position.
            itemView.setOnClickListener(v -> listener.onCategorySelected(productGroup));
        }
    }
}
