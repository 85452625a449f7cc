package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Passes window insets on to an {@link InsetsHandler}. Below API 30 the raw insets are also handed
 * to the view's insets animation listener, and insets equal to the last ones are returned without the follow-up
 * step for the view.
 */
public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final View view;

    public final InsetsHandler listener;

    public WindowInsetsCompat lastInsets;

    public WindowInsetsApplier(View view, InsetsHandler listener) {
        this.view = view;
        this.listener = listener;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        WindowInsetsCompat insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            InsetsAnimationDispatcher.dispatchInsets(insets, view);
            // Below API 30, insets equal to the last ones skip storing lastInsets and the
            // follow-up step, but the listener still runs.
            if (insetsCompat.equals(lastInsets)) {
                return listener.applyInsets(v, insetsCompat).toWindowInsets();
            }
        }

        // Stores the incoming insets, not the listener's result, before the listener runs.
        lastInsets = insetsCompat;
        WindowInsetsCompat result = listener.applyInsets(v, insetsCompat);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return result.toWindowInsets();
        } else {
            // Runs below API 30 only, after the listener.
            ViewCompat.requestApplyInsets(v);
            return result.toWindowInsets();
        }
    }
}
