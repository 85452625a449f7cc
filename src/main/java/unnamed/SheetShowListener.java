package unnamed;

import android.content.DialogInterface;

/**
 * Themes a theme preview sheet once it is shown, when the material bottom sheet frame exists.
 * kind says which sheet it is (4 the font browser); each is themed the same way.
 */
public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final ThemePreviewFragment fragment;
    public final Dialog2 dialog;
    public final int kind;

    public SheetShowListener(ThemePreviewFragment fragment, Dialog2 dialog, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // A preview torn down while the sheet was opening leaves it as it is.
        if (fragment.destroyed) {
            return;
        }
        fragment.applyThemeToDialog(dialog);
    }
}
