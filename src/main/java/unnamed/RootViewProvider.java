package unnamed;

import android.view.View;

/** Gives the root view of what it holds. */
public interface RootViewProvider {
    View getRoot();
}
