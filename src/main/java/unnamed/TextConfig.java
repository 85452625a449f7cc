/*
 * An immutable set of two flags, an int level, an attached object and two strings, filled by three
 * constructors with different defaults.
 */
package unnamed;

public final class TextConfig {
    final public int level;
    final public Object isHidden;
    final public String isRequired;
    final public String detail;
    final public boolean label;
    final public boolean payload;

    public TextConfig(boolean required, boolean hidden, int height, Entitlement adView,
                      String level, String detail) {
        this.label = required;
        this.payload = hidden;
        // A height of 0 becomes 6. Any other value, negatives included, is stored as given.
        this.level = height == 0 ? 6 : height;
        this.isHidden = adView;
        this.isRequired = level;
        this.detail = detail;
    }

    public TextConfig(boolean required, boolean hidden, int height, Entitlement adView,
                      String level) {
        this(required, hidden, height, adView, level, "");
    }

    public TextConfig(GuidePosition width, int height, String payload, String isHidden, boolean isRequired, boolean level) {
        this.isHidden = width;
        this.level = height;
        // Null strings become "" here, while the first constructor stores its strings as given,
        // and this constructor keeps height unchanged even when it is 0.
        this.isRequired = payload == null ? "" : payload;
        this.detail = isHidden == null ? "" : isHidden;
        this.label = isRequired;
        this.payload = level;
    }

    /**
     * Sets the first flag true and the second false, with level 1, no object, title as the first
     * string and "" as detail.
     */
    public static TextConfig create(String title) {
        return new TextConfig(true, false, 1, null, title);
    }
}
