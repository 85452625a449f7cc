/*
 * Routes touch events from several unrelated views through one listener class, where the int mode
 * chosen at construction picks which behaviour runs and how the Object target is cast. Mode 0
 * marks repeated taps on an AccessibleWidget, mode 1 drags a view and keeps a glass blur drawable
 * aligned with it, mode 2 pauses and resumes an onboarding pager's auto-advance, and mode 3 stops
 * a button-repeat helper on release. Any other mode passes target, view and event to jy.a and
 * returns its result. A wrong target type for the mode fails with a ClassCastException on the
 * first event.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanravik.launcher.one.onboard.OnBoardPager;
import com.lanravik.launcher.one.settings.activity.GlassPlaygroundActivity;

public final class DispatchingTouchListener implements View.OnTouchListener {
    /**
     * Selects the branch of onTouch; 0 to 3 have dedicated handling, and every other value falls
     * through to the default branch.
     */
    public final int mode;
    /**
     * Cast in onTouch to the type the mode expects, so it must match the mode given.
     */
    public final Object target;

    public DispatchingTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent we) {
        boolean handled;
        switch (this.mode) {
            case 0:
                AccessibleWidget widget = (AccessibleWidget) target;
                // getAction() is unmasked, so only the primary pointer's
                // release matches.
                if (we.getAction() == MotionEvent.ACTION_UP) {
                    // Taps more than 300 ms apart are not treated as a repeated press.
                    long timeDifference = SystemClock.uptimeMillis() - widget.lastTouchTime;
                    // pressed is cleared before onTap so the tap handler sees false for a first
                    // tap and true for one within 300 ms of the last; e.g. a previous release at
                    // 1000 ms and this one at 1200 ms gives 200, so pressed stays true. A negative
                    // gap is treated as a fresh tap too.
                    if (timeDifference < 0L || timeDifference > 300L) {
                        widget.pressed = false;
                    }
                    widget.onTap();
                    widget.pressed = true;
                    widget.lastTouchTime = SystemClock.uptimeMillis();
                }
                return false;
            case 1:
                GlassPlaygroundActivity activity = (GlassPlaygroundActivity) target;
                // Consuming ACTION_DOWN is what keeps the rest of the gesture coming to this
                // listener.
                switch (we.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because the view itself moves during the
                        // drag, which would skew coordinates relative to the view.
                        activity.offsetX = we.getRawX();
                        activity.offsetY = we.getRawY();
                        activity.startTranslationX = v.getTranslationX();
                        activity.startTranslationY = v.getTranslationY();
                        handled = true;
                        return handled;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        AppUtils3.updateBlurPosition(activity.glassDrawable, v);
                        handled = true;
                        return handled;
                    case MotionEvent.ACTION_MOVE:
                        // New translation is the start translation plus how far the pointer moved
                        // on screen; e.g. down at rawX 100 with translationX 20, then a move to
                        // rawX 150, gives 70.
                        float x3 = (we.getRawX() - activity.offsetX) + activity.startTranslationX;
                        float y3 = (we.getRawY() - activity.offsetY) + activity.startTranslationY;
                        v.setTranslationX(x3);
                        v.setTranslationY(y3);
                        AppUtils3.updateBlurPosition(activity.glassDrawable, v);
                        handled = true;
                        return handled;
                    default:
                        return false;
                }
            case 2:
                OnBoardPager onBoardPager = (OnBoardPager) target;
                switch (we.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // Any touch on the pager cancels the pending auto-advance so it does not
                        // page while the user interacts.
                        onBoardPager.handler.removeCallbacks(onBoardPager.autoAdvanceTask);
                        return false;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Releasing or cancelling restarts the auto-advance countdown.
                        onBoardPager.scheduleAutoAdvance();
                        return false;
                    default:
                        return false;
                }
            case 3:
                ButtonRepeatHelper helper = (ButtonRepeatHelper) target;
                // Both up and cancel must end the repeat, otherwise an interrupted gesture would
                // leave repeatRunnable posted.
                if (we.getAction() == MotionEvent.ACTION_UP || we.getAction() == MotionEvent.ACTION_CANCEL) {
                    helper.active = false;
                    helper.view.removeCallbacks(helper.repeatRunnable);
                }
                return false;
            default:
                return dramerex.jy.a((dramerex.qn2) target, v, we);
        }
    }
}
