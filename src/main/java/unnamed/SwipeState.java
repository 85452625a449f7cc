package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The state of a guide overlay that follows a swipe on the launcher (host): the swipe so far
 * (deltas against threshold, along orientation, and the directions that are blocked), the chip
 * views it shows (labels, titleViews, hiddenViews) and the filter the chips asked the launcher
 * for (pending*), plus the tooltip view (anchor) it animates. generation goes up each time the
 * overlay is reset, so late image loads for an older overlay are dropped.
 */
public final class SwipeState {
    // The query the guide chips were last applied with; null when no filter is active.
    public static AppQuery currentQuery;

    public LauncherHost host;
    public boolean destroyed;
    public int generation;
    public boolean pending;
    public boolean updating;
    public View anchor;
    public Animator runningAnimator;

    public int orientation;
    public float deltaX;
    public float deltaY;
    public float threshold;
    public boolean blocked;
    public boolean blockForward;
    public boolean blockBackward;

    public final ArrayList<View> labels = new ArrayList<>();
    public final ArrayList<View> titleViews = new ArrayList<>();
    public final ArrayList<View> hiddenViews = new ArrayList<>();
    public SwipeTarget selectedTarget;
    public String pendingTitle;
    public String pendingQuery;
    public String pendingText;
    public String pendingNote;
    public Integer pendingValue;

    public static AppQuery getCurrentQuery() {
        return currentQuery;
    }

    /** A click on a chip of a group: the clicked chip is the group's selected one. */
    public static void dispatchToViews(SwipeState state, View clicked, View[] views) {
        for (View view : views) {
            view.setSelected(view == clicked);
        }
    }

    /** The title chips show selected the one whose text is the pending title. */
    public final void updateTitleViews() {
        for (View view : titleViews) {
            if (view instanceof TextView) {
                view.setSelected(pendingTitle != null && pendingTitle.contentEquals(((TextView) view).getText()));
            }
        }
    }

    /** The overlay starts over: the swipe, the chip choices and the tooltip are cleared. */
    public static void reset(SwipeState state) {
        state.generation++;
        state.deltaX = 0f;
        state.deltaY = 0f;
        state.blocked = false;
        state.pending = false;
        state.updating = false;
        state.selectedTarget = null;
        state.pendingTitle = null;
        state.pendingQuery = null;
        state.pendingText = null;
        state.pendingNote = null;
        state.pendingValue = null;
        if (state.runningAnimator != null) {
            state.runningAnimator.cancel();
            state.runningAnimator = null;
        }
    }

    public final void resize(int width, int height) {
        if (anchor == null) {
            return;
        }
        ViewGroup.LayoutParams params = anchor.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            anchor.setLayoutParams(params);
        }
    }

    /** The tooltip's width and its bottom margin. */
    public final void updateLayout(int width, int bottomMargin) {
        if (anchor == null) {
            return;
        }
        ViewGroup.LayoutParams params = anchor.getLayoutParams();
        if (params != null) {
            params.width = width;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottomMargin;
            }
            anchor.setLayoutParams(params);
        }
    }
}
