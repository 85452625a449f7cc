package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Each field binds to the JSON key named in its SerializedName annotation.
 */
public class CatalogConfig {
    @SerializedName("schemaVersion")  public int    schemaVersion;
    @SerializedName("catalogVersion") public long   catalogVersion;
    @SerializedName("manifestUrl")    public String manifestUrl;
}
