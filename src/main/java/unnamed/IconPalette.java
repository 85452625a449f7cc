package unnamed;

/**
 * The colours a themed icon is drawn with: the background its tile takes as its tint.
 */
public final class IconPalette {
    public final int backgroundColor;

    public IconPalette(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
