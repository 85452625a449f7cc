/*
 * Callback for a child view being attached or detached, with an int argument.
 */
package unnamed;

import android.view.View;

public interface ViewAttachListener {
    void onChildAttached(View view, int i);
    void onChildDetached(View view, int i);
}
