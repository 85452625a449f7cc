package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A shared Handler on the main looper.
 */
public final class MainHandlerHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandlerHolder() {
    }
}
