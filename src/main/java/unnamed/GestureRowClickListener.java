package unnamed;

import android.view.View;

/**
 * A row of the module page's preset popup (kind 9 on GesturePageHandler, kind 3 on
 * MultiPageSettingFragment, the other copy of that page): closes the popup, then applies the
 * preset's slot layout through the gesture conflict check, which writes it or asks first.
 */
public final class GestureRowClickListener implements View.OnClickListener {
    public final int kind;
    /** A GesturePageHandler or a MultiPageSettingFragment. */
    public final Object handler;
    public final int[] slots;

    public GestureRowClickListener(int kind, GesturePageHandler handler, int[] slots) {
        this.kind = kind;
        this.handler = handler;
        this.slots = slots;
    }

    public GestureRowClickListener(int kind, MultiPageSettingFragment page, int[] slots) {
        this.kind = kind;
        this.handler = page;
        this.slots = slots;
    }

    @Override
    public final void onClick(View view) {
        if (handler instanceof MultiPageSettingFragment) {
            MultiPageSettingFragment page = (MultiPageSettingFragment) handler;
            page.dismissPopup();
            page.confirmGestureConflicts(slots);
            return;
        }
        GesturePageHandler page = (GesturePageHandler) handler;
        page.dismissPopup();
        page.checkGestureConflicts(slots);
    }
}
