package unnamed;

import android.view.View;

/**
 * A panel whose content slides in from below (ActionTask3 kind 8): contentView is the content, and
 * closing is set while the panel is on its way out, when no slide-in starts.
 */
public final class SlideInPanel {
    public View contentView;
    public boolean closing;

    /** How far below its place the content starts: its own height, so it enters from off-panel. */
    public float getHiddenOffset() {
        return contentView == null ? 0.0f : contentView.getHeight();
    }
}
