package unnamed;

import android.graphics.Typeface;

/**
 * Hands a font request's typeface to its callback on the handler the task is posted to (kind 18,
 * the only kind built).
 */
public final class PostedTask implements Runnable {
    public final FutureUtil callback;
    public final Typeface typeface;
    public final boolean flag;
    public final int kind;

    public PostedTask(FutureUtil callback, Typeface typeface, boolean flag, int kind) {
        this.callback = callback;
        this.typeface = typeface;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onFontRetrieved(typeface);
    }
}
