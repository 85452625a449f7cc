package unnamed;

import android.graphics.Typeface;

/**
 * Kind 1: the desk layout's font listener (InfoDao.registerListener); a loaded typeface makes the
 * layout re-apply its font on the main thread.
 */
public final class ListenerAdapter implements TypefaceListener {
    public final int kind;
    public final LauncherLayout layout;

    public ListenerAdapter(LauncherLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void onTypefaceLoaded(Typeface typeface) {
        ThreadUtils.runOnMainThread(layout::updateTypeface);
    }
}
