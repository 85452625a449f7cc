package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A category of the cloud wallpaper manifest: its key and label (the tab), the path of its
 * wallpaper list under the asset base URL, and the source tag its wallpapers' cache keys start
 * with.
 */
public class ItemHeader {
    @SerializedName("id")
    public String key;
    @SerializedName("name")
    public String label;
    @SerializedName("path")
    public String path;
    @SerializedName("source")
    public String sourceTag;
}
