package unnamed;

/**
 * The align type of the bubble pages, kept in one static slot: each new BubbleView sets it and
 * BubbleView.getAlignType reads it back.
 */
public final class AlignUtils {
    private static volatile int alignType;

    private AlignUtils() {
    }

    public static void setAlignType(int type) {
        alignType = type;
    }

    public static int getAlignType() {
        return alignType;
    }
}
