/*
 * Delegate for a text field's end icon. In mode 0 its detach step drops the long-click listener;
 * any other mode detaches without doing anything.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class ClearEndIconTask
 extends TextFieldDelegate {
    public final int mode;

    public ClearEndIconTask(EndIconHost endIconHost, int n) {
        super(endIconHost);
        this.mode = n;
    }

    @Override
    public void detach() {
        switch (this.mode) {
            case 0: {
                EndIconHost endIconHost = this.delegate;
                // Both the stored listener and the button's own listener are cleared before
                // clickability is recomputed with no listener.
                endIconHost.longClickListener = null;
                CheckableImageButton checkableImageButton = endIconHost.endIconView;
                checkableImageButton.setOnLongClickListener(null);
                ProxyCallbackStore.updateClickability(checkableImageButton, null);
                return;
            }
            default: {
                return;
            }
        }
    }
}
