package sliderbase;

import android.graphics.Canvas;

/** Draws a slider's letters and tracks which one is current, at a ratio and an offset. */
public interface SliderHandler {
    int getCurrentIndex();

    float getCurrentRatio();

    void setRatio(float ratio);

    void setOffset(float offset);

    void draw(Canvas canvas);
}
