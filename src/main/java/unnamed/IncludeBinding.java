package unnamed;

import android.view.View;
import binding.ViewBinding;
import com.lanravik.launcher.one.settings.view.UndoSnackbarView;

/** View binding of its layout: the views that its page looks up, with the layout root as root. */
public final class IncludeBinding implements ViewBinding {
    public final View rootView;
    public final UndoSnackbarView snackbarView;

    public IncludeBinding(View rootView, UndoSnackbarView snackbarView) {
        this.rootView = rootView;
        this.snackbarView = snackbarView;
    }

    /** An included snackbar (FragmentHost's kind 13): the snackbar view is the include's root. */
    public IncludeBinding(int kind, UndoSnackbarView snackbarView) {
        this(snackbarView, snackbarView);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
