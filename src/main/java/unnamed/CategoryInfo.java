package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A category. A wallpaper catalog category carries its id, its name and the file that lists its
 * wallpapers (read from the manifest JSON); an app category its display name and title string;
 * a drawer snapshot of a category its settings, apps (items) and folders (extras).
 */
public class CategoryInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("category")
    public String categoryName;
    @SerializedName("file")
    public String fileName;
    @SerializedName("name")
    public String name;
    public transient int titleRes;
    public transient AppCategory settings;
    public transient ArrayList items = new ArrayList();
    public transient ArrayList extras = new ArrayList();
}
