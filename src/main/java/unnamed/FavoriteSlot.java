package unnamed;

/**
 * One retro favorite or shortcut reference. A plain reference is its flat text ("userId|component"
 * or a bare key); a structured one holds a component with the scope or origin that it was found
 * under. EMPTY is the placeholder that a JSON null reads as.
 */
public final class FavoriteSlot {
    public static final FavoriteSlot EMPTY = new FavoriteSlot(null, null, null, null, true);

    public final String flat;
    public final String component;
    public final String origin;
    public final String scope;
    public final boolean placeholder;
    // The text a plain reference is stored and matched under.
    public final String key;
    public final String id;

    public FavoriteSlot(String flat, String component, String origin, String scope, boolean placeholder) {
        this.flat = flat;
        this.component = component;
        this.origin = origin;
        this.scope = scope;
        this.placeholder = placeholder;
        if (placeholder) {
            this.key = null;
        } else if (flat != null) {
            this.key = flat;
        } else {
            this.key = component != null ? component : "";
        }
        this.id = this.key;
    }

    /** A structured reference to a component under a scope (HOST, NON_HOST or UNKNOWN). */
    public static FavoriteSlot of(String component, String scope) {
        return new FavoriteSlot(null, component, null, scope, false);
    }

    public static FavoriteSlot ofFlat(String flat) {
        return new FavoriteSlot(flat, null, null, null, false);
    }

    public static FavoriteSlot ofPending(String component, String origin) {
        return new FavoriteSlot(null, component, origin, null, false);
    }

    public boolean isStructured() {
        return !placeholder && flat == null;
    }

    public boolean isPendingEntry() {
        return isStructured();
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public boolean isBlank() {
        return placeholder || key == null || key.trim().isEmpty();
    }

    /** An empty slot: a placeholder or no key. */
    public boolean isEmpty() {
        return isBlank();
    }

    /** No key to look the app up by (a placeholder or a blank key). */
    public boolean isUnresolved() {
        return isBlank();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FavoriteSlot)) {
            return false;
        }
        FavoriteSlot slot = (FavoriteSlot) other;
        return placeholder == slot.placeholder && java.util.Objects.equals(flat, slot.flat)
                && java.util.Objects.equals(component, slot.component)
                && java.util.Objects.equals(origin, slot.origin) && java.util.Objects.equals(scope, slot.scope);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(flat, component, origin, scope, placeholder);
    }

    @Override
    public String toString() {
        return placeholder ? "<empty>" : flat != null ? flat : scope + ":" + component;
    }
}
