package unnamed;

import binding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.setting.ui.normal.DnaSettingSingleLineSwitch;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * Views of the private space settings page.
 */
public final class PrivateSpaceBinding implements ViewBinding {
    public final DnaDampedNestContainer container;
    public final DnaSettingSingleLineSwitch showInAppDrawer;
    public final DnaSettingSingleLineSwitch showInAppLibrary;
    public final TextView locationNotice;
    public final ConstraintLayout systemCard;
    public final FrameLayout systemIconBg;

    public PrivateSpaceBinding(DnaDampedNestContainer container, DnaSettingSingleLineSwitch showInAppDrawer,
                               DnaSettingSingleLineSwitch showInAppLibrary, TextView locationNotice,
                               ConstraintLayout systemCard, FrameLayout systemIconBg) {
        this.container = container;
        this.showInAppDrawer = showInAppDrawer;
        this.showInAppLibrary = showInAppLibrary;
        this.locationNotice = locationNotice;
        this.systemCard = systemCard;
        this.systemIconBg = systemIconBg;
    }

    @Override
    public DnaDampedNestContainer getRoot() {
        return container;
    }
}
