package unnamed;

import android.view.ViewTreeObserver;

import com.google.android.material.slider.Slider;

/**
 * One listener class serves two targets, chosen by kind. Kind 0 redraws a Slider every layout
 * pass, which repositions its value labels.
 */
public final class GlobalLayoutAction implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final Object target;

    public GlobalLayoutAction(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override  // android.view.ViewTreeObserver$OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int i = this.kind;
        Object object = this.target;
        switch(i) {
            case 0: {
                // The slider's own label update (BaseSlider.updateLabels) is private in the served
                // material jar; a redraw runs it (onDraw repositions the value labels).
                ((Slider)object).invalidate();
                return;
            }
            // Any kind other than 0 counts layout passes on a ThemeCardLayout. If the target is a
            // different type, this throws ClassCastException.
            default: {
                ((ThemeCardLayout)object).layoutVersion += 1;
            }
        }
    }
}
