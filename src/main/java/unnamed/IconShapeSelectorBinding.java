package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import binding.ViewBinding;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;
import com.lanravik.ui.wrap.IconShapeDisplayView;

/** View binding of its layout: the views that its page looks up, with the layout root as root. */
public final class IconShapeSelectorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayoutCompat groupHost;
    public final ConstraintLayout rootLayout;
    public final IconShapeDisplayView iconShapeView;
    public final TextView customTab;
    public final TextView presetsTab;
    public final LinearLayout shapeTabs;
    public final DnaScrollView scrollView;

    public IconShapeSelectorBinding(ConstraintLayout rootView, LinearLayoutCompat groupHost, ConstraintLayout rootLayout, IconShapeDisplayView iconShapeView, TextView customTab, TextView presetsTab, LinearLayout shapeTabs, DnaScrollView scrollView) {
        this.rootView = rootView;
        this.groupHost = groupHost;
        this.rootLayout = rootLayout;
        this.iconShapeView = iconShapeView;
        this.customTab = customTab;
        this.presetsTab = presetsTab;
        this.shapeTabs = shapeTabs;
        this.scrollView = scrollView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
