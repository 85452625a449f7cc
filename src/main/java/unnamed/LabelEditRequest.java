package unnamed;

/**
 * A label change for one app: the app's key and the new label.
 */
public final class LabelEditRequest {
    public final String appKey;
    public final String label;

    public LabelEditRequest(String appKey, String label) {
        this.appKey = appKey;
        this.label = label;
    }
}
