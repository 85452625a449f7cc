package unnamed;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.function.IntConsumer;

/**
 * Touch routing chosen by kind. Kind 0 is set on the app drawer's child views and hands each
 * event to the drawer's own swipe handling (AppDrawerPanel.handleTouchEvent). Kind 1 is the
 * terminal's gesture state: TerminalFragment fills the flags on each ACTION_DOWN and reads them
 * while the gesture runs.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TerminalPanel terminal;
    public int touchSlop;
    /** Fed the gesture while no side panel is open; a plain tap focuses the input. */
    public GestureDetector gestureDetector;
    /** Called with a delay in ms when the list is pulled down from its top. */
    public IntConsumer pullDownCallback;

    public float downX;
    public float downY;
    public boolean panelBusy;
    public boolean edgeSwipe;
    public boolean panelOpen;
    public boolean onControls;
    public boolean onClickable;
    public boolean onLongClickable;
    public boolean atTop;
    /** Set once the fragment takes the gesture over from its children. */
    public boolean consumed;
    /** Set once this gesture has done its action, so it does not run again. */
    public boolean handled;

    public TouchHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public TouchHandler(TerminalFragment fragment, TerminalPanel terminal, Activity activity) {
        this.kind = 1;
        this.target = fragment;
        this.terminal = terminal;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        this.gestureDetector = new GestureDetector(activity, new TapListener(this));
        // The delay lets the pull gesture end before the shade opens over it.
        this.pullDownCallback = delayMs -> terminal.postDelayed(
                () -> AppUtils4.expandNotificationPanel(activity), delayMs);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.kind == 0) {
            Boolean taken = ((AppDrawerPanel) this.target).handleTouchEvent(event);
            return taken != null && taken;
        }
        return false;
    }

    /** A tap on the terminal body (not on a clickable row) focuses the input when set to. */
    public static final class TapListener extends GestureDetector.SimpleOnGestureListener {
        public final TouchHandler owner;

        public TapListener(TouchHandler owner) {
            this.owner = owner;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            TouchHandler handler = this.owner;
            TerminalPanel panel = handler.terminal;
            TerminalSettings style = panel.currentStyle;
            if (handler.onClickable || style == null || !((Boolean) style.tapToFocus.getValue())) {
                return false;
            }
            panel.showInput();
            return true;
        }
    }
}
