package unnamed;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The content of a registered dialog type (DialogModuleView): an empty frame that the registered type fills. */
public final class RegisteredDialogModule implements ViewHolderFactory {
    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void restoreState(Loadable binding, Parcelable state) {
    }
}
