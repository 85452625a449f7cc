/*
 * Gson-mapped config payload: a schema version, an asset base URL and a list of ItemHeader
 * categories, which starts as an empty list when the key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConfigResponse {
    @SerializedName("schemaVersion")
    public int schemaVersion;
    @SerializedName("assetBaseUrl")
    public String assetBaseUrl;
    @SerializedName("categories")
    public List<ItemHeader> categories = new ArrayList<>();
}
