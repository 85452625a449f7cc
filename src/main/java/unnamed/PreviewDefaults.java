package unnamed;

/**
 * The theme preview's default renderer mode (0, the classic home), which TaggedHolder5.showBitmap
 * reads before the style it is given picks the mode it draws.
 */
public final class PreviewDefaults {
    public static int mode;
}
