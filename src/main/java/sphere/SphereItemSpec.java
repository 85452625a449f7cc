package sphere;

/**
 * What one tag of the app sphere shows: its type (1 is an app), the app's key, its weight and the
 * sphere bounds that every tag of one sphere shares.
 */
public class SphereItemSpec {
    public int type;
    public String appKey;
    public int weight;
    public SphereBounds bounds;

    public SphereItemSpec() {
    }

    public SphereItemSpec(int type, String appKey) {
        this.type = type;
        this.appKey = appKey;
    }
}
