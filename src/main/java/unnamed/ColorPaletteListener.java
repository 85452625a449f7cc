package unnamed;

/**
 * Told when the colour entered in a ColorPaletteView becomes a valid colour.
 */
public interface ColorPaletteListener {
    void onColorChanged(int color);
}
