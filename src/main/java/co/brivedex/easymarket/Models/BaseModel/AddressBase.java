package co.brivedex.easymarket.Models.BaseModel;

import org.parceler.Parcel;

/**
 * One saved address. It is passed between screens with Parcels, so fields are not private.
 * delivery_cost -1 marks an address outside the delivery range.
 */
@Parcel
public class AddressBase {
    int id;
    String title;
    String address;
    String contact_number;
    int delivery_cost;
    int is_default;
    double lat;
    double lng;
    City city;
    /**
     * Local selection state of the address list; the server does not send it.
     */
    boolean selected;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getContact_number() {
        return contact_number;
    }

    public int getDelivery_cost() {
        return delivery_cost;
    }

    public int getIs_default() {
        return is_default;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public City getCity() {
        return city;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Parcel
    public static class City {
        int id;
        String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
