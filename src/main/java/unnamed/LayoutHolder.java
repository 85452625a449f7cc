/*
 * Contract for something that can be attached to a FrameLayout and destroyed.
 */
package unnamed;

import android.widget.FrameLayout;

public interface LayoutHolder {
    void attachTo(FrameLayout frameLayout);

    void destroy();
}
