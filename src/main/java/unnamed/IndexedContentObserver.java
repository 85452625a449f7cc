package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * A content observer whose kind picks what a change does to its target. Kind 1: a system setting
 * that the wallpaper zoom depends on (the animator duration scale) changed, so the
 * ZoomedBitmapView re-checks whether its effect may run.
 */
public final class IndexedContentObserver extends ContentObserver {
    public final Object target;
    public final int kind;

    public IndexedContentObserver(Object target, Handler handler, int kind) {
        super(handler);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (kind) {
            case 1:
                ((ZoomedBitmapView) target).updateBlur();
                break;
            default:
                break;
        }
    }
}
