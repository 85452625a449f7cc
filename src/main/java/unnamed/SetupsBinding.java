package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/** View binding of my_themes_layout: the views that SetupsPanel looks up, with the layout root as root. */
public final class SetupsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FloatingActionButton createThemeFab;
    public final ConstraintLayout rootLayout;
    public final DnaSettingDescView savedSetupsTitle;
    public final LinearLayout setupsContent;
    public final LinearLayout setupsList;
    public final ProgressBar setupsLoading;
    public final DnaDampedNestContainer setupsScroll;

    public SetupsBinding(ConstraintLayout root, FloatingActionButton createThemeFab, ConstraintLayout rootLayout,
                         DnaSettingDescView savedSetupsTitle, LinearLayout setupsContent, LinearLayout setupsList,
                         ProgressBar setupsLoading, DnaDampedNestContainer setupsScroll) {
        this.root = root;
        this.createThemeFab = createThemeFab;
        this.rootLayout = rootLayout;
        this.savedSetupsTitle = savedSetupsTitle;
        this.setupsContent = setupsContent;
        this.setupsList = setupsList;
        this.setupsLoading = setupsLoading;
        this.setupsScroll = setupsScroll;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
