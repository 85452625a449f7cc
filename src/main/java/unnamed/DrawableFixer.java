package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Works around platform drawables that do not pick up their state after a tint is applied: a
 * VectorDrawable on API 21 and a ColorStateListDrawable on API 29-30 get their state set once
 * to another value and back, which makes them re-resolve their colours.
 */
public abstract class DrawableFixer {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private static final int[] EMPTY_STATE = new int[0];

    public static void fixDrawable(Drawable drawable) {
        String name = drawable.getClass().getName();
        int sdk = Build.VERSION.SDK_INT;
        if (sdk == 21 && "android.graphics.drawable.VectorDrawable".equals(name)) {
            forceStateChange(drawable);
        } else if (sdk >= 29 && sdk < 31 && "android.graphics.drawable.ColorStateListDrawable".equals(name)) {
            forceStateChange(drawable);
        }
    }

    private static void forceStateChange(Drawable drawable) {
        int[] state = drawable.getState();
        if (state == null || state.length == 0) {
            drawable.setState(CHECKED_STATE);
        } else {
            drawable.setState(EMPTY_STATE);
        }
        drawable.setState(state);
    }
}
