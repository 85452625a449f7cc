package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import binding.ViewBinding;

/** View binding of its layout: the views that its page looks up, with the layout root as root. */
public final class HomeScreenBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout modeHost;
    public final IncludeBinding undoHolder;

    public HomeScreenBinding(FrameLayout rootView, FrameLayout modeHost, IncludeBinding undoHolder) {
        this.rootView = rootView;
        this.modeHost = modeHost;
        this.undoHolder = undoHolder;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
