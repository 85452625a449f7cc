package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/** The card states of the home page spaces (GridCardState) and the running of their updates. */
public final class GridCardManager {
    public static final WeakHashMap states = new WeakHashMap();
    public static final WeakHashMap cards = states;

    /** The cards (CardView) on the space's pages. */
    public static List findCards(LauncherView space, WorkspaceManager workspace) {
        ArrayList cards = new ArrayList();
        for (int i = 0; i < space.getChildCount(); i++) {
            View page = space.getChildAt(i);
            if (page instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) page).getChildCount(); j++) {
                    View child = ((ViewGroup) page).getChildAt(j);
                    if (child instanceof CardView) {
                        cards.add(child);
                    }
                }
            }
        }
        return cards;
    }

    /** Applies the grid size to the pages of the state's space. */
    public static void applyCardUpdate(GridCardState state, GuidePosition size) {
        GuideUpdate update = new GuideUpdate();
        update.guide = size;
        ContentUtils.traverse(state.space, update);
    }

    /**
     * On the main thread: applies the state's newest size to the space's pages once for all the
     * updates counted, drops the state and runs the queued callbacks.
     */
    public static void schedule(GridCardState state) {
        ThreadUtils.postToMain(() -> {
            if (state.pendingCount.getAndSet(0) == 0) {
                return;
            }
            states.remove(state.space);
            GuideUpdate update = new GuideUpdate();
            update.guide = state.size;
            ContentUtils.traverse(state.space, update);
            ArrayList done = new ArrayList(state.callbacks);
            state.callbacks.clear();
            for (Object callback : done) {
                ((Runnable) callback).run();
            }
        });
    }
}
