package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/** Small helpers of the launcher's views: clamping, screen positions, text and receivers. */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Whether the app's layout direction is right to left. */
    public static boolean isRtl() {
        return com.lanravik.launcher.base.App.getInstance().isRtl();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Work that reads the database must not run on the main thread. */
    public static void checkThread() {
        if (isMainThread()) {
            throw new IllegalStateException("must run on a worker thread");
        }
    }

    /** The number of rows the items fill at the given number of columns. */
    public static int calcRows(int count, int columns) {
        return columns <= 0 ? 0 : (count + columns - 1) / columns;
    }

    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /** The view's bounds on screen. */
    public static Rect getViewRect(View view) {
        int[] location = getLocationOnScreen(view);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public static String toText(CharSequence text) {
        return text == null ? "" : text.toString();
    }

    public static String trim(CharSequence text) {
        return toText(text).trim();
    }

    /** The icon resource id stored as text, null when there is none or it is not a number. */
    public static Long parseIconRes(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The length of the move (dx, dy), as a touch slop check compares it. */
    public static float distance(float dx, float dy) {
        return (float) Math.hypot(dx, dy);
    }

    /** Registers the receiver for broadcasts from the system and this app only. */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /** Sets the listener on each of the views (null entries skipped). */
    public static void setClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /** Sets the listener on every direct child of the group. */
    public static void attachClickListeners(View.OnClickListener listener, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setOnClickListener(listener);
        }
    }

    /**
     * A seek bar's progress (0 to 100) as a value from 0 to limit, rounded: progress 80 with limit
     * 60 gives 48. valueToProgress is its inverse, so both sides must use the same limit.
     */
    public static int progressToValue(int progress, int limit) {
        return Math.round(progress * limit / 100f);
    }

    /** A value from 0 to limit as a seek bar progress from 0 to 100 (out-of-range values clamped). */
    public static int valueToProgress(float value, int limit) {
        if (limit <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(100, Math.round(value * 100f / limit)));
    }

    /**
     * The user's touch feedback (entering edit mode): a 10 ms vibration at the set haptic strength
     * (0..1 mapped to 1..255), nothing when haptics are turned off.
     */
    public static void vibrate() {
        com.lanravik.launcher.dna.user.AppSettings settings = com.lanravik.launcher.dna.user.AppSettings.getInstance();
        if (!settings.isHapticEnabled()) {
            return;
        }
        utils.HapticUtils.vibrate(10L, Math.min(255, (int) (settings.hapticStrength() * 255 + 1)));
    }

    /** A page turned under the held finger (a scroll bar's edge switch): the touch feedback tick. */
    public static void onPageSwitched() {
        vibrate();
    }

    /** The touch on view of the given pointer. */
    public static touch.TouchInfo createTouchInfo(View view, int actionId, int pointerIndex) {
        return new touch.TouchInfo(view, actionId, pointerIndex);
    }
}
