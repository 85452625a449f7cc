package unnamed;

import java.util.Map;

final class RemoteConfigJson {
    @JsonName("schema_version")
    int schemaVersion;

    @JsonName("enabled")
    Boolean enabled;

    @JsonName("rewarded")
    SceneSettings rewarded;

    @JsonName("variant")
    String variant;

    @JsonName("placements")
    Map<String, AdUnitConfig> placements;

    private RemoteConfigJson() {}
}
