/*
 * A Gson model of a wallpaper category document; each field is read from the JSON key in its
 * annotation, and when the wallpapers key is missing the list stays empty instead of null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WallpaperConfig {

    @SerializedName("category")
    public ItemHeader category;

    @SerializedName("schemaVersion")
    public int schemaVersion;

    @SerializedName("wallpapers")
    public List<WallpaperItem> wallpapers = new ArrayList<>();
}
