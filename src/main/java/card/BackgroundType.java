package card;

/** How the dock (or a page) background is drawn: not at all, a plain colour, or blurred. */
public enum BackgroundType {
    NONE,
    COLOR,
    BLUR
}
