package drag;

import android.appwidget.AppWidgetProviderInfo;

/**
 * The drag state of one item: whether it is being dragged, its preview state (0 idle, 1 active,
 * 2 recycling, 3 recycled), its preview index, and for a widget that is not placed yet the
 * provider it is made from.
 */
public class PreviewInfo {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_RECYCLING = 2;
    public static final int STATE_RECYCLED = 3;

    public AppWidgetProviderInfo appWidgetInfo;
    public boolean inDrag;
    public int previewState = STATE_IDLE;
    public int index = -1;

    public void setInDrag(boolean inDrag) {
        this.inDrag = inDrag;
    }

    public boolean isDragging() {
        return inDrag;
    }

    public void setPreviewState(int previewState) {
        this.previewState = previewState;
    }

    public boolean isActive() {
        return previewState == STATE_ACTIVE;
    }

    public boolean isRecycling() {
        return previewState == STATE_RECYCLING;
    }

    public boolean isRecycled() {
        return previewState == STATE_RECYCLED;
    }

    public int getIndex() {
        return index;
    }
}
