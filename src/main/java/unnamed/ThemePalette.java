/*
 * Holds six shared palettes, each made of three-slot stop arrays for hue, saturation and value.
 * The constructor fills every array with defaults, and the static block then overwrites chosen
 * slots for each palette. hueStops is never changed, so all six share {0.24, 0.52, 0.24}.
 */
package unnamed;

public final class ThemePalette {
    public static final ThemePalette accentPalette;
    public static final ThemePalette darkPalette;
    public static final ThemePalette defaultPalette;
    public static final ThemePalette lightPalette;
    public static final ThemePalette mutedPalette;
    public static final ThemePalette subtlePalette;

    public final float[] hueStops;
    public final float[] saturationStops;
    public final float[] valueStops;

    static {
        // Result: value {0.55, 0.74, 1.0} and saturation {0.35, 1.0, 1.0}; slot 2 of each keeps
        // its default 1.0.
        ThemePalette themePalette = new ThemePalette();
        defaultPalette = themePalette;

        themePalette.valueStops[0] = 0.55f;
        themePalette.valueStops[1] = 0.74f;
        themePalette.saturationStops[0] = 0.35f;
        themePalette.saturationStops[1] = 1.0f;

        ThemePalette themePalette1 = new ThemePalette();
        lightPalette = themePalette1;

        themePalette1.valueStops[0] = 0.3f;
        themePalette1.valueStops[1] = 0.5f;
        themePalette1.valueStops[2] = 0.7f;
        themePalette1.saturationStops[0] = 0.35f;
        themePalette1.saturationStops[1] = 1.0f;

        ThemePalette themePalette2 = new ThemePalette();
        darkPalette = themePalette2;

        // Slot 0 keeps its default, giving value {0.0, 0.26, 0.45}.
        themePalette2.valueStops[1] = 0.26f;
        themePalette2.valueStops[2] = 0.45f;
        themePalette2.saturationStops[0] = 0.35f;
        themePalette2.saturationStops[1] = 1.0f;

        // The last three palettes reuse the three value settings above in the same order, but use
        // saturation {0.0, 0.3, 0.4} in place of {0.35, 1.0, 1.0}.
        ThemePalette themePalette3 = new ThemePalette();
        accentPalette = themePalette3;

        themePalette3.valueStops[0] = 0.55f;
        themePalette3.valueStops[1] = 0.74f;
        themePalette3.saturationStops[1] = 0.3f;
        themePalette3.saturationStops[2] = 0.4f;

        ThemePalette themePalette4 = new ThemePalette();
        mutedPalette = themePalette4;

        themePalette4.valueStops[0] = 0.3f;
        themePalette4.valueStops[1] = 0.5f;
        themePalette4.valueStops[2] = 0.7f;
        themePalette4.saturationStops[1] = 0.3f;
        themePalette4.saturationStops[2] = 0.4f;

        ThemePalette themePalette5 = new ThemePalette();
        subtlePalette = themePalette5;

        themePalette5.valueStops[1] = 0.26f;
        themePalette5.valueStops[2] = 0.45f;
        themePalette5.saturationStops[1] = 0.3f;
        themePalette5.saturationStops[2] = 0.4f;
    }

    public ThemePalette() {
        // The arrays are final but their elements are public and writable, so a write through any
        // static palette is seen by every reader of it.
        float[] saturation = new float[3];
        this.saturationStops = saturation;

        saturation[0] = 0.0f;
        saturation[1] = 0.5f;
        saturation[2] = 1.0f;

        float[] value = new float[3];
        this.valueStops = value;
        value[0] = 0.0f;
        value[1] = 0.5f;
        value[2] = 1.0f;

        this.hueStops = new float[]{0.24f, 0.52f, 0.24f};
    }
}
