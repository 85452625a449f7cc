package unnamed;

import android.view.View;

/** A page event: the view it concerns and its data (may be null). */
public final class PageEvent {
    public final View view;
    public final Object data;

    public PageEvent(View view, Object data) {
        this.view = view;
        this.data = data;
    }
}
