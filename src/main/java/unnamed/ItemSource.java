/*
 * Immutable description of one item: its IconEditHelper, kind, index, enabled and locked flags and
 * spec. Its output status is derived from the kind's ordinal at construction.
 */
package unnamed;

public final class ItemSource {
    public static final ErrorReporter3 defaultSpec = new ErrorReporter3(14);

    public final IconEditHelper item;
    public final ItemKind kind;
    public final OutputPrefixType type;
    public final int index;
    public final boolean enabled;
    public final boolean locked;
    public final ErrorReporter3 spec;

    public ItemSource(IconEditHelper iconEditHelper, ItemKind kind, int index, boolean enabled, boolean locked, ErrorReporter3 spec) {
        this.item = iconEditHelper;
        this.kind = kind;
        int ordinal = kind.ordinal();
        // The key status: ordinal 1 is ENABLED, 3 DESTROYED and all others DISABLED. Reordering the
        // ItemKind constants changes this mapping.
        this.type = ordinal != 1 ? ordinal != 3 ? OutputPrefixType.DISABLED_STATE : OutputPrefixType.DESTROYED_STATE : OutputPrefixType.ENABLED_STATE;
        this.index = index;
        this.enabled = enabled;
        this.locked = locked;
        this.spec = spec;
    }

    /**
     * When spec.kind is 13, calls ConfigHolder2.DEFAULT.getCurrent() before returning; every kind
     * returns the same stored item.
     */
    public final IconEditHelper getItem() {
        switch (this.spec.kind) {
            case 13:
                ConfigHolder2.DEFAULT.getCurrent();
                break;
            default:
                break;
        }
        return this.item;
    }
}
