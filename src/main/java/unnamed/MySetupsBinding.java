package unnamed;

import binding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.ui.widget.DnaIcon;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * View binding of the saved-setups page: the scrolling list of setups with its title row, the
 * loading spinner and the create-theme button, with the constraint layout as root.
 */
public final class MySetupsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final FloatingActionButton createThemeFab;
    public final ConstraintLayout rootContent;
    public final DnaIcon savedSetupsPlus;
    public final DnaSettingDescView savedSetupsTitle;
    public final LinearLayout setupsContent;
    public final LinearLayout setupsList;
    public final ProgressBar setupsLoading;
    public final DnaDampedNestContainer setupsScroll;

    public MySetupsBinding(ConstraintLayout rootLayout, FloatingActionButton createThemeFab,
            ConstraintLayout rootContent, DnaIcon savedSetupsPlus, DnaSettingDescView savedSetupsTitle,
            LinearLayout setupsContent, LinearLayout setupsList, ProgressBar setupsLoading,
            DnaDampedNestContainer setupsScroll) {
        this.rootLayout = rootLayout;
        this.createThemeFab = createThemeFab;
        this.rootContent = rootContent;
        this.savedSetupsPlus = savedSetupsPlus;
        this.savedSetupsTitle = savedSetupsTitle;
        this.setupsContent = setupsContent;
        this.setupsList = setupsList;
        this.setupsLoading = setupsLoading;
        this.setupsScroll = setupsScroll;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
