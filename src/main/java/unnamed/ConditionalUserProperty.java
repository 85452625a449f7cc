package unnamed;

/**
 * A user property that an app sets on a condition: the property (a null value clears it) and the
 * app and origin that set it.
 */
public final class ConditionalUserProperty {
    public final String appId;
    public final String origin;
    public final UserProperty property;

    public ConditionalUserProperty(String appId, String origin, UserProperty property) {
        this.appId = appId;
        this.origin = origin;
        this.property = property;
    }
}
