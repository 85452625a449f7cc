package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list together with what its decoration and insets listener need: the search results
 * list (CapturingRunnable builds it: the RecyclerView, its panel state and span), whose first and
 * last rows are kept clear of the system bars by DecorationDispatcher kind 0 (topSpacing and
 * bottomSpacing, which ListInsetsListener sets from the bars plus offsetStart/offsetEnd). A
 * preview request uses the same holder for the preview it fills and the request it belongs to
 * (previewView/view with index/token, compared with the preview's current one when the items
 * arrive).
 */
public final class PreviewHolder {
    public RecyclerView view;
    /** The app list's adapter and presenter (AppSearchFragment's list). */
    public RecycleInfoAdapter adapter;
    public BasePresenter presenter;
    public Object previewView;
    public PanelState panelState;
    public ViewSpan span;
    /** A view drawn over the list, redrawn whenever the list draws. */
    public View overlay;
    public int offsetStart;
    public int offsetEnd;
    public int topSpacing;
    public int bottomSpacing;
    public int index;
    public int token;

    public PreviewHolder() {
    }

    public final void setSpan(ViewSpan span) {
        this.span = span;
    }

    /** Redraws the overlay along with the list it covers. */
    public static void drawOverlay(PreviewHolder holder) {
        View overlay = holder.overlay;
        if (overlay != null) {
            overlay.invalidate();
        }
    }
}
