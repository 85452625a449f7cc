/*
 * Decides which item a touch at a point goes to by asking each card in the host's card stack, in
 * list order, for a touch target and stopping at the first card that claims the touch. Window
 * containers with layout id 7 or 10000 can claim the touch even with no target, depending on the
 * first entry of the drag controller's view stack. A target found on any other card is remembered
 * in candidateQueue and reused as a fallback while its view stays attached.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Stack;

public final class HitTestHelper extends BaseHitTester {

    /**
     * Holds the last item returned from a non-claiming card; hitTest reads it as the fallback, so
     * it must be set before hitTest runs.
     */
    public ObservableValue candidateQueue;

    public HitTestHelper(Object obj) {
        super(obj);
    }

    /**
     * Walks host, launcher host, touch state, drag controller and view stack, returning null when
     * any link is missing or the stack is empty, otherwise the entry at index 0.
     */
    public final ItemModelHolder getFirstStackEntry() {
        PlayerScope rootContainer = ((BaseLauncherActivity) ((BaseActivity) this.host)).launcherHost.touchController.touchState;
        if (rootContainer != null) {
            DragController2 controller = (DragController2) rootContainer.dragController;
            if (controller != null) {
                Stack stackRef = controller.viewStack;
                if (stackRef != null && !stackRef.isEmpty()) {
                    return (ItemModelHolder) stackRef.get(0);
                }
            }
        }
        return null;
    }

    public final DispatchingHandler hitTest(float x, float y) {
        ObservableValue candidateQueue = this.candidateQueue;
        ListStack categoryPanel = ((BaseActivity) this.host).cardStack;
        if (categoryPanel.isEmpty()) {
            ErrorReporter5.report("currentTopView is null");
            return null;
        }
        categoryPanel.compact();
        boolean attached = false;
        for (ObservableValue entry : (ArrayList<ObservableValue>) categoryPanel.items) {
            // Entries whose value is null are skipped.
            PageContent category = (PageContent) entry.get();
            if (category == null) {
                continue;
            }
            // Coordinates are truncated to int, so a touch at (12.7, 40.2) is searched at (12,
            // 40).
            ItemModel itemModelFor = UiUtils.findTouchTarget(category.getContainer(), (int) x, (int) y);
            boolean topLevelWindow = false;
            if (category instanceof WindowContainerView) {
                WindowContainerView windowContainerView = (WindowContainerView) category;
                if (windowContainerView.containerController != null) {
                    if (windowContainerView.containerController.getLayoutId() == 7) {
                        // The container takes the touch unless it holds the view of the top stack entry.
                        ItemModelHolder model = getFirstStackEntry();
                        View view = model == null ? null : model.getView();
                        if (view != null) {
                            ViewParent parent = view.getParent();
                            // Climbs the parent chain: reaching null means the entry's view lies
                            // outside this container, so the container claims the touch; meeting
                            // the container means the view is inside and this card does not claim
                            // it.
                            while (true) {
                                if (parent == null) {
                                    topLevelWindow = true;
                                    break;
                                }
                                if (parent == windowContainerView) {
                                    break;
                                }
                                parent = parent.getParent();
                            }
                        } else {
                            topLevelWindow = true;
                        }
                    } else if (((WindowContainerView) category).containerController.getLayoutId() == 10000) {
                        // Layout 10000 claims the touch unless the first stack entry has type 3, 4
                        // or 5; with no entry it claims it.
                        topLevelWindow = true;
                        ItemModelHolder obj = getFirstStackEntry();
                        if (obj != null) {
                            int type = obj.getType();
                            if (type == 5 || type == 3 || type == 4) {
                                topLevelWindow = false;
                            }
                        }
                    }
                }
            }
            // A claiming card returns its target, possibly null, and does not update
            // candidateQueue.
            if (topLevelWindow) {
                return new DispatchingHandler(0, itemModelFor);
            }
            if (itemModelFor != null) {
                candidateQueue.set(itemModelFor);
                return new DispatchingHandler(0, itemModelFor);
            }
        }
        // No card gave a result, so the remembered candidate is returned only if its view is still
        // attached to a window; otherwise the handler carries null.
        ItemModel itemModelGet = (ItemModel) candidateQueue.get();
        View itemView = itemModelGet == null ? null : itemModelGet.getView();
        if (itemView != null && itemView.isAttachedToWindow()) {
            attached = true;
        }
        return attached ? new DispatchingHandler(0, (ItemModel) candidateQueue.get()) : new DispatchingHandler(0, null);
    }
}
