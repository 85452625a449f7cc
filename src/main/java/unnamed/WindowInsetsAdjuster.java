/*
 * Resizes a header view and moves a back button down by the top window inset as insets arrive.
 * onApplyInsets adds the inset's top to heightOffset for the header height and to marginOffset for
 * the back button's top margin, writing each only when it changes. The four constructors fill
 * host, headerView and the offsets with different kinds of values.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Set;

public final class WindowInsetsAdjuster implements InsetsHandler {
    public Object host;
    public final int heightOffset;
    public Object headerView;
    public int marginOffset;

    /**
     * Takes the two offsets from resource IDs at indices 28 and 53 of the request's TypedArray,
     * and starts headerView as an empty SparseArray.
     */
    public WindowInsetsAdjuster(EndIconDelegate  endIconDelegate , RewardRequest request) {
        headerView = new SparseArray<>();
        host = endIconDelegate ;
        TypedArray typedArray = (TypedArray) request.secondary;
        this.heightOffset = typedArray.getResourceId(28, 0);
        this.marginOffset = typedArray.getResourceId(53, 0);
    }

    @Override
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Top of inset mask 129, which is status bars plus display cutout, measured while ignoring
        // visibility and clamped at 0.
        int topInset = Math.max(0, windowInsetsCompat.getInsetsIgnoringVisibility(129).top);
        ProFeatureFragment fragment = (ProFeatureFragment) this.host;
        View header = (View) this.headerView;
        // For example, a heightOffset of 56 and a 24 px inset give a header 80 px tall.
        int headerHeight = heightOffset + topInset;
        Set set = ProFeatureFragment.ALWAYS_UNLOCKED;
        if (header != null) {
            ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
            // Writes only on change, so repeated inset passes don't request layout again.
            if (layoutParams != null && layoutParams.height != headerHeight) {
                layoutParams.height = headerHeight;
                header.setLayoutParams(layoutParams);
            }
        }
        View backButton = fragment.backButton;
        int backMargin = marginOffset + topInset;
        if (backButton != null) {
            ViewGroup.LayoutParams layoutParams = backButton.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                if (params.topMargin != backMargin) {
                    params.topMargin = backMargin;
                    backButton.setLayoutParams(params);
                    // Every path passes the insets on unconsumed.
                    return windowInsetsCompat;
                }
            }
        }
        return windowInsetsCompat;
    }

	public WindowInsetsAdjuster(ProFeatureFragment fragment, View header, int i, int i2) {
        host = fragment;
        headerView = header;
        heightOffset = i;
        marginOffset = i2;
    }
	
    public WindowInsetsAdjuster(int i, int i2, Rect rect, LauncherItemEntity homeMetadata) {
        heightOffset = i;
        marginOffset = i2; 
        headerView = rect; 
        host = homeMetadata;
    }
	
    /**
     * Sets only heightOffset; host, headerView and marginOffset keep their defaults of null and 0.
     */
    public WindowInsetsAdjuster(int spacing) {
        heightOffset = spacing;
    }
}
