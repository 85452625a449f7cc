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

    public abstract void setAlphabetChosenListener(com.lanravik.adapter.ui.list.applist.slider.impl.normal.AlphabeticalSlider.AlphabetChosenListener listener);

    public abstract boolean dragTo(float x);

    public abstract View getSliderView();

    public abstract SliderThumb getStartThumb();

    public abstract SliderThumb getEndThumb();

    public abstract int getSelectedIndex();

}
