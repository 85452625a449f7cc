package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Touches that scroll. On the folder dialog's fast-scroll rail, the touch position picks the list
 * row in proportion to the rail's height. Kind 2 only keeps the parents from taking a horizontal
 * scroll away from its view.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
    public final int kind;
    public final AppDrawerPanel outer;
    public final LinearLayoutManager layoutManager;
    public final AppPickerAdapter adapter;

    public ScrollTouchListener(int kind) {
        this.kind = kind;
        this.outer = null;
        this.layoutManager = null;
        this.adapter = null;
    }

    public ScrollTouchListener(AppDrawerPanel outer, LinearLayoutManager layoutManager, AppPickerAdapter adapter) {
        this.kind = 0;
        this.outer = outer;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 2) {
            int action = event.getActionMasked();
            if (view.getParent() != null) {
                view.getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
            }
            return false;
        }
        int count = adapter.items.size();
        if (count == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            AppDrawerPanel.disallowInterceptUpTree(outer, view);
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int padding = AppUtils5.dipToPx(8f);
            float travel = Math.max(1f, view.getHeight() - padding * 2f);
            float fraction = Math.max(0f, Math.min(1f, (event.getY() - padding) / travel));
            layoutManager.scrollToPositionWithOffset(Math.round(fraction * (count - 1)), 0);
        }
        return true;
    }
}
