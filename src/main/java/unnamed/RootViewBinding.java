package unnamed;

import android.view.View;

/** Something that hands out the root view of the layout it binds. */
public interface RootViewBinding {
    View getRoot();
}
