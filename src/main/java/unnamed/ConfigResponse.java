package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Each field maps to the JSON key named in its annotation. categories starts as an empty list
 * rather than null.
 */
public class ConfigResponse {
    @JsonField("schemaVersion")
    public int schemaVersion;
    @JsonField("assetBaseUrl")
    public String assetBaseUrl;
    @JsonField("categories")
    public List<ItemHeader> categories = new ArrayList<>();
}
