package unnamed;

/** The colours of a header style: the title colour and the accent colour of its preset. */
public final class ThemeResult {
    public final int titleColor;
    public final int accentColor;

    public ThemeResult(int titleColor, int accentColor) {
        this.titleColor = titleColor;
        this.accentColor = accentColor;
    }
}
