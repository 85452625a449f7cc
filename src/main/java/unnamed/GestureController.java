/*
 * Holds gesture state for one presenter: a pointer list, a drag flag, a scale starting at 1, and
 * helpers built with this controller as their argument. CURRENT_CONTEXT is one per-thread slot
 * shared by all instances.
 */
package unnamed;

import java.util.ArrayList;

public final class GestureController {
    public static final ThreadLocal CURRENT_CONTEXT = new ThreadLocal();
    public MultiDelegate listener;

    public final SimpleMap touchHelper = new SimpleMap(0);
    public final ArrayList pointers = new ArrayList();
    public final FrameTask zoomHelper = new FrameTask(10, this);
    public final ThemeChangeListener flingHelper = new ThemeChangeListener(5, this);
    public boolean dragging = false;
    public float scale = 1.0f;
    public final MultiTypeHolder presenter;

    public GestureController(MultiTypeHolder presenter) {
        this.presenter = presenter;
    }
}
