package unnamed;

import android.view.View;

/**
 * Buttons of EdgeAdjustDialog: kind 0 cancels, kind 1 reports both bars' values, then both close;
 * kind 2 (reset) puts both bars back to the full screen edge (no margin) and keeps the dialog open.
 */
public final class EdgeDialogButtonListener implements View.OnClickListener {
    public final EdgeAdjustDialog dialog;
    public final int kind;

    public EdgeDialogButtonListener(EdgeAdjustDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        EdgeAdjustDialog d = dialog;
        if (kind == 2) {
            if (d.rightBar != null && d.bottomBar != null) {
                d.rightBar.setPercent(1f);
                d.bottomBar.setPercent(1f);
                d.updateOverlay();
            }
            return;
        }
        if (kind == 1 && d.listener != null && d.rightBar != null && d.bottomBar != null) {
            d.listener.onEdgeAdjusted(d.rightBar.getPercent(), d.bottomBar.getPercent());
        }
        d.dismiss();
    }
}
