package unnamed;

/**
 * A view that sets its background again from the resource its XML named (after a theme change).
 */
public interface BackgroundApplicable {
    void applyBackground();
}
