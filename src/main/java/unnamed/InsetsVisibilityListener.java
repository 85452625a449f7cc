/*
 * Stores in the shared AtomicBoolean whether bit 8 is set in each mask of controllable inset types
 * that the window insets controller reports.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean statusBarVisibility;

    public InsetsVisibilityListener(AtomicBoolean statusBarVisibility) {
        this.statusBarVisibility = statusBarVisibility;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int i) {
        statusBarVisibility.set((i & 8) != 0 ? true : false);
    }
}
