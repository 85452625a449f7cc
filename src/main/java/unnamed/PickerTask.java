package unnamed;

import android.content.Context;

/**
 * Opens the icon pack picker again once the categories it lists have loaded: IconLabelUtils
 * registers it (kind 7) when the picker was asked for before they were there.
 */
public final class PickerTask implements Runnable {
    public final int kind;
    public final AdEditorController holder;
    public final Context context;
    public final DialogPresenter callback;
    public final boolean flag;

    public PickerTask(int kind, AdEditorController holder, Context context, DialogPresenter callback, boolean flag) {
        this.kind = kind;
        this.holder = holder;
        this.context = context;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void run() {
        IconLabelUtils.showIconPackPicker(context, holder, callback);
    }
}
