package co.brivedex.easymarket.Models.BaseModel;

import org.parceler.Parcel;

/**
 * One notification of the message list. It is handed to the details sheet, so it is a Parcel
 * and its fields are not private.
 */
@Parcel
public class Notifications {
    String title;

    public String getTitle() {
        return title;
    }
}
