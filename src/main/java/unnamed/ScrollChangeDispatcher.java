/*
 * Scroll listener whose kind selects the target: 0 redraws a Slider, and any other value treats
 * the target as a PrivateSpaceFolderView and reschedules its lockRunnable.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.slider.Slider;

public final class ScrollChangeDispatcher implements ViewTreeObserver.OnScrollChangedListener {
    public final int kind;
    public final View target;

    @Override
    public final void onScrollChanged() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // The slider's label update is private; its onDraw runs it.
                ((Slider) this.target).invalidate();
                return;
            default:
                PrivateSpaceFolderView folderView = (PrivateSpaceFolderView)
                        this.target;
                folderView.lastRefreshReason = "viewTreeScroll";
                folderView.removeRefreshPending = true;
                PrivateSpaceFolderView folderView2 = folderView;
                Runnable lockRunnable = folderView2.lockRunnable;
                // Removing before posting means a burst of scroll events leaves one pending run,
                // 160 ms after the last event; the target must be a PrivateSpaceFolderView or the
                // cast throws.
                folderView2.removeCallbacks(lockRunnable);
                folderView2.postDelayed(lockRunnable, 160L);
                return;
        }
    }

    public ScrollChangeDispatcher(View target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
