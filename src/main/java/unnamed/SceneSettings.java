package unnamed;

import java.util.Map;

final class SceneSettings {
    @ul4("scenes")
    Map<String, AdPolicyConfig> scenes;
    @ul4("frequency")
    RewardCaps frequency;

    @ul4("enabled")
    Boolean enabled;

    private SceneSettings() {
    }
}
