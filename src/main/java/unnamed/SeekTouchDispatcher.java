package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch gate of an icon slider's seek bar: while the slider's enabledCheck answers false, touches
 * are consumed so the bar doesn't move; otherwise the bar handles them. The kind tells the
 * callers apart.
 */
public final class SeekTouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final IconSliderLayout owner;

    public SeekTouchDispatcher(int kind, IconSliderLayout owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return owner.enabledCheck != null && !owner.enabledCheck.getAsBoolean();
    }
}
