package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Follows the main options sheet of the theme preview: its content scrolls only while the sheet is
 * fully expanded.
 */
public final class ThemeSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ThemePreviewFragment fragment;

    public ThemeSheetCallback(ThemePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        ThemePreviewFragment.setSheetEnabled(bottomSheet, newState == BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }
}
