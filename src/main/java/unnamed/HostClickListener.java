package unnamed;

import android.view.View;

/**
 * A button of a dialog's content that acts on the dialog's host: kind 0 closes the dialog with
 * its exit animation.
 */
public final class HostClickListener implements View.OnClickListener {
    public final Loadable host;
    public final int kind;

    public HostClickListener(Loadable host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.host.animateOut();
                return;
            default:
                this.host.dismiss();
                return;
        }
    }
}
