package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * A container that can draw a black scrim over its children; alpha 0 draws none.
 */
public class NoticeView extends FrameLayout {
    public int scrimAlpha;

    public NoticeView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public final void setScrimAlpha(int alpha) {
        if (this.scrimAlpha != alpha) {
            this.scrimAlpha = alpha;
            invalidate();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrimAlpha > 0) {
            canvas.drawColor(Color.argb(scrimAlpha, 0, 0, 0));
        }
    }
}
