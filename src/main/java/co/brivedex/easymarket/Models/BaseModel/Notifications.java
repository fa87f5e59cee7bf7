package co.brivedex.easymarket.Models.BaseModel;

import org.parceler.Parcel;

/**
 * One notification of the message list. It is handed to the details sheet, so it is a Parcel
 * and its fields are not private.
 */
@Parcel
public class Notifications {
    String title;
    String message;
    String created_at;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated_at() {
        return created_at;
    }
}
