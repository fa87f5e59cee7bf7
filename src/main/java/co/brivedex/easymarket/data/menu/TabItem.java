package co.brivedex.easymarket.data.menu;

/**
 * One tab of the custom bottom bar: the id reported when it is tapped, its icon drawable and its
 * title.
 */
public class TabItem {
    private int id;
    private int icon;
    private String title;

    public TabItem(int id, int icon, String title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
