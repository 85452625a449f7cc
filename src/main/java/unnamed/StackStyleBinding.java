package unnamed;

import binding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

/** View binding of the widget-stack style picker: the preview frame and the four style buttons. */
public final class StackStyleBinding implements ViewBinding {
    public final View rootView;
    public final FrameLayout preview;
    public final View styleOneButton;
    public final View styleTwoButton;
    public final View styleThreeButton;
    public final View styleFourButton;

    public StackStyleBinding(View rootView, FrameLayout preview, View styleOneButton, View styleTwoButton, View styleThreeButton, View styleFourButton) {
        this.rootView = rootView;
        this.preview = preview;
        this.styleOneButton = styleOneButton;
        this.styleTwoButton = styleTwoButton;
        this.styleThreeButton = styleThreeButton;
        this.styleFourButton = styleFourButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
