package unnamed;

import android.view.View;

/**
 * Focus of a text field: kind 1 updates the app library bar's clear button, kind 3 the widget
 * panel's, and kind 2 (the app name editor) closes the keyboard once the field loses focus.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object owner;

    public FocusListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 1:
                ((AppLibraryBarView) owner).updateClearButton();
                return;
            case 3:
                ((WidgetSourcePanel) owner).updateSearchClear();
                return;
            default:
                if (!hasFocus) {
                    UiUtils.hideKeyboard(view);
                }
                return;
        }
    }
}
