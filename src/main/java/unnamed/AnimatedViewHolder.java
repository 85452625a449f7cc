package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The main-thread handler the countdown manager (GridLayoutResult kind 22) posts its transient
 * bars to: message 0 shows the bar given as obj, message 1 dismisses it (arg1 is the event).
 */
public final class AnimatedViewHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (!(message.obj instanceof View)) {
            return false;
        }
        View bar = (View) message.obj;
        if (message.what == 0) {
            bar.setVisibility(View.VISIBLE);
            return true;
        }
        if (message.what == 1) {
            bar.setVisibility(View.GONE);
            return true;
        }
        return false;
    });
}
