package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A plain view: the shadow bar of the app library (ShadowBarView draws on it) and an empty
 * overlay or bar background where no other view is given. Every user builds and places it as a
 * View.
 */
public class ViewBase extends View {
    public ViewBase(Context context) {
        super(context);
    }
}
