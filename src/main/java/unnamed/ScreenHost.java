package unnamed;

import android.view.View;

/**
 * A screen that can show views above all its pages.
 */
public interface ScreenHost {
    State getScreenState();

    interface State {
        void removeGlobalView(View view);
    }
}
