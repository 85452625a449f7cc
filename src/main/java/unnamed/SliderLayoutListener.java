package unnamed;

import android.view.ViewTreeObserver;

import com.google.android.material.slider.Slider;

public final class SliderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Slider slider;

    public SliderLayoutListener(Slider slider) {
        this.slider = slider;
    }

    @Override
    public final void onGlobalLayout() {
        // The served slider re-positions its value labels on each draw.
        this.slider.invalidate();
    }
}
