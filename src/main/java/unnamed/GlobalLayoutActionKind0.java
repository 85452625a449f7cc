// Kind 0 of GlobalLayoutAction, moved out of it: a copy of material BaseSlider's own OnGlobalLayoutListener (updateLabels, repositioning the value labels) that calls a member the served material jar keeps private (updateLabels, C); nothing builds kind 0 (`grep -rn "GlobalLayoutAction(" src`: only ThemeCardLayout:93, kind 1), so it stays out of the build (left-out.txt).
package unnamed;

import com.google.android.material.slider.Slider;

final class GlobalLayoutActionKind0 {
            case 0: {
                ((Slider)object).C();
                return;
            }
}
