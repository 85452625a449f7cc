package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The title bar of a desk folder window: holds the icon, title and caption buttons, and a
 * double tap on its free area maximizes or restores the window, as title bars do.
 */
public final class HeaderRow extends LinearLayout {
    public final FolderWindow window;
    private final GestureDetector gestureDetector;

    public HeaderRow(FolderWindow window, Context context) {
        super(context);
        this.window = window;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Not while the title is being edited: the double tap selects text there.
                if (HeaderRow.this.window.titleEditing) {
                    return false;
                }
                HeaderRow.this.window.setMaximized(!HeaderRow.this.window.maximized);
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches that no child (buttons, title editor) consumed.
        boolean handled = gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }
}
