package unnamed;

/** A tap on a custom font's delete icon: the font settings page and the font file it is about. */
public final class FontDrawableClickListener implements DrawableClickListener {
    public final Object fragment;
    public final Object file;

    public FontDrawableClickListener(Object fragment, Object file) {
        this.fragment = fragment;
        this.file = file;
    }
}
