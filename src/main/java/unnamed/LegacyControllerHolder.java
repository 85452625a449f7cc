package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view before API 30, through the input method manager.
 * Showing needs a view that takes text: the view itself when it is an editor, else the focused
 * view of its window, else the window's content view, which is given focus first.
 */
public class LegacyControllerHolder implements BehaviorController {
    public final int kind;
    public View view;

    public LegacyControllerHolder(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void showBars() {
        View target = this.view;
        if (target == null) {
            return;
        }
        if (target.isInEditMode() || target.onCheckIsTextEditor()) {
            target.requestFocus();
        } else {
            View focused = target.getRootView().findFocus();
            if (focused != null) {
                target = focused;
            } else {
                View content = target.getRootView().findViewById(android.R.id.content);
                if (content != null) {
                    target = content;
                }
            }
        }
        if (target.hasWindowFocus()) {
            final View shown = target;
            // Posted so that the focus change above has reached the input method first.
            shown.post(() -> {
                InputMethodManager imm = (InputMethodManager) shown.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(shown, 0);
                }
            });
        }
    }

    @Override
    public void hideBars() {
        View target = this.view;
        if (target == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
