/*
 * Key event sink that passes each event to a DismissableDialog's super dispatch and returns its
 * result.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyEventSink {
    public final DismissableDialog delegate;

    public KeyEventForwarder(DismissableDialog delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return this.delegate.dispatchKeyEventToSuper(event);
    }
}
