/*
 * Hides a slider's value label when told to. A true flag clears the label's showing state, changes
 * its view visibility, stops its animator, and invalidates both label and layout. A false flag
 * does nothing.
 */
package unnamed;

import com.google.android.material.slider.Slider;

public final class SliderVisibilityController {
    public final SliderLabelController controller;

    public SliderVisibilityController(SliderLabelController controller) {
        this.controller = controller;
    }

    public final void applyVisibility(BaseSliderView view, boolean enabled) {
        // The cast runs before the flag is checked, so a non-Slider view fails even when enabled
        // is false.
        Slider slider = (Slider) view;
        if (enabled) {
            SliderLabelController labelController = this.controller;
            labelController.labelShowing = false;
            labelController.labelView.setVisibility(8);
            labelController.labelAnimator.cancel();
            labelController.invalidateLabel();
            labelController.invalidateLayout();
        }
    }
}
