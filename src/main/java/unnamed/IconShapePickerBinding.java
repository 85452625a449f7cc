package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import binding.ViewBinding;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;
import com.lanravik.ui.wrap.IconShapeDisplayView;

/** View binding of its layout: the views that its page looks up, with the layout root as root. */
public final class IconShapePickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayoutCompat groupHost;
    public final LinearLayout previewCard;
    public final TextView previewCurrentLabel;
    public final TextView previewCurrentName;
    public final ImageView previewIcon1;
    public final ImageView previewIcon2;
    public final ImageView previewIcon3;
    public final ImageView previewIcon4;
    public final ConstraintLayout container;
    public final IconShapeDisplayView shapeSelector;
    public final TextView tabCustom;
    public final TextView tabPresets;
    public final LinearLayout tabs;
    public final ImageView viewToggle;
    public final DnaScrollView scrollView;

    public IconShapePickerBinding(ConstraintLayout rootView, LinearLayoutCompat groupHost, LinearLayout previewCard, TextView previewCurrentLabel, TextView previewCurrentName, ImageView previewIcon1, ImageView previewIcon2, ImageView previewIcon3, ImageView previewIcon4, ConstraintLayout container, IconShapeDisplayView shapeSelector, TextView tabCustom, TextView tabPresets, LinearLayout tabs, ImageView viewToggle, DnaScrollView scrollView) {
        this.rootView = rootView;
        this.groupHost = groupHost;
        this.previewCard = previewCard;
        this.previewCurrentLabel = previewCurrentLabel;
        this.previewCurrentName = previewCurrentName;
        this.previewIcon1 = previewIcon1;
        this.previewIcon2 = previewIcon2;
        this.previewIcon3 = previewIcon3;
        this.previewIcon4 = previewIcon4;
        this.container = container;
        this.shapeSelector = shapeSelector;
        this.tabCustom = tabCustom;
        this.tabPresets = tabPresets;
        this.tabs = tabs;
        this.viewToggle = viewToggle;
        this.scrollView = scrollView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
