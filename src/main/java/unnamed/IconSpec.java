package unnamed;

/**
 * The size an icon is drawn at for one screen profile: its edge in pixels and the screen
 * density. Two specs are equal when both match, so cached icons of one spec are reused.
 */
public final class IconSpec {
    public final int sizePx;
    public final int densityDpi;

    public IconSpec(int sizePx, int densityDpi) {
        this.sizePx = sizePx;
        this.densityDpi = densityDpi;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof IconSpec && ((IconSpec) other).sizePx == sizePx
                && ((IconSpec) other).densityDpi == densityDpi;
    }

    @Override
    public final int hashCode() {
        return sizePx * 31 + densityDpi;
    }
}
