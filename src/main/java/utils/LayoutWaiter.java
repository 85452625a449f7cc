package utils;

import android.view.View;
import android.view.ViewTreeObserver;

import listeners.LayoutCallback;

/** Runs a callback once a view has a size: at once when it has one, else after its next layout. */
public final class LayoutWaiter {
    private LayoutWaiter() {
    }

    public static void waitForLayout(final View view, final LayoutCallback callback) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            callback.onLaidOut();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    return;
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onLaidOut();
            }
        });
    }
}
