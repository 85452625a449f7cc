package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fast-scroll slider of the drawer list, drawn in the theme colour. Touches that start at
 * the list edge are handed to the slider's own touch handling.
 */
public final class ThemedSlider extends AlphabetSlider {
    public SectionProvider slider;
    public int themeColor;

    public ThemedSlider(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public final void setThemeColor(int color) {
        if (this.themeColor != color) {
            this.themeColor = color;
            invalidate();
        }
    }

    public final boolean handleEdgeTouch(MotionEvent event) {
        return onTouchEvent(event);
    }
}
