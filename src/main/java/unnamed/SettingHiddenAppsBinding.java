package unnamed;

import binding.ViewBinding;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithIconDesc;

/** View binding of its layout: the views that its page looks up, with the layout root as root. */
public final class SettingHiddenAppsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /** The same view as rootView, under the name other users read. */
    public final ConstraintLayout root;
    public final TextView hiddenAppsIntro;
    public final RecyclerView hiddenAppsList;
    public final DnaSettingItemSingleViewWithIconDesc hiddenAppsSummary;

    public SettingHiddenAppsBinding(ConstraintLayout rootView, TextView hiddenAppsIntro, RecyclerView hiddenAppsList, DnaSettingItemSingleViewWithIconDesc hiddenAppsSummary) {
        this.rootView = rootView;
        this.root = rootView;
        this.hiddenAppsIntro = hiddenAppsIntro;
        this.hiddenAppsList = hiddenAppsList;
        this.hiddenAppsSummary = hiddenAppsSummary;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
