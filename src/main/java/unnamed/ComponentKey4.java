/*
 * Immutable holder for a shortcut id, a label, an enabled flag and a ConditionalSupplier; the
 * constructor takes the id before the label.
 */
package unnamed;

public final class ComponentKey4 {
    public final String label;
    public final String shortcutId;
    public final ConditionalSupplier user;
    public final boolean enabled;

    public ComponentKey4(String shortcutId, String label, boolean enabled, ConditionalSupplier conditionalSupplier) {
        this.shortcutId = shortcutId;
        this.label = label;
        this.enabled = enabled;
        this.user = conditionalSupplier;
    }
}
