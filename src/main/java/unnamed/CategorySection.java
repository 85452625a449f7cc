package unnamed;

import java.util.ArrayList;

/** One tab of the wallpaper catalog: its category and the wallpapers listed under it. */
public final class CategorySection {
    public final CategoryInfo category;
    public final ArrayList items;

    public CategorySection(CategoryInfo category, ArrayList items) {
        this.category = category;
        this.items = items;
    }
}
