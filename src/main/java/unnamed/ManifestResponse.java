package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper manifest that VersionService.fetchInfo reads: the base URL of the wallpaper files
 * and the categories, each naming the file that lists its wallpapers. Same keys as ConfigResponse.
 */
public class ManifestResponse {
    @SerializedName("schemaVersion")
    public int schemaVersion;
    @SerializedName("assetBaseUrl")
    public String assetBaseUrl;
    @SerializedName("categories")
    public List<CategoryInfo> categories = new ArrayList<>();
}
