package unnamed;

import android.view.View;

/**
 * End actions of the search panel's alphabet slider animations, picked by kind. Kind 1: once the
 * slider has slid off screen for an expanded panel it is hidden, so the next collapse slides it
 * back in from the edge; a slider that came back in stays shown.
 */
public final class SliderEndAction implements Runnable {
    public final SearchPanelController controller;
    public final int kind;

    public SliderEndAction(SearchPanelController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            default:
                SearchPanelController owner = this.controller;
                if (owner.expanded && owner.slider != null) {
                    owner.slider.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
