package unnamed;

import binding.ViewBinding;
import android.widget.LinearLayout;

import com.lanravik.launcher.ui.widget.container.DnaScrollView;

/**
 * Views of the retro shortcuts page.
 */
public final class RetroShortcutsBinding implements ViewBinding {
    public final DnaScrollView rootView;
    public final LinearLayout rows;

    public RetroShortcutsBinding(DnaScrollView rootView, LinearLayout rows) {
        this.rootView = rootView;
        this.rows = rows;
    }

    @Override
    public DnaScrollView getRoot() {
        return rootView;
    }
}
