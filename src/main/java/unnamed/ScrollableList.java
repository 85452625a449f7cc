package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * The list shown inside a drop-down or menu popup. hijackFocus makes it report focus while the
 * popup owns the keyboard; a hidden selection draws no highlight.
 */
public class ScrollableList extends ListView {
    public final boolean hijackFocus;
    public boolean listSelectionHidden;
    /** The row pressed by a gesture forwarded from the popup's anchor, or null. */
    private View forwardedPressed;

    public ScrollableList(Context context, boolean hijackFocus) {
        super(context, null, android.R.attr.dropDownListViewStyle);
        this.hijackFocus = hijackFocus;
        setCacheColorHint(0);
    }

    public final void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }

    /**
     * Takes a touch gesture that started on the popup's anchor (ForwardingTouchListener): the row
     * under the pointer is shown pressed while it moves, and is clicked where the pointer is
     * lifted. Returns false when the gesture ends or leaves the list, so the forwarding stops.
     */
    public boolean handleForwardedEvent(MotionEvent event, int activePointerId) {
        int action = event.getActionMasked();
        boolean handled = false;
        if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int index = event.findPointerIndex(activePointerId);
            if (index >= 0) {
                int position = pointToPosition((int) event.getX(index), (int) event.getY(index));
                if (position != INVALID_POSITION) {
                    View child = getChildAt(position - getFirstVisiblePosition());
                    if (child != null) {
                        setListSelectionHidden(false);
                        setPressedRow(child);
                        if (action == MotionEvent.ACTION_UP) {
                            performItemClick(child, position, getItemIdAtPosition(position));
                        } else {
                            handled = true;
                        }
                    }
                }
            }
        }
        if (!handled) {
            setPressedRow(null);
        }
        return handled;
    }

    private void setPressedRow(View row) {
        if (forwardedPressed != null && forwardedPressed != row) {
            forwardedPressed.setPressed(false);
        }
        forwardedPressed = row;
        if (row != null) {
            row.setPressed(true);
        }
        setPressed(row != null);
    }

    @Override
    public boolean isInTouchMode() {
        return (hijackFocus && listSelectionHidden) || super.isInTouchMode();
    }

    @Override
    public boolean hasWindowFocus() {
        return hijackFocus || super.hasWindowFocus();
    }

    @Override
    public boolean isFocused() {
        return hijackFocus || super.isFocused();
    }

    @Override
    public boolean hasFocus() {
        return hijackFocus || super.hasFocus();
    }
}
