package unnamed;

import android.view.View;

public final class SheetStateCallback extends ViewStateCallback {

    public SheetStateCallback(ThemePreviewFragment panel) {
    }

    @Override
    public final void onSlide(View bottomSheet, float v) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        // The sheet content scrolls only while the sheet is fully expanded (state 3).
        ThemePreviewFragment.setSheetEnabled(bottomSheet, newState == 3);
    }
}
