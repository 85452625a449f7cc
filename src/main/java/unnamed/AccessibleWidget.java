package unnamed;

import android.animation.Animator;
import android.os.SystemClock;
import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * A dropdown end icon: the text view whose dropdown it opens and closes, the icon view, the icon's
 * fade-in animator, and when and whether the last tap was taken.
 */
public class AccessibleWidget {
    public AutoCompleteTextView textView;
    public View view;
    public Animator animator;
    public long lastTouchTime = Long.MAX_VALUE;
    public boolean pressed;
    public boolean checked;

    // A click on the icon toggles the dropdown; a press more than 300 ms after the last one is
    // never taken as the close of the dropdown.
    public void handleClick() {
        long sinceLastTouch = SystemClock.uptimeMillis() - lastTouchTime;
        if (sinceLastTouch < 0L || sinceLastTouch > 300L) {
            pressed = false;
        }
        onTap();
    }

    // A tap right after the dropdown closed itself (pressed) is taken as that close, not as a reopen.
    public void onTap() {
        if (textView == null) {
            return;
        }
        if (pressed) {
            pressed = false;
            return;
        }
        checked = !checked;
        prepare();
        if (checked) {
            textView.requestFocus();
            textView.showDropDown();
        } else {
            textView.dismissDropDown();
        }
    }

    // Shows the icon as open or closed before it fades back in.
    public void prepare() {
        if (view != null) {
            view.setActivated(checked);
        }
    }
}
