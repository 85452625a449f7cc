package unnamed;

import android.content.Context;
import android.view.View;

/**
 * An abstraction for a slider-style alphabet chooser with thumbs.
 */
public abstract class Slider2 extends View {

    public SliderThumb startThumb;
    public SliderThumb endThumb;
    public int selectedIndex = -1;


    /**
     * Creates the slider view.
     *
     * @param context the view context
     */
    public Slider2(Context context) {
        super(context);

    }

    // Each slider takes its own listener type (AlphabetScrollBar and FastScroller3 a SearchListener,
    // AlphabetSlider a SearchCallback) and every caller holds the concrete slider.
    public void setAlphabetChosenListener(com.lanravik.adapter.ui.list.applist.slider.impl.normal.AlphabeticalSlider.AlphabetChosenListener listener) {
    }

    // dragTo and the thumbs belong to the thumb slider (FastScroller3); the alphabet sliders have
    // no thumbs.
    public boolean dragTo(float x) {
        return false;
    }

    public abstract View getSliderView();

    public SliderThumb getStartThumb() {
        return null;
    }

    public SliderThumb getEndThumb() {
        return null;
    }

    public abstract int getSelectedIndex();

    /** The edge zone a drag on the list may start the slider from (SwipeTouchHandler). */
    public EdgeConfig getEdgeConfig() {
        return EdgeConfig.DEFAULT;
    }

    public static final class EdgeConfig {
        /** A tenth of the list's width, as SwipeTouchHandler.isInEdge. */
        public static final EdgeConfig DEFAULT = new EdgeConfig(0.1f);
        public final float widthRatio;

        public EdgeConfig(float widthRatio) {
            this.widthRatio = widthRatio;
        }
    }

}
