package unnamed;

/**
 * A font family declared in resources: its files, each with weight and style.
 */
public final class FontFileFamily {
    public final FontFileEntry[] entries;

    public FontFileFamily(FontFileEntry[] entries) {
        this.entries = entries;
    }
}
