package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A grid cell whose content sits at fraction of its height (0.5 is the middle).
 * ThemeUtils2.resolveSingleDropCell widens the vertical centre band of a drop by how far the hit
 * cell's fraction is from 0.5.
 */
public class FractionalView extends View {
    public float fraction = 0.5F;

    public FractionalView(Context context) {
        super(context);
    }
}
