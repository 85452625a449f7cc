/*
 * Abstract ViewGroup base whose constructor passes a null Context to the superclass.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class DetachedViewGroup extends ViewGroup {
    protected DetachedViewGroup() {
        super(null);
    }
}
