package unnamed;

/**
 * An override attached to one log event.
 */
public final class EventOverride {
    public final OverrideKind kind;
    public final OverrideInfo info;

    public EventOverride(OverrideInfo info) {
        this.kind = OverrideKind.EVENT_OVERRIDE;
        this.info = info;
    }
}
