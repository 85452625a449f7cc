package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The clicks of a batch app picker: 0 closes it, 1 saves the selection, 2 (the bottom bar)
 * opens or closes the overview of the picked apps, 3 (the cover behind the overview) closes the
 * overview.
 */
public final class BatchClickListener implements View.OnClickListener {
    public final BatchActionWindow window;
    public final int kind;

    public BatchClickListener(BatchActionWindow window, int kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                if (window.attachedView != null) {
                    ((WindowContainerView) window.attachedView).closeWindow();
                }
                break;
            case 1:
                BatchActionWindow.syncPinnedItems(window);
                break;
            case 2: {
                LinearLayout overview = (LinearLayout) window.binding.leftPanel;
                if (overview.getVisibility() == View.VISIBLE) {
                    window.resetViews();
                } else {
                    overview.setVisibility(View.VISIBLE);
                    ((View) window.binding.tertiaryView).setVisibility(View.VISIBLE);
                    window.animateProgress(0.0f, 20.0f);
                    window.animateAlpha(0.0f);
                    window.animateStackIn();
                }
                break;
            }
            default:
                window.resetViews();
                break;
        }
    }
}
