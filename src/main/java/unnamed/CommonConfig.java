package unnamed;

/**
 * The colors of a desk palette that its views are tinted with.
 */
public final class CommonConfig {
    public final int accentColor;

    public CommonConfig(int accentColor) {
        this.accentColor = accentColor;
    }
}
