package com.lanravik.launcher.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;

import com.lanravik.core.utils.ViewUtils;

import util.LayoutUtils;

/** Bitmaps of views and the activity's system bars. */
public final class BitmapUtils2 {
    private BitmapUtils2() {
    }

    public static Bitmap captureView(View view) {
        return ViewUtils.captureBitmap(view);
    }

    /** The shared blur: radius in pixels, passes rounds (util.BitmapUtils.blur). */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius, int passes) {
        return util.BitmapUtils.blur(context, bitmap, radius, passes);
    }

    /** The bitmap scaled by the factor (at least 1 x 1). */
    public static Bitmap scale(Bitmap bitmap, float factor) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Rect getRectOnScreen(View view) {
        return LayoutUtils.getViewRect(view);
    }

    private static WindowInsetsControllerCompat controller(Activity activity) {
        return WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
    }

    /** Hides the status and navigation bars; a swipe shows them for a moment. */
    public static void enterFullscreen(Activity activity) {
        WindowInsetsControllerCompat controller = controller(activity);
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    public static void exitFullscreen(Activity activity) {
        controller(activity).show(WindowInsetsCompat.Type.systemBars());
    }

    /** The system bars as the screen style setting says: shown, hidden (full screen), or only the navigation bar shown. */
    public static void applyScreenMode(Activity activity) {
        int style = com.lanravik.launcher.dna.user.AppSettings.getInstance().getStyle();
        if (style == screenstyle.ScreenStyle.FULL_SCREEN.getValue()) {
            enterFullscreen(activity);
        } else if (style == screenstyle.ScreenStyle.ONLY_NAVI.getValue()) {
            WindowInsetsControllerCompat controller = controller(activity);
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.statusBars());
            controller.show(WindowInsetsCompat.Type.navigationBars());
        } else {
            exitFullscreen(activity);
        }
    }

    /** Dark status bar icons (for a light background) when light is set. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        controller(activity).setAppearanceLightStatusBars(light);
    }

    /**
     * A widget's size in pixels on the launcher's grid, {width, height}, from the provider's
     * minimum size: the cell count on each axis is floor(min / cell) + 1 (cell = the smaller
     * workspace cell side), and each cell counts as a preview cell plus the gap between cells.
     */
    public static int[] toWidgetSize(int minWidth, int minHeight) {
        Resources r = App.getInstance().getResources();
        int cellSize = Math.min(r.getDimensionPixelSize(R.dimen.workspace_cell_width),
                r.getDimensionPixelSize(R.dimen.workspace_cell_height));
        int gapWidth = r.getDimensionPixelSize(R.dimen.workspace_width_gap);
        int gapHeight = r.getDimensionPixelSize(R.dimen.workspace_height_gap);
        int previewSize = r.getDimensionPixelSize(R.dimen.preview_cell_size);
        int columns = (minWidth + cellSize) / cellSize;
        int rows = (minHeight + cellSize) / cellSize;
        return new int[]{columns * previewSize + (columns - 1) * gapWidth,
                rows * previewSize + (rows - 1) * gapHeight};
    }
}
