package unnamed;

import android.graphics.Paint;
import android.view.View;

/**
 * A slider renderer that draws with one paint and animates two progress values; state is 0 while
 * idle and 2 once an exit animation has ended. update and invalidateProgress redraw the host.
 */
public abstract class AnimatedProgress implements DrawableWidget {
    public final View host;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float primaryProgress;
    public float secondaryProgress;
    public int state;

    public AnimatedProgress(View host) {
        this.host = host;
    }

    public void invalidateProgress() {
        host.invalidate();
    }

    public void update() {
        invalidateProgress();
    }
}
