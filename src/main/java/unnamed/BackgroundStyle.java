/*
 * Names the selectable background styles by their stored key and flags the gradient ones. fromKey
 * matches keys exactly and returns DEFAULT for an unknown or null key.
 */
package unnamed;

public enum BackgroundStyle {
    DEFAULT("default", false),
    GRADIENT_1("gradient_1", true),
    GRADIENT_2("gradient_2", true),
    GRADIENT_3("gradient_3", true);

    public final String key;
    public final boolean isGradient;

    BackgroundStyle(String key, boolean isGradient) {
        this.key = key;
        this.isGradient = isGradient;
    }

    public static BackgroundStyle fromKey(String key) {
        for (BackgroundStyle style : values()) {
            if (style.key.equals(key)) return style;
        }
        return DEFAULT;
    }
}
