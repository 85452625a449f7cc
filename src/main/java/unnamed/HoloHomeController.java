package unnamed;

import binding.ViewBinding;

import android.view.View;
import android.view.ViewStub;

/**
 * The minimal style's panel of the home-screen settings page. Its stub names no layout, so the
 * panel has no rows of its own: the stub stays in place as the panel's root and nothing is bound.
 */
public final class HoloHomeController extends ViewStubController {

    public HoloHomeController(ViewStub stub, SettingPage page) {
        super(stub, page);
    }

    @Override
    public final ViewBinding inflateView() {
        final ViewStub stub = (ViewStub) this.stub;
        return new ViewBinding() {
            @Override
            public View getRoot() {
                return stub;
            }
        };
    }

    @Override
    public final void bindViews() {
        // A layout-less stub brings no views to set up.
    }
}
