package unnamed;

/** A switch for one launcher feature; panels that depend on it show only while it is on. */
public final class FeatureToggle {
    public volatile boolean enabled;
}
