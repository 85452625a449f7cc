package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A category of a list: a drawer category (its key, title and the app keys it holds, as the drawer
 * loader builds them from app categories and drawer folders) or a wallpaper catalog category (its
 * header and the wallpapers under it).
 */
public final class CategoryEntry {
    public String id;
    public String title;
    public Collection<String> members;
    @SerializedName("category")
    public ItemHeader header;
    public List<Object> wallpapers;

    public CategoryEntry() {
        this.members = Collections.emptySet();
        this.wallpapers = new ArrayList<>();
    }

    /**
     * The int argument is not used; the catalog reader fills header and wallpapers.
     */
    public CategoryEntry(int unused) {
        this();
    }

    public CategoryEntry(String id, String title, Collection<String> members) {
        this.id = id;
        this.title = title;
        this.members = members == null ? Collections.<String>emptySet() : members;
        this.wallpapers = new ArrayList<>();
    }
}
