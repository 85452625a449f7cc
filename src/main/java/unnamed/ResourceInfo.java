package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * JSON-mapped record. Each field binds to the key given in its SerializedName annotation.
 */
public class ResourceInfo {

    @SerializedName("pkg")
    public String pkg;

    @SerializedName("core")
    public String core;

    @SerializedName("version")
    public long version;

    @SerializedName("activity")
    public String activity;

    @SerializedName("res_id")
    public long resId;

    public ResourceInfo() {
    }

    public ResourceInfo(int ignored) {
    }
}
