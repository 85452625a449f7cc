package motion;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

/**
 * An OverScroller that tells a listener once each scroll or fling has ended: when
 * computeScrollOffset finds it done (also after forceFinished, which OverScroller keeps final) or
 * when it is stopped with abortAnimation.
 */
public class SmoothScroller extends OverScroller {

    public interface FinishListener {
        void onFinished();
    }

    private FinishListener finishListener;
    private boolean running;

    public SmoothScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setOnFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy);
        running = true;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, duration);
        running = true;
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        super.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        running = true;
    }

    @Override
    public boolean springBack(int startX, int startY, int minX, int maxX, int minY, int maxY) {
        boolean started = super.springBack(startX, startY, minX, maxX, minY, maxY);
        if (started) {
            running = true;
        }
        return started;
    }

    @Override
    public boolean computeScrollOffset() {
        boolean more = super.computeScrollOffset();
        if (!more) {
            notifyFinished();
        }
        return more;
    }

    @Override
    public void abortAnimation() {
        super.abortAnimation();
        notifyFinished();
    }

    private void notifyFinished() {
        if (!running) {
            return;
        }
        running = false;
        if (finishListener != null) {
            finishListener.onFinished();
        }
    }
}
