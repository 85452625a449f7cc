package unnamed;

import android.content.Context;

/**
 * Opens the edit dialog's category picker again (kind 7) once the categories it waited for are
 * loaded (TaggedDelegate 25).
 */
public final class PickerTask implements Runnable {
    public final int kind;
    public final AdEditorController holder;
    public final Context context;
    public final DialogPresenter callback;

    public PickerTask(int kind, AdEditorController holder, Context context, DialogPresenter callback, boolean unused) {
        this.kind = kind;
        this.holder = holder;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        IconLabelUtils.showIconPackPicker(this.context, this.holder, this.callback);
    }
}
