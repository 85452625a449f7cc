package unnamed;

import android.view.View;

/**
 * A row of the module page's preset popup (kind 9): closes the popup, then applies the preset's
 * slot layout through the gesture conflict check, which writes it or asks first.
 */
public final class GestureRowClickListener implements View.OnClickListener {
    public final int kind;
    public final GesturePageHandler handler;
    public final int[] slots;

    public GestureRowClickListener(int kind, GesturePageHandler handler, int[] slots) {
        this.kind = kind;
        this.handler = handler;
        this.slots = slots;
    }

    @Override
    public final void onClick(View view) {
        handler.dismissPopup();
        handler.checkGestureConflicts(slots);
    }
}
