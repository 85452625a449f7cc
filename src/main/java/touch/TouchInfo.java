package touch;

import android.view.View;

/** A touch as a gesture hook sees it: the view it fell on, the pointer's id and its index. */
public class TouchInfo {
    public final View view;
    public final int actionId;
    public final int pointerIndex;

    public TouchInfo(View view, int actionId, int pointerIndex) {
        this.view = view;
        this.actionId = actionId;
        this.pointerIndex = pointerIndex;
    }
}
