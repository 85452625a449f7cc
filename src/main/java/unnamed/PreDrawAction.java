/*
 * Pre-draw listener with two modes picked by the constructor. Kind 0 runs a callback at the
 * launcher's next draw if the launcher is still active and running. Kind 1 scrolls a RecyclerView
 * so that a child's bottom comes into view. Both modes return true so the frame still draws.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.one.home.DnaLauncher;

public final class PreDrawAction implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final KeyEvent.Callback anchor;
    public final Object target;

    public PreDrawAction(RecyclerView view, View view2) {
        kind = 1;
        target = view;
        anchor = view2;
    }

    @Override
    public final boolean onPreDraw() {
        int kind = this.kind;
        KeyEvent.Callback c = this.anchor;
        Object object = this.target;
        switch(kind) {
            case 0:
                {
                    int flags = DnaLauncher.NO_FLAGS;
                    ((DnaLauncher) c).removePreDrawListener();
                    if (((DnaLauncher) c).isActiveAndRunning()) {
                        ((Runnable) object).run();
                    }
                    return true;
                }
            default:
                {
                    RecyclerView rv = (RecyclerView) object;
                    // The listener is removed first, so the scroll check happens once, even when
                    // the view has since left the list.
                    rv.getViewTreeObserver().removeOnPreDrawListener(this);
                    View view = (View) c;
                    if (view.getParent() != rv) {
                        return true;
                    }
                    // y is the list's bottom edge inside its padding, and bottom is how far the
                    // child reaches past it.
                    int y = rv.getHeight() - rv.getPaddingBottom();
                    int bottom = view.getBottom() - y;
                    if (bottom > 0) {
                        int i = rv.getResources().getDisplayMetrics().heightPixels;
                        int top = view.getTop();
                        int paddingTop = rv.getPaddingTop();
                        // Scrolls only when less than a fifth of the screen height of the child is
                        // visible, and by at most that fifth. Example: screen 2000, y 1000, child
                        // from 700 to 1300 gives overflow 300 and visible 300 < 400, so it scrolls
                        // 300; with top 500, the visible 500 blocks the scroll.
                        if (y - Math.max(top, paddingTop) < i / 5) {
                            rv.smoothScrollBy(0, Math.min(bottom, i / 5));
                        }
                    }
                    return true;
                }
        }
    }

    public PreDrawAction(DnaLauncher dnaLauncher, Runnable callbackTask) {
        kind = 0;
        anchor = dnaLauncher;
        target = callbackTask;
    }
}
