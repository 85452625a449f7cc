/*
 * Immutable triple of a label, its value and an enabled flag, each set once by the constructor.
 */
package unnamed;

public final class LabeledValue {
    public final boolean enabled;
    public final String label;
    public final String value;

    public LabeledValue(String label, String value, boolean enabled) {
        this.label = label;
        this.value = value;
        this.enabled = enabled;
    }
}
