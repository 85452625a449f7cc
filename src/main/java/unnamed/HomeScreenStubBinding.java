package unnamed;

import binding.ViewBinding;
import android.view.ViewStub;
import android.widget.FrameLayout;

/**
 * Views of the home screen settings host, one stub per style.
 */
public final class HomeScreenStubBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ViewStub classicStub;
    public final ViewStub holoStub;
    public final ViewStub minimalStub;

    public HomeScreenStubBinding(FrameLayout rootView, ViewStub classicStub, ViewStub holoStub,
                                 ViewStub minimalStub) {
        this.rootView = rootView;
        this.classicStub = classicStub;
        this.holoStub = holoStub;
        this.minimalStub = minimalStub;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
