package unnamed;

/**
 * A filter handed to the color quantizer; given any, the quantizer drops near-white, near-black
 * and skin-tone colors (see ColorQuantizer.shouldIgnoreColor).
 */
public interface PaletteFilter {
}
