/*
 * Contract for an object that can be refreshed and can look up a view by name.
 */
package unnamed;

import android.view.View;

public interface ViewFinder
{
    void refresh();
    
    View findView(final String name);
}
