/*
 * Two color spaces, sRGB and Display P3, carrying no extra state.
 */
package unnamed;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3;

    private ColorSpace() {
    }
}
