/*
 * Handles key events for a category dialog. When Back is released while state.compressed is set,
 * it rebuilds the dialog views through CategoryDialogUtils.setupCategoryDialog, clears the flag
 * and consumes the key. Mode 0 uses the category edit title and every other mode uses the new
 * category title. In all other cases the key returns false and the dialog handles it itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class CategoryKeyListener implements DialogInterface.OnKeyListener {
    public final int mode;
    public final BytesResponseConverter state;
    public final TextView titleView;
    public final View inputView;
    public final View cancelView;
    public final TextView hintView;
    public final View saveView;
    public final View deleteView;
    public final View doneView;
    public final View clearView;

    /**
     * The parameter order differs from the order setupCategoryDialog takes: here titleView and
     * hintView come last, while there titleView is first and hintView is fourth, so the views are
     * reordered when passed on.
     */
    public CategoryKeyListener(int mode, BytesResponseConverter state, View inputView, View cancelView,
                        View saveView, View deleteView, View doneView, View clearView,
                        TextView titleView, TextView hintView) {
        this.mode = mode;
        this.state = state;
        this.titleView = titleView;
        this.inputView = inputView;
        this.cancelView = cancelView;
        this.hintView = hintView;
        this.saveView = saveView;
        this.deleteView = deleteView;
        this.doneView = doneView;
        this.clearView = clearView;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0: {
                // Only the release of Back is handled; the press and every other key return false.
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                BytesResponseConverter r = state;
                if (r.compressed) {
                    CategoryDialogUtils.setupCategoryDialog(R.string.category_edit_title, titleView, inputView, cancelView, hintView,
                            saveView, deleteView, doneView, clearView);
                    // Clearing the flag means a second Back release falls through to false,
                    // letting the dialog act on it.
                    r.compressed = false;
                    return true;
                }
                return false;
            }
            default: {
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                BytesResponseConverter r = state;
                if (r.compressed) {
                    CategoryDialogUtils.setupCategoryDialog(R.string.new_category, titleView, inputView, cancelView, hintView,
                            saveView, deleteView, doneView, clearView);
                    r.compressed = false;
                    return true;
                }
                return false;
            }
        }
    }
}
