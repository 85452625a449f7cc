package unnamed;

import android.graphics.drawable.Drawable;

/** The main-thread step of a background icon load (HoloGridController kind 25): hands the loaded icon to the listener. */
public final class TaggedResultAction implements Consumer2 {
    public final int kind;
    public final IconResultListener listener;

    public TaggedResultAction(int kind, IconResultListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void accept(Object value) {
        listener.onIconLoaded((Drawable) value);
    }
}
