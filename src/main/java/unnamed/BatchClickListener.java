package unnamed;

import android.view.View;

/**
 * The batch app picker's buttons, by kind: 0 close (leave without saving), 1 finish (save the
 * selection, then close), 2 the bottom bar (open the reorder stack over the cover), 3 the cover
 * (back to the list).
 */
public final class BatchClickListener implements View.OnClickListener {
    public final BatchActionWindow window;
    public final int kind;

    public BatchClickListener(BatchActionWindow window, int kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                window.attachedView.closeWindow();
                return;
            case 1:
                BatchActionWindow.syncPinnedItems(window);
                window.attachedView.closeWindow();
                return;
            case 2:
                window.binding.leftPanel.setVisibility(View.VISIBLE);
                window.binding.tertiaryView.setVisibility(View.VISIBLE);
                window.animateStackIn();
                window.animateProgress(0.0F, 20.0F);
                window.animateAlpha(0.0F);
                return;
            default:
                window.resetViews();
                return;
        }
    }
}
