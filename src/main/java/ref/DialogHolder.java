package ref;

import java.lang.ref.WeakReference;

/**
 * A weak, replaceable reference to a dialog: it does not keep a dismissed dialog alive, so get may
 * answer null once the dialog is gone.
 */
public class DialogHolder {
    private WeakReference<Object> ref = new WeakReference<>(null);

    public DialogHolder() {
    }

    public DialogHolder(Object dialog) {
        set(dialog);
    }

    public Object get() {
        return ref.get();
    }

    public void set(Object dialog) {
        ref = new WeakReference<>(dialog);
    }

    public void clear() {
        ref.clear();
    }
}
