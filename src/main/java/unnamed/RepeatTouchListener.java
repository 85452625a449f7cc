package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Installs itself on button: while the button is held, step runs again and again (after a first
 * pause), until the finger lifts or the touch is cancelled. A tap that lifts before the first
 * repeat stays a normal click; a hold that repeated does not click as well on release.
 */
public final class RepeatTouchListener implements View.OnTouchListener, Runnable {
    public static final long INITIAL_DELAY = 400L;
    public static final long REPEAT_INTERVAL = 60L;

    public final View button;
    public final Runnable step;
    public boolean repeated;

    public RepeatTouchListener(View button, Runnable step) {
        this.button = button;
        this.step = step;
        button.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                repeated = false;
                button.removeCallbacks(this);
                button.postDelayed(this, INITIAL_DELAY);
                return false;
            case MotionEvent.ACTION_UP:
                button.removeCallbacks(this);
                if (repeated) {
                    v.setPressed(false);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                button.removeCallbacks(this);
                return false;
            default:
                return false;
        }
    }

    @Override
    public void run() {
        repeated = true;
        step.run();
        button.postDelayed(this, REPEAT_INTERVAL);
    }
}
