package unnamed;

import android.view.ViewGroup;

import java.util.HashSet;

/**
 * While an app is highlighted (active, with its package as query), the other rows of the list are
 * faded; views holds the faded views so they can be faded back in.
 */
public final class FadeHelper {
    public final ViewGroup container;
    public final HashSet views = new HashSet();
    public boolean active;
    public String query;

    public FadeHelper(ViewGroup container) {
        this.container = container;
    }
}
