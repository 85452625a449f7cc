package unnamed;

import android.view.View;

/**
 * The gesture action picker's buttons: kinds 1 to 4 are the filter chips (all, system, pages,
 * apps: modes 0 to 3), any other kind (the close and cancel buttons) dismisses the dialog.
 */
public final class GestureMenuClick implements View.OnClickListener {
    public final GestureMenuAdapter menu;
    public final int kind;

    public GestureMenuClick(GestureMenuAdapter menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind >= 1 && this.kind <= 4) {
            this.menu.setMode(this.kind - 1);
        } else {
            ((Dialog2) this.menu.dependencies).dismiss();
        }
    }
}
