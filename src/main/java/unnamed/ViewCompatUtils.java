/*
 * Static View helpers that choose an implementation once, in the static initializer, based on API
 * level: ViewUtilsCompat29 from Android Q (API 29) upward, and ViewUtilsCompat below that. Bounds
 * and transition-visibility calls go through that implementation. Transition alpha is read and
 * written directly on View.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewCompatUtils {
    public static ViewUtilsCompat implementation;
    public static final IndexedProperty translationAlphaProperty;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            implementation = new ViewUtilsCompat29();
        } else {
            implementation = new ViewUtilsCompat();
        }


        // translationAlphaProperty is an IndexedProperty of Float with index 9, kept in a static
        // final field for callers that animate a view's transition alpha.
        translationAlphaProperty = new IndexedProperty(Float.class, "translationAlpha", 9);
        new IndexedProperty(Rect.class, "clipBounds", 10);

    }

    /** Asks for the window insets to be dispatched to the view again (after a child shows or hides). */
    public static void refreshView(View view) {
        androidx.core.view.ViewCompat.requestApplyInsets(view);
    }

    /**
     * Passes left, top, right and bottom straight to the chosen implementation.
     */
    public static void setBoundsCompat(View view, int l, int t, int r, int b) {
        implementation.setLeftTopRightBottom(view, l, t, r, b);
    }

    public static void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    public static float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    public static void setFlagsCompat(View view, int b) {
        implementation.setTransitionVisibility(view, b);

    }
}
