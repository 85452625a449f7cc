package unnamed;

import android.view.View;

/**
 * Click listener that closes the dialog host of a card. Kind 1 waits for the press feedback
 * (Loadable.dispatchClick) before closing; any other kind closes at once.
 */
public final class DismissClick implements View.OnClickListener {
    public final Loadable host;
    public final int kind;

    public DismissClick(Loadable host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Loadable loadable = this.host;
        if (this.kind == 1) {
            loadable.dispatchClick(view, loadable::dismiss);
        } else {
            loadable.dismiss();
        }
    }
}
