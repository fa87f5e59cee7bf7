package co.brivedex.easymarket.Models.address;

/**
 * Body of users/addresses/save. id 0 saves a new address, any other id edits that address. A null
 * lat/lng is left out of the body, so the server keeps the location it has.
 */
public class AddressSaveRequest {
    private int id;
    private String title;
    private String address;
    private String contact_number;
    private int city_id;
    private Double lat;
    private Double lng;

    public AddressSaveRequest(int id, String title, String address, String contact_number, int city_id, Double lat, Double lng) {
        this.id = id;
        this.title = title;
        this.address = address;
        this.contact_number = contact_number;
        this.city_id = city_id;
        this.lat = lat;
        this.lng = lng;
    }
}
