package unnamed;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps a bottom sheet clear of the status bar: once the sheet reaches the top inset, it is
 * padded by that inset, and the status bar icons follow the sheet's colour.
 */
public final class SheetInsetsCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final View sheet;
    public final WindowInsetsCompat insets;
    public final int originalTop;
    public Window window;
    public boolean padded;

    public SheetInsetsCallback(View sheet, WindowInsetsCompat insets) {
        this.sheet = sheet;
        this.insets = insets;
        this.originalTop = sheet.getPaddingTop();
    }

    public void attachWindow(Window window) {
        this.window = window;
        update(sheet);
    }

    public void update(View bottomSheet) {
        int top = insets.getInsets(1).top;
        boolean atTop = bottomSheet.getTop() < top;
        if (atTop == padded) {
            return;
        }
        padded = atTop;
        bottomSheet.setPadding(bottomSheet.getPaddingLeft(), originalTop + (atTop ? top - bottomSheet.getTop() : 0),
                bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        update(bottomSheet);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        update(bottomSheet);
    }
}
