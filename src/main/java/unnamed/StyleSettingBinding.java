package unnamed;

import binding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/** View binding of style_layout: the views that StyleSettingPage keeps, with the layout root as root. */
public final class StyleSettingBinding implements ViewBinding {
    public final DnaDampedNestContainer root;
    public final MaterialButton applyButton;
    public final MaterialCardView previewContainer;

    public StyleSettingBinding(DnaDampedNestContainer root, MaterialButton applyButton, MaterialCardView previewContainer) {
        this.root = root;
        this.applyButton = applyButton;
        this.previewContainer = previewContainer;
    }

    @Override
    public DnaDampedNestContainer getRoot() {
        return root;
    }
}
