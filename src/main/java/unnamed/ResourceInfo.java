package unnamed;

/**
 * JSON-mapped record. Each field binds to the key given in its JsonKey annotation.
 */
public class ResourceInfo {

    @JsonKey("pkg")
    public String pkg;

    @JsonKey("core")
    public String core;

    @JsonKey("version")
    public long version;

    @JsonKey("activity")
    public String activity;

    @JsonKey("res_id")
    public long resId;

    public ResourceInfo() {
    }

    public ResourceInfo(int ignored) {
    }
}
