package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface DrawableWidget extends SearchCallback, SizeChangeCallback {
    void draw(Canvas canvas);

    int getPageIndex();

    float getProgress();

    float getScale();

    void handleTouch(MotionEvent motionEvent);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void reset();

    /** Drops what the widget holds once its view is gone; most hold nothing. */
    default void release() {
    }

    void setInteractive(boolean z);

    void setOffset(float f);

    void setScale(float f);
}
