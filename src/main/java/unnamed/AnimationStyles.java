package unnamed;

/** The workspace animation styles a layout config names by number; a negative value is style 0. */
public final class AnimationStyles {
    public static int fromValue(int value) {
        return Math.max(0, value);
    }
}
