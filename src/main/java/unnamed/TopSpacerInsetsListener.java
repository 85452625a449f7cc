package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps the pro-feature page clear of the system bars: the top spacer grows to the status-bar
 * inset plus {@code topExtra} px, and the page gets the navigation-bar inset plus
 * {@code bottomExtra} px of bottom padding.
 */
public final class TopSpacerInsetsListener implements View.OnApplyWindowInsetsListener {
    public final ProFeatureFragment fragment;
    public final View topSpacer;
    public final int topExtra;
    public final int bottomExtra;

    public TopSpacerInsetsListener(ProFeatureFragment fragment, View topSpacer, float topExtra, float bottomExtra) {
        this.fragment = fragment;
        this.topSpacer = topSpacer;
        this.topExtra = Math.round(topExtra);
        this.bottomExtra = Math.round(bottomExtra);
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
                .getInsets(WindowInsetsCompat.Type.systemBars());
        if (topSpacer != null) {
            ViewGroup.LayoutParams params = topSpacer.getLayoutParams();
            int height = bars.top + topExtra;
            if (params != null && params.height != height) {
                params.height = height;
                topSpacer.setLayoutParams(params);
            }
        }
        int bottom = bars.bottom + bottomExtra;
        if (view.getPaddingBottom() != bottom) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        }
        return insets;
    }
}
