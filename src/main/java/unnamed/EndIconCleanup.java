/*
 * Clears the end icon's long-click behaviour on the shared layout during teardown, but only when
 * the mode given at construction is 0; any other mode does nothing.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconCleanup extends EndIconHandler {
    public final int mode;

    public EndIconCleanup(EndIconLayout layout, int mode) {
        super(layout);
        this.mode = mode;
    }

    @Override
    public void tearDown() {
        int currentMode = this.mode;
        switch (currentMode) {
            case 0:
                EndIconLayout endLayout = this.layout;
                // The listener stored on the layout and the one on the view are both cleared, then
                // the icon's clickable state is updated with no listener.
                endLayout.endIconOnLongClickListener = null;
                CheckableImageButton iconView = endLayout.endIconView;
                iconView.setOnLongClickListener(null);
                LauncherUtils.updateClickableState(iconView, null);
                return;
            default:
                return;
        }
    }
}
