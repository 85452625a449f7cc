package unnamed;

/**
 * The palette's default color filter: with it the quantizer leaves out near-white, near-black and
 * skin-tone colors (see ColorQuantizer.shouldIgnoreColor).
 */
public final class SampleFilter implements PaletteFilter {
}
