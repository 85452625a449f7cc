package dramerex;

import android.view.MotionEvent;
import android.view.View;

/** Stand-in for the ads SDK's click and touch handling on an ad view; with no ad loaded nothing is reported. */
public final class jy {
    private jy() {
    }

    public static void a(qn2 adView, View view) {
    }

    /** The touch is not consumed, so the view handles it as usual. */
    public static boolean a(qn2 adView, View view, MotionEvent event) {
        return false;
    }
}
