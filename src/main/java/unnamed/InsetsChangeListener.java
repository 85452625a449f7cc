/*
 * Tracks whether the IME is among the insets the window can currently control. The result is
 * written into an AtomicBoolean passed in by the caller and shared with it.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsChangeListener implements WindowInsetsController.OnControllableInsetsChangedListener { public final AtomicBoolean imeVisible;

    public InsetsChangeListener(AtomicBoolean imeVisible) {
        this.imeVisible = imeVisible;
    }

    /**
     * Each callback overwrites the flag, so it clears again once the IME bit is absent.
     */
    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        // 8 is the IME inset type (WindowInsets.Type.ime())
        this.imeVisible.set((typeMask & 8) != 0);
    }
}
