package unnamed;

import android.content.Context;
import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * The window in which a folder's name is edited. It follows the keyboard through the insets it is
 * given, and can freeze them while it animates.
 */
public final class FolderEditWindow {
    public final Object context;
    public final View root;
    public boolean lastKeyboardState;
    public boolean insetsFrozen;
    public boolean editing = true;
    public WindowInsetsCompat lastInsets;

    public FolderEditWindow(Context context, View root) {
        this.context = context;
        this.root = root;
    }

    /**
     * Whether the keyboard shows, as told by the last insets that were applied.
     */
    public boolean keyboardState() {
        WindowInsetsCompat insets = lastInsets;
        // Type 8 is the input-method inset.
        return insets != null && insets.getInsets(8).bottom > 0;
    }

    public void onKeyboardStateChanged() {
        lastKeyboardState = keyboardState();
        if (!lastKeyboardState && editing && root != null) {
            root.clearFocus();
        }
    }

    public void applyInsets(WindowInsetsCompat insets) {
        lastInsets = insets;
        lastKeyboardState = keyboardState();
        if (root == null) {
            return;
        }
        Insets bars = insets.getInsets(7);
        Insets ime = insets.getInsets(8);
        root.setPadding(bars.left, bars.top, bars.right, Math.max(bars.bottom, ime.bottom));
    }

    public void finishEditing() {
        editing = false;
        if (root != null) {
            root.clearFocus();
        }
    }
}
