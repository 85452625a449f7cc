package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A bar whose height slides between 0 and its peek height when it is shown or hidden.
 */
public abstract class AlphabetHelper extends FrameLayout {
    public AlphabetHelper(Context context) {
        super(context);
    }

    public final void setBarHeight(int height) {
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
