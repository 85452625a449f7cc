package unnamed;

/**
 * Attaches a preview to the view that a weak holder still holds; returns true when done (a
 * collected view counts as done too).
 */
public interface PreviewAttacher {
    boolean attachPreview(Object holder);
}
