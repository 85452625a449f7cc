/*
 * Exposes a view together with a count returned as a boxed Integer.
 */
package unnamed;

import android.view.View;

public interface ViewProvider {
    View getView();
    Integer getCount();
}
