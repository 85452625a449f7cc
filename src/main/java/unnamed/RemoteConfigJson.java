/*
 * A Gson target whose fields are filled by JSON key through SerializedName.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

final class RemoteConfigJson {
    @SerializedName("schema_version")
    int schemaVersion;

    /**
     * Boxed so that an absent key stays null, distinct from an explicit false.
     */
    @SerializedName("enabled")
    Boolean enabled;

    @SerializedName("rewarded")
    SceneSettings rewarded;

    @SerializedName("variant")
    String variant;

    @SerializedName("placements")
    Map<String, AdUnitConfig> placements;

    private RemoteConfigJson() {}
}
