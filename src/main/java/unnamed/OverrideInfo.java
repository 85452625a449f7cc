package unnamed;

/**
 * Details of an event override.
 */
public final class OverrideInfo {
    public final OverrideId id;

    public OverrideInfo(OverrideId id) {
        this.id = id;
    }
}
