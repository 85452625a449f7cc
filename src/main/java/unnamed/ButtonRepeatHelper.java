package unnamed;

import android.view.View;

/**
 * Repeats a button's click while it is held: a long press starts the repeat (LongPressListener),
 * each step clicks the view and posts the next one after the interval, and release or cancel
 * stops it (DispatchingTouchListener mode 3).
 */
public final class ButtonRepeatHelper {
    public final View view;
    public final long interval;
    public final Runnable action;
    public final Runnable repeatRunnable;
    public boolean active;

    public ButtonRepeatHelper(View view, long interval) {
        this.view = view;
        this.interval = interval;
        this.action = new Runnable() {
            @Override
            public void run() {
                if (!active) {
                    return;
                }
                ButtonRepeatHelper.this.view.performClick();
                view.postDelayed(this, ButtonRepeatHelper.this.interval);
            }
        };
        this.repeatRunnable = action;
        view.setOnLongClickListener(new LongPressListener(this));
        view.setOnTouchListener(new DispatchingTouchListener(3, this));
    }
}
