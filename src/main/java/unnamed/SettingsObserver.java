package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/** A system-settings content observer (Handler, Runnable, kind): every change runs the callback. */
public final class SettingsObserver extends ContentObserver {
    public final int kind;
    public final Runnable callback;

    public SettingsObserver(Handler handler, Runnable callback, int kind) {
        super(handler);
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChange(boolean selfChange) {
        if (callback != null) {
            callback.run();
        }
    }
}
