package tools;

import android.app.Activity;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/**
 * Hands the window insets a view receives to its activity (the settings activities are
 * OnApplyWindowInsetsListeners that record the insets and place their bars by them), and asks
 * for them at once.
 */
public final class InsetsHelper {

    private InsetsHelper() {
    }

    public static void applyWindowInsets(Activity activity, View view) {
        if (view == null || !(activity instanceof OnApplyWindowInsetsListener)) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, (OnApplyWindowInsetsListener) activity);
        ViewCompat.requestApplyInsets(view);
    }
}
