package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import binding.ViewBinding;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

/** View binding of its layout: the views that its page looks up, with the layout root as root. */
public final class MinimalHiddenBinding implements ViewBinding {
    public final DnaScrollView rootView;
    public final LinearLayout hiddenRows;

    public MinimalHiddenBinding(DnaScrollView rootView, LinearLayout hiddenRows) {
        this.rootView = rootView;
        this.hiddenRows = hiddenRows;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
