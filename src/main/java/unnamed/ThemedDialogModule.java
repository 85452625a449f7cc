package unnamed;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The content of DialogModuleView's type 1 dialog (kind 14: the item remove dialog that
 * DeleteDialogUtils.showDeleteDialog opens): ColorQuantizer's dialog-binder role inflates it and
 * binds the DeleteDialog the window was opened with (NoticeViewConfig.state) to the module.
 */
public final class ThemedDialogModule implements ViewHolderFactory {
    public final int kind;
    public final DialogBinder content;

    public ThemedDialogModule(int kind) {
        this.kind = kind;
        this.content = new ColorQuantizer(kind);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return content.createView(inflater, parent);
    }

    @Override
    public void restoreState(Loadable binding, Parcelable state) {
        content.bind(binding, state);
    }
}
