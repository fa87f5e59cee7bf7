package co.brivedex.easymarket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.easymarket.Models.BaseModel.ProductGroup;
import co.brivedex.easymarket.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The child groups of a product group as grid cells, each with its icon and name. A tap passes the
 * whole group to the listener.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {
    private final RequestManager imageLoader;
    private List<ProductGroup> groups = new ArrayList<>();
    private OnItemClickListener listener;

    public SubCategoryAdapter(RequestManager imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list shows no cells.
     */
    public void setItems(List<ProductGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subcategory, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(groups.get(position));
    }

    public interface OnItemClickListener {
        void onItemClick(ProductGroup group);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imgLogo;
        private final TextView txtTitle;

        ViewHolder(View itemView) {
            super(itemView);
            imgLogo = itemView.findViewById(R.id.imgLogo);
            txtTitle = itemView.findViewById(R.id.txtTitle);
        }

        void bind(ProductGroup group) {
            txtTitle.setText(group.getName());
            imageLoader.load(group.getIcon()).into(imgLogo);
            // The listener is read at tap time, so one set after the cells were made still hears.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemClick(group);
            });
        }
    }
}
