package motion;

import android.view.MotionEvent;
import android.view.View;

import event.ContainerCache;
import event.EventQueue;
import host.DragDropService;
import host.HostActivity;
import os.OsLayer;
import windowing.LocalWindow;

/**
 * Hands the host's touch events to what its main event stream holds (the windows, then the OS):
 * a gesture goes, from its down, to the first that takes it, until it ends or that window is
 * removed.
 */
public class MotionEventAdapter implements DragDropService {
    private final HostActivity host;
    private View target;
    private int targetWindowId = -1;

    public MotionEventAdapter(HostActivity host) {
        this.host = host;
    }

    public void dispatchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeTarget();
            EventQueue stream = host.getMainEventStream();
            for (int i = 0; i < stream.size() && target == null; i++) {
                Object item = ((ContainerCache) stream.get(i)).get();
                View view = item instanceof LocalWindow ? ((LocalWindow) item).asViewGroup()
                        : item instanceof OsLayer ? ((OsLayer) item).getView() : null;
                if (view != null && view.dispatchTouchEvent(event)) {
                    target = view;
                    targetWindowId = item instanceof LocalWindow ? ((LocalWindow) item).getWindowType() : -1;
                }
            }
            return;
        }
        if (target != null) {
            target.dispatchTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeTarget();
        }
    }

    /** A removed window's gesture ends here: its later events go nowhere. */
    public void removeWindow(int windowId) {
        if (target != null && targetWindowId == windowId) {
            removeTarget();
        }
    }

    private void removeTarget() {
        target = null;
        targetWindowId = -1;
    }
}
