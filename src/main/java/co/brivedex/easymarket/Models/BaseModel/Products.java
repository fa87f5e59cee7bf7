package co.brivedex.easymarket.Models.BaseModel;

import org.parceler.Parcel;

import java.util.List;

/**
 * One product. It is passed between screens with Parcels and stored as JSON by BasketStorage, so
 * fields are not private. Prices are strings, as the server sends them.
 */
@Parcel
public class Products {
    int id;
    String name;
    String brief_description;
    String description;
    String cover;
    String catalog;
    FullPrice full_price;
    List<Image> images;
    /**
     * Basket state kept on the device: the quantity, the selection of the product list and the
     * check box of the basket's edit mode.
     */
    int count;
    boolean selected;
    boolean cbSelected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrief_description() {
        return brief_description;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public String getCatalog() {
        return catalog;
    }

    public FullPrice getFull_price() {
        return full_price;
    }

    public List<Image> getImages() {
        return images;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCbSelected() {
        return cbSelected;
    }

    public void setCbSelected(boolean cbSelected) {
        this.cbSelected = cbSelected;
    }

    /**
     * Products are the same product when their ids are.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Products && ((Products) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Parcel
    public static class FullPrice {
        int discount_percent;
        String sale_price;
        String sale_price_with_discount;
        String sale_price_with_tax_and_discount;

        public int getDiscount_percent() {
            return discount_percent;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getSale_price_with_discount() {
            return sale_price_with_discount;
        }

        public String getSale_price_with_tax_and_discount() {
            return sale_price_with_tax_and_discount;
        }
    }

    @Parcel
    public static class Image {
        String path;

        public String getPath() {
            return path;
        }
    }
}
