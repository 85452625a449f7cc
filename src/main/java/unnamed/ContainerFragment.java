/*
 * Shows an icon-editing dialog for a PendingContent item inside a full-size FrameLayout. Type 1
 * OverlayEvents carrying PendingContent are stored as savedState, and restoreSavedState then
 * either attaches the dialog from the state's entry or hands the state to a background
 * ActionRunnable2. onPause clears that state, the ShortcutUtils caches and the container's dialog
 * registrations. bindTouchHelper must run first, because restore and attach do nothing while
 * container is null.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Stack;

public final class ContainerFragment extends ComponentBase2 implements TouchInterceptor {
    public FrameLayout container;
    public final ContainerTask removeCallbacksRunnable = new ContainerTask(this, 0);
    public final ContainerTask delayedRemoveRunnable = new ContainerTask(this, 1);
    /**
     * Set when a stored state is finished or the fragment pauses, and cleared when new
     * PendingContent arrives; finishPending acts only while it is false.
     */
    public boolean destroyed;
    public DialogView attachedContent;
    public boolean hasPendingState;
    public PendingContent savedState;
    /**
     * Bumped on every background restore and on every pause; each background task receives the
     * value current when it was created.
     */
    public int requestCounter;

    public ContainerFragment(WindowHost lifecycleActivity, int i) {
        super(lifecycleActivity, i);
    }

    /**
     * Acts only while a state is pending and not yet finished, then marks it finished: with no
     * container or an empty one it dispatches a WindowContainerChange(16, 4, -1, null) through the
     * launcher's window manager, otherwise it asks attachedView to dismiss its window.
     */
    public static void finishPending(ContainerFragment fragment) {
        if (fragment.hasPendingState && !fragment.destroyed) {
            fragment.destroyed = true;
            ViewGroup containerView = fragment.container;
            if (containerView == null || containerView.getChildCount() == 0) {
                if (fragment.hasPendingState) {
                    LocalWindowManager windows = (LocalWindowManager) ((BaseLauncherActivity) (WindowHost) fragment.contextHolder).getLauncherModel().windowManager;
                    windows.dispatchOperation(new WindowContainerChange(16, 4, -1, null));
                    return;
                }
                return;
            }
            fragment.attachedView.notifyWindowDismiss();
        }
    }

    @Override
    public final void onDataUpdate(OverlayEvent update) {
        // Only a type 1 event holding PendingContent replaces the stored state; a null or other
        // event still triggers a restore of whatever is already stored.
        if (update != null) {
            if (update.type == 1) {
                Parcelable data = update.data;
                if (data instanceof PendingContent) {
                    PendingContent state = (PendingContent) data;
                    this.hasPendingState = true;
                    this.destroyed = false;
                    this.savedState = state;
                }
            }
        }
        restoreSavedState();
    }

    @Override
    public final int getContentType() {
        return 4;
    }

    @Override
    public final long getDurationMillis() {
        return 0;
    }

    @Override
    public final Integer getBackgroundColorOverride() {
        return 0;
    }

    @Override
    public final Integer computeAccentColor() {
        return 0;
    }

    @Override
    public final Boolean intercept(MotionEvent ev) {
        return false;
    }

    @Override
    public final void bindTouchHelper(int i, ContextTask container) {
        FrameLayout layout = new FrameLayout((Context) this.contextHolder);
        this.container = layout;
        // The container fills its parent in both directions.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.container.setClickable(true);
        this.container.setAlpha(1.0f);
        this.container.setOnHierarchyChangeListener(new HierarchyListener(1, this));
        container.addView(this.container);
    }

    @Override
    public final void onAlphaChanged(float alpha, boolean easing) {
        View view = this.container;
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    @Override
    public final boolean isExpanded() {
        return false;
    }

    @Override
    public final void onPause() {
        // Bumped so the id given to any restore started before this pause no longer equals the
        // counter.
        this.requestCounter++;
        this.savedState = null;
        this.attachedContent = null;
        this.hasPendingState = false;
        this.destroyed = true;
        ShortcutUtils.cachedHost = null;
        ShortcutUtils.cachedEntry = null;
        ShortcutUtils.cachedItems = null;
        if (this.container != null) {
            this.container.removeCallbacks(this.removeCallbacksRunnable);
            this.container.removeCallbacks(this.delayedRemoveRunnable);
            // Drop the dialog references registered for this container
            FrameLayout view = this.container;
            if (view != null) {
                // Both dialog registries are keyed by the container's identity hash, so one key
                // removes its shown entry and its pending stack.
                int identityHashCode = System.identityHashCode(view);
                Flag ref = (Flag) DialogView.shownDialogs.remove(Integer.valueOf(identityHashCode));
                if (ref != null) {
                    ref.ref = null;
                }
                Stack stack = (Stack) DialogView.pendingDialogs.remove(Integer.valueOf(identityHashCode));
                if (stack != null) {
                    while (!stack.isEmpty()) {
                        ((Flag) stack.pop()).ref = null;
                    }
                }
            }
            this.container.removeAllViews();
            // Resets any fade left by onAlphaChanged so the next content starts fully opaque.
            this.container.setAlpha(1.0f);
        }
    }

    @Override
    public final void onItemChanged(OverlayEvent update) {
        if (update != null) {
            if (update.type == 1) {
                Parcelable obj = update.data;
                if (obj instanceof PendingContent) {
                    PendingContent state = (PendingContent) obj;
                    this.hasPendingState = true;
                    this.destroyed = false;
                    this.savedState = state;
                }
            }
        }
        // While attachedView is inactive the new state is only stored. onResume applies it
        // later.
        if (((LogFactory) this.attachedView.stateHolder.state).level == 3) {
            restoreSavedState();
        }
    }

    @Override
    public final void onResume() {
        restoreSavedState();
    }

    /**
     * Runs only with a container and no attached content, and consumes savedState: a type 1 state
     * with a non-null entry is attached at once, any other state goes to a background
     * ActionRunnable2 under a fresh request id.
     */
    public final void restoreSavedState() {
        if (this.container != null) {
            if (this.savedState != null && this.attachedContent == null) {
                PendingContent state = this.savedState;
                // Cleared before use, so a second call, such as onResume right after onDataUpdate,
                // cannot load the same state twice.
                this.savedState = null;
                AppInfo next = null;
                if (state.type == 1) {
                    next = state.entry;
                }
                if (next != null) {
                    this.attachContent(next);
                    return;
                }
                // Example: with requestCounter at 2 the task gets id 3, and the counter stays 3
                // until the next restore or pause.
                int requestId = ++this.requestCounter;
                ActionRunnable2 taskRunnable = new ActionRunnable2(requestId, 12, this, state, false);
                ThreadUtils.executeCached(taskRunnable);
            }
        }
    }

    /**
     * Does nothing for null content, a missing container or an already attached dialog, so at most
     * one dialog is shown; a pending delayedRemoveRunnable is cancelled before the new dialog is
     * built.
     */
    public final void attachContent(AppInfo content) {
        if (content != null) {
            if (this.container != null) {
                if (this.attachedContent == null) {
                    this.container.removeCallbacks(this.delayedRemoveRunnable);
                    DialogView dialog = IconLabelUtils.createEditIconDialog(
                            (WindowHost) this.contextHolder,
                            content,
                            new DialogPresenter((WindowHost) this.contextHolder),
                            new ContainerTask(this, 2)
                    );
                    this.attachedContent = dialog;
                    dialog.showIn(this.container, false);
                }
            }
        }
    }
}
