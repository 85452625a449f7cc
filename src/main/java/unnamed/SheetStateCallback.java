package unnamed;

import android.view.View;

public final class SheetStateCallback extends ViewStateCallback {

    public SheetStateCallback(BottomSheetPanel panel) {
    }

    @Override
    public final void onSlide(View bottomSheet, float v) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        BottomSheetPanel.setScrollingEnabled(bottomSheet, newState == 3);
    }
}
