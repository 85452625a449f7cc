package unnamed;

import android.widget.FrameLayout;

/**
 * Fills a clock layout (time, date and agenda labels) and sizes its text for a cell of the given
 * width and height in pixels.
 */
public interface ClockLayoutBinder {
    void updateClockLayout(FrameLayout frameLayout, int width, int height);
}
