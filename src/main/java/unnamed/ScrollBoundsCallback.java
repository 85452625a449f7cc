package unnamed;

/** A scrolling page that tells whether it rests at its top or bottom edge. */
public interface ScrollBoundsCallback {
    boolean isAtTop();

    boolean isAtBottom();
}
