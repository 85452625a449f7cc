/*
 * Holds the values Gson reads from the JSON keys scenes, frequency and enabled.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

final class SceneSettings {
    @SerializedName("scenes")
    Map<String, AdPolicyConfig> scenes;
    @SerializedName("frequency")
    RewardCaps frequency;

    @SerializedName("enabled")
    Boolean enabled;

    /**
     * Private, so other classes cannot construct it directly; Gson can still use it reflectively.
     */
    private SceneSettings() {
    }
}
