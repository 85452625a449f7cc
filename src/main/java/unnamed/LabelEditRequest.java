package unnamed;

/** A label typed for one app: the app's key and its new label. */
public final class LabelEditRequest {
    public final String appKey;
    public final String label;

    public LabelEditRequest(String appKey, String label) {
        this.appKey = appKey;
        this.label = label;
    }
}
