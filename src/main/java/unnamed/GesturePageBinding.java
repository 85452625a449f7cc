package unnamed;

import android.view.View;

import binding.ViewBinding;

/** View binding of the gesture settings page: its root and the preset button. */
public final class GesturePageBinding implements ViewBinding {
    public final View root;
    public final View presetButton;

    public GesturePageBinding(View root, View presetButton) {
        this.root = root;
        this.presetButton = presetButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
