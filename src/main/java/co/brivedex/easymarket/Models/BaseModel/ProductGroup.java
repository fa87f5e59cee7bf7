package co.brivedex.easymarket.Models.BaseModel;

import org.parceler.Parcel;

import java.util.List;

/**
 * A product group (category). It is passed between screens with Parcels, so fields are not
 * private. A group with direct children opens another level of groups.
 */
@Parcel
public class ProductGroup {
    int id;
    String name;
    String description;
    String cover;
    String icon;
    int direct_children_count;
    List<ProductGroup> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public String getIcon() {
        return icon;
    }

    public int getDirect_children_count() {
        return direct_children_count;
    }

    public List<ProductGroup> getChildren() {
        return children;
    }
}
