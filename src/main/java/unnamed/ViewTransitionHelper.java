package unnamed;

import android.view.View;

public abstract class ViewTransitionHelper {

    /**
     * Changes visibility without the side effects of setVisibility. This is meant for use while a
     * transition is running.
     */
    public static void applyTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
