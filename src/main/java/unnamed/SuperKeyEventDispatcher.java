/*
 * Hook that hands a KeyEvent to a superclass dispatch and returns whether it was handled.
 */
package unnamed;

import android.view.KeyEvent;

public interface SuperKeyEventDispatcher {
    boolean superDispatchKeyEvent(KeyEvent keyEvent);
}
