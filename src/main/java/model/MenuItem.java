package model;

/**
 * An entry of a services grid: the id its tap is routed by, its icon and its title.
 */
public class MenuItem {
    private final int id, icon;
    private final String title, tag;

    /**
     * Every value is fixed at construction; id decides where a tap goes.
     */
    public MenuItem(int id, int icon, String title, String tag) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.tag = tag;
    }

    public int getId() { return id; }
    public int getIcon() { return icon; }
    public String getTitle() { return title; }
}
