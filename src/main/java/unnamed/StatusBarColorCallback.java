/*
 * Keeps a bottom sheet's status-bar icon style and top padding in step with how far the sheet has
 * slid under the status bar. The constructor decides once, from the background tint, whether the
 * sheet is light. setWindow records the window's current light-status-bar state. Each attach,
 * slide and state change reruns updateStatusBarAppearance, which either applies the background's
 * lightness or restores the recorded state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class StatusBarColorCallback extends ViewStateCallback {

    public final SheetInsets sheet;
    /**
     * Null when no tint colour was found; in that case the recorded lightStatusBar is used
     * instead.
     */
    public final Boolean isLightBackground;
    public Window window;
    public boolean lightStatusBar;

    public StatusBarColorCallback(View view, SheetInsets window) {
        sheet = window;
        // Uses the shape's tint when the behavior has a shape and the view's background tint list
        // otherwise; if that yields null, the background drawable's tint is tried.
        SheetShape shape = BottomSheetBehavior.from(view).i;
        ColorStateList bg2;
        if (shape != null) {
            bg2 = shape.state.tint;
        } else {
            bg2 = view.getBackgroundTintList();
        }
        if (bg2 != null) {
            int color = bg2.getDefaultColor();
            // Colour 0 always gives false; otherwise a luminance above 0.5 counts as light.
            isLightBackground = color != 0 && ColorTools.luminance(color) > 0.5;
        } else {
            ColorStateList tintList = AppUiHelper.getDrawableTint(view.getBackground());
            Integer pv2;
            if (tintList != null) {
                pv2 = tintList.getDefaultColor();
            } else {
                pv2 = null;
            }
            if (pv2 != null) {
                int color = pv2;
                isLightBackground = color != 0 && ColorTools.luminance(color) > 0.5;
            } else {
                isLightBackground = null;
            }
        }
    }

    @Override
    public final void onAttach(View view) {
        updateStatusBarAppearance(view);
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
        updateStatusBarAppearance(view);
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        updateStatusBarAppearance(view);
    }

    public final void updateStatusBarAppearance(View sheet) {
        // The sheet's top is above the inset top, so it overlaps the status bar, and the overlap
        // becomes its top padding. For example, an inset top of 80 and a sheet top of 30 give a
        // padding of 50.
        if (sheet.getTop() < this.sheet.getTop()) {
            if (this.window != null) {
                Boolean pv2 = this.isLightBackground;
                boolean z = pv2 == null ? this.lightStatusBar : pv2;
                Window w = this.window;
                View dv = w.getDecorView();
                MultiHolder listener = new MultiHolder(dv);
                WallpaperStateUtils controller;
                // A fresh controller is built around the decor view on every call: API 30 and up
                // wraps the window's insets controller, API 26 to 29 uses Api26InsetsController,
                // and older versions use SystemBarsController.
                if (Build.VERSION.SDK_INT >= 30) {
                    Api30InsetsController api30 = new Api30InsetsController(w.getInsetsController(), listener);
                    controller = api30;
                    api30.window = w;
                } else if (Build.VERSION.SDK_INT >= 26) {
                    controller = new Api26InsetsController(w, listener);
                } else {
                    controller =new SystemBarsController(w, listener);
                }
                controller.setLightStatusBars(z);
            }
            sheet.setPadding(sheet.getPaddingLeft(), this.sheet.getTop() - sheet.getTop(), sheet.getPaddingRight(), sheet.getPaddingBottom());
        } else if (sheet.getTop() != 0) {
            if (this.window != null) {
                boolean pv3 = this.lightStatusBar;
                Window w = this.window;
                View dv = w.getDecorView();
                MultiHolder listener = new MultiHolder(dv);
                WallpaperStateUtils controller;
                if (Build.VERSION.SDK_INT >= 30) {
                    Api30InsetsController api30 = new Api30InsetsController(w.getInsetsController(), listener);
                    controller = api30;
                    api30.window = w;
                } else if (Build.VERSION.SDK_INT >= 26) {
                    controller = new Api26InsetsController(w, listener);
                } else {
                    controller =new SystemBarsController(w, listener);
                }
                controller.setLightStatusBars(pv3);
            }
            sheet.setPadding(sheet.getPaddingLeft(), 0, sheet.getPaddingRight(), sheet.getPaddingBottom());
        }
    }

    /**
     * Only a change of window does any work. The new window's current state is saved so later
     * updates can restore it, and a null window keeps the old saved value.
     */
    public final void setWindow(Window lightStatusBar) {
        if (window != lightStatusBar) {
            window = lightStatusBar;
            if (lightStatusBar != null) {
                View dv = lightStatusBar.getDecorView();
                MultiHolder listener = new MultiHolder(dv);
                WallpaperStateUtils controller;
                if (Build.VERSION.SDK_INT >= 30) {
                    Api30InsetsController api30 = new Api30InsetsController(lightStatusBar.getInsetsController(), listener);
                    controller = api30;
                    api30.window = lightStatusBar;
                } else if (Build.VERSION.SDK_INT >= 26) {
                    controller = new Api26InsetsController(lightStatusBar, listener);
                } else {
                    controller = new SystemBarsController(lightStatusBar, listener);
                }
                this.lightStatusBar = controller.isActive();
            }

        }
    }

}
