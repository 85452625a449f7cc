package unnamed;

/** Told when a palette has been generated in the background (null when that failed). */
public interface PaletteCallback {
    void onGenerated(LookupTable palette);
}
