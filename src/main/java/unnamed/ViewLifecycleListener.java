/*
 * Two callbacks, each given the View concerned, for attach and detach.
 */
package unnamed;

import android.view.View;

public interface ViewLifecycleListener {

    void onViewAttached(View view);

    void onViewDetached(View view);
}
