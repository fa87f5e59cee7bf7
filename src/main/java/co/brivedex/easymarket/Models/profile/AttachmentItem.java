package co.brivedex.easymarket.Models.profile;

import android.graphics.drawable.Drawable;

/**
 * One choice of the attachment list, built on the device: an id reported on click, a title and an
 * icon.
 */
public class AttachmentItem {
    private int id;
    private String title;
    private Drawable icon;

    public AttachmentItem(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
