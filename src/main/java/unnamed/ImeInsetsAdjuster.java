/*
 * Moves the outermost enclosing RecyclerView upward when the soft keyboard would hide the focused
 * text field, and restores it when the keyboard closes. onApplyWindowInsets passes the keyboard's
 * bottom inset to adjustForKeyboard. That method finds the focused view and walks the host's
 * ancestors to the RecyclerView. It then compares the field's bottom plus a 12dp margin with the
 * screen bottom minus the keyboard height. The container's first translation is saved once, and
 * translationOffset records the current shift so later measurements can subtract it.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class ImeInsetsAdjuster implements InsetsHandler {
    public final NotificationGroupView host;
    public final View anchorView;
    public View focusedView;
    public RecyclerView scrollContainer;
    public float originalTranslationY;
    public int imeHeight;
    public int translationOffset;

    public ImeInsetsAdjuster(NotificationGroupView hostView, View targetView) {
        this.host = hostView;
        this.anchorView = targetView;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Passes the bottom of the insets of type 8 as the keyboard height; the insets are
        // returned unconsumed.
        adjustForKeyboard(insets.getInsets(8).bottom);
        return insets;
    }

    public final void adjustForKeyboard(int height) {
        this.imeHeight = height;
        if (height > 0) {
            View focus;
            // A remembered focusedView wins while it still has focus; otherwise only an EditText
            // found under the host counts.
            if (focusedView != null && focusedView.isFocused()) {
                focus = focusedView;
            } else {
                focus = host.findFocus();
                if (!(focus instanceof EditText)) {
                    focus = null;
                }
            }
            View resolved = focus; // null if no focus found

            // Find the parent RecyclerView by walking up the host's parent chain
            RecyclerView parentScroll = null;
            android.view.ViewParent vp = host.getParent();
            // parentScroll is overwritten at each RecyclerView met, so the outermost one is kept.
            while (vp instanceof View) {
                if (vp instanceof RecyclerView) {
                    parentScroll = (RecyclerView) vp;
                }
                vp = vp.getParent();
            }
            View target = resolved; // may be null

            // With no focused field or no RecyclerView, nothing moves, but imeHeight is still
            // stored.
            if (target != null && parentScroll != null) {
                int[] loc = new int[2];
                target.getLocationOnScreen(loc);
                // The on-screen location already includes the current upward shift, so adding
                // translationOffset back gives the unshifted bottom. Example: measured 900 with
                // offset 100 gives 1000.
                int editBottom = loc[1] + target.getHeight() + translationOffset;
                View root = parentScroll.getRootView();
                int[] parentLoc = new int[2];
                root.getLocationOnScreen(parentLoc);
                int rootBottom = parentLoc[1] + root.getHeight();
                int visibleBottom = rootBottom - height;
                // Example: rootBottom 2000 and keyboard 800 give visibleBottom 1200; editBottom
                // 1250 plus a 36px margin gives an offset of 86. A field above the keyboard gives
                // 0.
                int desiredOffset = Math.max(0, (editBottom + AppUtils5.dipToPx(12.0F)) - visibleBottom);
                // An unchanged offset skips the call, so repeated inset events cause no extra
                // layout work.
                if (desiredOffset != translationOffset) {
                    // The base translation is captured only on the first shift, so every later
                    // offset is applied to the same base.
                    if (scrollContainer == null) {
                        scrollContainer = parentScroll;
                        originalTranslationY = scrollContainer.getTranslationY();
                    }
                    translationOffset = desiredOffset;
                    scrollContainer.setTranslationY(originalTranslationY - desiredOffset);
                }
            }
        } else {
            // A height of zero or less restores the saved translation and forgets the container,
            // so the next keyboard captures a fresh base.
            if (scrollContainer != null) {
                scrollContainer.setTranslationY(originalTranslationY);
                scrollContainer = null;
            }
            translationOffset = 0;
        }
    }
}
