package unnamed;

import binding.ViewBinding;
import android.view.View;

/**
 * Views of the list style picker: one option view per list style, 1 to 4.
 */
public final class ListStyleBinding implements ViewBinding {
    public final View rootView;
    public final View styleOneView;
    public final View styleTwoView;
    public final View styleThreeView;
    public final View styleFourView;

    public ListStyleBinding(View rootView, View styleOneView, View styleTwoView, View styleThreeView, View styleFourView) {
        this.rootView = rootView;
        this.styleOneView = styleOneView;
        this.styleTwoView = styleTwoView;
        this.styleThreeView = styleThreeView;
        this.styleFourView = styleFourView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
