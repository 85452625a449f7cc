package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * The fast-scroll slider of the drawer list, drawn in the theme colour. Touches that start at
 * the list edge are handed to the slider's own touch handling.
 */
public final class ThemedSlider extends AlphabetSlider {
    public SectionProvider slider;
    public int themeColor;

    public ThemedSlider(RecyclerView recyclerView) {
        super(recyclerView);
        // Its owner sets slider after building it, so the letters are read from it when drawn.
        setDataSource(new TickSource() {
            @Override
            public List<String> getItems() {
                return slider == null ? Collections.<String>emptyList() : slider.getSectionHeaders();
            }
        });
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
