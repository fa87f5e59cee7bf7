/*
 * Shows a list of Products as rows of three kinds plus a loading row, and keeps each row's product
 * count in step with BasketStorage. getItemViewType picks the kind from editMode and from whether
 * the entry is null: a null entry is the loading row that addEmptyItem adds and removeLastItem
 * takes away. Every mutator works on the shared products list and sends RecyclerView the matching
 * notify call. The list stays null after the three-argument constructor, so setItems must run
 * before addItem, appendItems, addEmptyItem or clearItems. syncItems reshapes the list to match a
 * new one in three passes with per-row notifications. Prices get the currency name from
 * LoginStorage.
 */
package co.brivedex.easymarket.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.easymarket.Models.BaseModel.Products;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.utils.format.PriceFormatter;
import co.brivedex.easymarket.storage.BasketStorage;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Loads each row's cover image into its ImageView.
     */
    private RequestManager imageLoader;
    /**
     * Null until the four-argument constructor or setItems fills it; null entries are loading
     * rows.
     */
    private List<Products> products;
    /**
     * When on, non-null entries use view type 2 (edit row) instead of 1.
     */
    private boolean editMode;
    /**
     * Read by select rows: off makes the plus and minus buttons INVISIBLE, which keeps their space
     * in the layout.
     */
    private boolean showCounters;
    /**
     * Handed to each holder when it is created, so holders made before a later setClickListener
     * keep the old listener.
     */
    private ProductClickListener clickListener;

    /**
     * May be null; each use in the holders checks for null first.
     */
    BasketStorage basketStorage;
    /**
     * Read by normal rows when they bind.
     */
    private boolean quickAdd;
    /**
     * Supplies the currency name appended after every formatted price.
     */
    private final LoginStorage currencyProvider;
    /**
     * In vertical mode every row takes the full width of the list.
     */
    private boolean verticalMode;
    /**
     * Whether the list pages in more items. While it is off, addEmptyItem adds no loading row.
     */
    private boolean loadMoreEnabled = true;


    /**
     * Leaves products null: getItemCount then reports 0, but mutators that touch the list need
     * setItems first.
     */
    public ProductAdapter(RequestManager imageLoader, LoginStorage currencyProvider, BasketStorage basketStorage) {
        try {
            this.imageLoader = imageLoader;
            this.basketStorage = basketStorage;
            this.currencyProvider = currencyProvider;
        } catch (final ClassCastException ignored) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    /**
     * Copies the given list, so later changes to the caller's list do not show here and adapter
     * changes do not reach it; a null list throws NullPointerException.
     */
    public ProductAdapter(RequestManager imageLoader, List<Products> products, LoginStorage currencyProvider, BasketStorage basketStorage) {
        try {
            this.imageLoader = imageLoader;
            this.currencyProvider = currencyProvider;
            this.basketStorage = basketStorage;
            this.products = new ArrayList<>(products);
        } catch (final ClassCastException ignored) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }

    }

    /**
     * Notifies only the inserted position so RecyclerView animates that one row.
     */
    private void insertItem(int newItemPosition, Products product) {
        products.add(newItemPosition, product);
        notifyItemInserted(newItemPosition);
    }

    /**
     * The index toPosition applies after the removal: moving 0 to 2 in [A,B,C] removes A to get
     * [B,C], then inserts at 2 to get [B,C,A].
     */
    private void moveItem(int fromPosition, int toPosition) {
        final Products product = products.remove(fromPosition);
        products.add(toPosition, product);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Inserts each entry of newItems that is missing here (by equals) at its index in newItems. It
     * relies on removeAbsentItems having run first, as syncItems does, so that the earlier
     * positions already match. For example, [A,C] with new [A,B,C] inserts B at 1.
     */
    private void addNewItems(List<Products> newItems) {
        for (int i = 0, count = newItems.size(); i < count; i++) {
            final Products newItem = newItems.get(i);
            if (!products.contains(newItem)) {
                insertItem(i, newItem);
            }
        }
    }

    /**
     * Walks newItems from last to first, moving each product from where indexOf finds it to its
     * target index. For example, [B,A] with new [A,B] moves B from 0 to 1 and leaves A at 0.
     */
    private void reorderItems(List<Products> newItems) {
        for (int toPosition = newItems.size() - 1; toPosition >= 0; toPosition--) {
            final Products product = newItems.get(toPosition);
            final int fromPosition = products.indexOf(product);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    private void removeItem(int position) {
        products.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Goes backward so that removing index i does not shift the indexes still to be visited.
     */
    private void removeAbsentItems(List<Products> newItems) {
        for (int i = products.size() - 1; i >= 0; i--) {
            final Products product = products.get(i);
            if (!newItems.contains(product)) {
                removeItem(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView can query the adapter before any data is
        // set.
        if (products == null) return 0;
        return products.size();
    }

    /**
     * Sets the flag on the product and redraws only that row. With no list it falls back to a full
     * refresh. The position must be a valid index into products.
     */
    public void setSelectedAt(final int position, boolean selected) {
        if (products != null) {
            products.get(position).setSelected(selected);
            notifyItemChanged(position);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Appends at the end and notifies that last index.
     */
    public void addItem(final Products product) {
        products.add(product);
        notifyItemInserted(products.size() - 1);
    }

    public void setClickListener(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A full refresh is needed so onBindViewHolder applies the width rule to every visible row.
     */
    public void setVerticalMode(boolean verticalMode) {
        this.verticalMode = verticalMode;
        notifyDataSetChanged();
    }

    /**
     * Sends no refresh; it only changes what later addEmptyItem calls do.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * Sends one insert notification per item, unlike appendItems, which sends a single full
     * refresh.
     */
    public void addItems(final List<Products> productList) {
        for (final Products item : productList) {
            addItem(item);
        }
    }

    /**
     * Null entry gives 3 (loading); otherwise 2 in edit mode and 1 outside it. For example, with
     * editMode off, [P, null] gives types 1 and 3.
     */
    @Override
    public int getItemViewType(final int position) {
        if (editMode) {
            return products.get(position) == null ? 3 : 2;
        } else {
            return products.get(position) == null ? 3 : 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Maps each view type to its layout and holder, passing the current clickListener to the
        // row holders.
        switch (viewType) {
            case 1:
                return new ContactViewSelectHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_market_detail_product_selected, parent, false), clickListener);
            case 2:
                return new ContactViewEditHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_market_detail_product_checked, parent, false), clickListener);
            case 3:
                return new LoadingViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_loading, parent, false));
            case 0:
                return new ContactViewNormalHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_market_detail_product, parent, false), clickListener);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Only sets the width to MATCH_PARENT; when vertical mode is off the width is left as it
        // is.
        if (verticalMode)
            holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Loading rows match none of these branches and get no data.
        if (holder instanceof ContactViewNormalHolder) {
            ((ContactViewNormalHolder) holder).bind(products.get(position));
        } else if (holder instanceof ContactViewSelectHolder) {
            ((ContactViewSelectHolder) holder).bind(products.get(position));
        } else if (holder instanceof ContactViewEditHolder) {
            ((ContactViewEditHolder) holder).bind(products.get(position));
        }
    }

    /**
     * Adds the whole batch and redraws every row at once.
     */
    public void appendItems(final List<Products> itemList) {
        products.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * Full refresh so rows bind again with the new flag.
     */
    public void setQuickAdd(boolean quickAdd) {
        this.quickAdd = quickAdd;
        notifyDataSetChanged();
    }

    /**
     * The order matters: removing first lets addNewItems use newItems indexes directly, and
     * reordering last fixes the remaining places. For example, [A,B,C] to [C,A,D]: remove B gives
     * [A,C], inserting D at 2 gives [A,C,D], and moving A from 0 to 1 gives [C,A,D].
     */
    public void syncItems(List<Products> newItems) {
        removeAbsentItems(newItems);
        addNewItems(newItems);
        reorderItems(newItems);
    }

    /**
     * View types depend on this flag, so every row must be created again through a full refresh.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Stores a copy of the list; a null list makes the copy throw, which falls back to an empty
     * list.
     */
    public void setItems(List<Products> list) {
        try {
            products = new ArrayList<>(list);
        } catch (Exception e) {
            products = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Full refresh so select rows show or hide their buttons.
     */
    public void setShowCounters(boolean showCounters) {
        this.showCounters = showCounters;
        notifyDataSetChanged();
    }

    /**
     * Adds the loading row: a null entry, which getItemViewType shows as the loading row.
     */
    public void addEmptyItem() {
        if (!loadMoreEnabled)
            return;
        // Needs a non-null list; the null entry becomes view type 3.
        products.add(null);
        notifyItemInserted(products.size() - 1);
    }

    /**
     * Package-private accessor with no bounds check; may return the null loading entry.
     */
    Products getItem(final int position) {
        return products.get(position);
    }

    /**
     * Empties the list in place and redraws; the list must already exist.
     */
    public void clearItems() {
        products.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the last entry only if it is the loading row (null). On an empty list, position is -1
     * and getItem throws IndexOutOfBoundsException.
     */
    public void removeLastItem() {
        final int position = products.size() - 1;
        if (getItem(position) == null) {
            products.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Receives the product of a row the user tapped.
     */
    public interface ProductClickListener {
        void onProductClick(Products products);
    }

    /**
     * Holds the loading row layout; it has no fields and gets no data when bound.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        LoadingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row used outside edit mode: shows the discount badge and plus and minus counter buttons tied
     * to the basket.
     */
    public class ContactViewSelectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtDesc)
        TextView txtDesc;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindView(R.id.imgMinus)
        ImageView imgMinus;
       @BindView(R.id.imgPluse)
       ImageView imgPluse;
       @BindView(R.id.txtPercent)
       TextView txtPercent;
       @BindView(R.id.txtCnts)
       TextView txtCnt;


        /**
         * Fixed at creation; tapping the row calls it, so it must not be null.
         */
        private final ProductClickListener clickListener;

        ContactViewSelectHolder(final View itemView, ProductClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.clickListener = clickListener;
        }

        @SuppressLint("SetTextI18n")
        void bind(final Products item) {
            // INVISIBLE rather than GONE, so rows keep the same layout whether or not counters
            // show.
            imgMinus.setVisibility(showCounters ? View.VISIBLE : View.INVISIBLE);
            imgPluse.setVisibility(showCounters ? View.VISIBLE : View.INVISIBLE);
            // A missing name is shown as " - ".
            txtTitle.setText(item.getName() != null ? item.getName() : " - ");
            txtDesc.setText(item.getBrief_description());
            imageLoader.load(item.getCover()).into(imgLogo);

            // The count is taken from the basket on every bind, so the basket, not the product
            // object, decides what the row shows.
            if (basketStorage != null) {
                item.setCount(basketStorage.getProductCount(item.getId()));
            }

            // The discount badge and price are set only when a full price is present; without one
            // both are cleared, so a reused row shows none of its last product's.
            if(item.getFull_price()!=null) {
                // The badge is the discount percent in big bold text, for example "15%".
                txtPercent.setText(Html.fromHtml("<big><b>"+item.getFull_price().getDiscount_percent()+"%</b></big>"));
                txtPercent.setVisibility(item.getFull_price()
                        .getDiscount_percent() ==0 ? View.GONE:View.VISIBLE );
                // The sale price with tax and discount goes to formatPrice as a string, then a
                // space and the currency name are added.
                txtPrice.setText(PriceFormatter.formatPrice(String.valueOf(item.getFull_price().getSale_price_with_tax_and_discount()))
                        + " " + currencyProvider.getCurrencyName());
            } else {
                txtPercent.setVisibility(View.GONE);
                txtPrice.setText("");
            }
            txtCnt.setText(item.getCount() + "");

            // Listeners are replaced on each bind, so a reused row acts only on its current
            // product. Plus has no upper bound and saves the new count.
            imgPluse.setOnClickListener(view -> {
                item.setCount(item.getCount() + 1);
                txtCnt.setText(item.getCount() + "");
                if(basketStorage!=null)
                    basketStorage.updateProduct(item);
            });

            imgMinus.setOnClickListener(view -> {

                // The count never goes below 0: at 0 a tap leaves it at 0.
                item.setCount(item.getCount() > 0 ? item.getCount() - 1 : 0);
                txtCnt.setText(item.getCount() + "");
                if(basketStorage!=null)
                    basketStorage.updateProduct(item);


                // Reaching 0 unselects the row and removes the product from the basket, after
                // updateProduct has stored the zero count.
                if(item.getCount()==0) {
                    // getAdapterPosition gives the row's current place, which may differ from the
                    // position it was bound at.
                    setSelectedAt(getAdapterPosition(), false);
                    if(basketStorage!=null)
                        basketStorage.removeProduct(item);
                }

            });

            // Tapping the row body hands the product to the listener given at creation.
            itemView.setOnClickListener(v -> {
                clickListener.onProductClick(item);
            });
        }
    }

    /**
     * Row used in edit mode: basket counter buttons plus a checkbox whose state is kept on the
     * product and saved to the basket.
     */
    public class ContactViewEditHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtDesc)
        TextView txtDesc;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindView(R.id.imgMinus)
        ImageView imgMinus;
        @BindView(R.id.imgPluse)
        ImageView imgPluse;
        @BindView(R.id.cbSelect)
        AppCompatCheckBox cbSelect;
        @BindView(R.id.txtCnts)
        TextView txtCnt;

        ContactViewEditHolder(
                final View itemView,
                ProductClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        void bind(final Products item) {
            // No placeholder is shown when the name is missing, unlike the select row.
            txtTitle.setText(item.getName());
            txtDesc.setText(item.getBrief_description());
            imageLoader.load(item.getCover()).into(imgLogo);
            // As in select rows, the basket count replaces the product's own count before it is
            // shown.
            if(basketStorage != null)
                item.setCount(basketStorage.getProductCount(item.getId()));
            // Without a full price the price text is cleared, so a reused row shows none of its
            // last product's price.
            if(item.getFull_price()!=null) {
                txtPrice.setText(PriceFormatter.formatPrice(String.valueOf(item.getFull_price().getSale_price_with_tax_and_discount())) + " " + currencyProvider.getCurrencyName());
            } else {
                txtPrice.setText("");
            }
            txtCnt.setText(item.getCount() + "");

            // Increments with no upper bound and saves the product to the basket.
            imgPluse.setOnClickListener(view -> {
                item.setCount(item.getCount() + 1);
                txtCnt.setText(item.getCount() + "");
                if(basketStorage != null)
                    basketStorage.updateProduct(item);
            });

            imgMinus.setOnClickListener(view -> {
                // Floors the count at 0; a tap at 0 still saves and removes the product.
                item.setCount(item.getCount() <= 0 ? 0 : item.getCount() - 1);
                txtCnt.setText(item.getCount() + "");

                if(basketStorage != null)
                    basketStorage.updateProduct(item);


                // At zero the row is unselected and the product removed from the basket.
                if(item.getCount()==0) {
                    setSelectedAt(getAdapterPosition(), false);
                    if(basketStorage != null)
                        basketStorage.removeProduct(item);
                }
            });


            // set check or non check, without telling the listener of the item this row held before
            cbSelect.setOnCheckedChangeListener(null);
            // Runs while no listener is attached, so showing the stored state writes nothing back.
            cbSelect.setChecked(item.isCbSelected());
            // Each user toggle stores the flag on the product and saves it to the basket.
            cbSelect.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                item.setCbSelected(isChecked);
                if(basketStorage != null)
                    basketStorage.updateProduct(item);
            });

        }
    }

    /**
     * Plain product row with the discount badge and price; tapping it reports the product to the
     * click listener.
     */
    public class ContactViewNormalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtDesc)
        TextView txtDesc;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindView(R.id.txtPercent)
        TextView txtPercent;


        /**
         * Fixed at creation and called on each tap of the row.
         */
        private final ProductClickListener clickListener;

        ContactViewNormalHolder(
                final View itemView, ProductClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.clickListener = clickListener;
        }

        @SuppressLint("SetTextI18n")
        void bind(final Products item) {

            // Title, description and cover are set on every bind, so a reused row shows only its
            // current product.
            txtTitle.setText(item.getName());
            txtDesc.setText(item.getBrief_description());
            imageLoader.load(item.getCover()).into(imgLogo);
            // The badge and price need a full price; without one both are cleared. A discount of 0
            // hides the badge.
            if(item.getFull_price()!=null) {
                // Badge text is the discount percent in big bold, for example "20%".
                txtPercent.setText(Html.fromHtml("<big><b>"+item.getFull_price()
                        .getDiscount_percent()+"%</b></big>"));
                txtPercent.setVisibility(item.getFull_price()
                        .getDiscount_percent() !=0 ? View.VISIBLE : View.GONE );
            // Same price text as select rows: the formatted sale price, a space, then the currency
            // name.
            txtPrice.setText(PriceFormatter.formatPrice(String.valueOf(item.getFull_price()
                    .getSale_price_with_tax_and_discount()))
                    + " " + currencyProvider.getCurrencyName());
            } else {
                txtPercent.setVisibility(View.GONE);
                txtPrice.setText("");
            }
            if (quickAdd) {
                itemView.setOnClickListener(v -> {
                    item.setCount(1);
                    setSelectedAt(getAdapterPosition(), true);
                });
            }
            // replaces any listener set above
            itemView.setOnClickListener(v -> {
                // The listener must not be null, since every tap calls it.
                clickListener.onProductClick(item);
            });

        }
    }
}
