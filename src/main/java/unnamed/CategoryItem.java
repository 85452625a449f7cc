package unnamed;

/**
 * An app category: its name, and either its icon and label resources (a built-in category) or
 * its position in a list of names. code is the icon resource of a built-in category and the
 * position otherwise; 0 stands for none.
 */
public final class CategoryItem {
    public final String name;
    public final int icon;
    public final int text;
    public final int position;
    public final int code;

    public CategoryItem(String name, int icon, int text) {
        this.name = name;
        this.icon = icon;
        this.text = text;
        this.position = -1;
        this.code = icon;
    }

    public CategoryItem(String name, int position) {
        this.name = name;
        this.icon = 0;
        this.text = 0;
        this.position = position;
        this.code = position;
    }
}
