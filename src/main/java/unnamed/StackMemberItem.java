package unnamed;

import android.graphics.Bitmap;

/**
 * A widget stack member shown in the stack editor: its item, a preview of its view (may be
 * null), and the app widget id to configure again, or 0 when its provider has no configure step.
 */
public final class StackMemberItem {
    public final LauncherItemEntity metadata;
    public final Bitmap preview;
    public final int pendingWidgetId;

    public StackMemberItem(LauncherItemEntity metadata, Bitmap preview, int pendingWidgetId) {
        this.metadata = metadata;
        this.preview = preview;
        this.pendingWidgetId = pendingWidgetId;
    }
}
