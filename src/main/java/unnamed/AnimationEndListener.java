package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Finishes a page change on a WidgetStackView once its animator ends; built with a kind and a
 * Runnable instead, it runs that Runnable when the animator ends.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final WidgetStackView view;
    public final int targetPosition;
    public final int originalPosition;
    /** Set for the end-action role (AnimatorUtils.animate, kind 25): run once the animator ends. */
    public final Runnable endAction;
    /** Set for the grid-child role: the container, its child and the bounds it moves to. */
    public final GridLayoutContainer grid;
    public final android.view.View child;
    public final ChildAnimationState bounds;
    public final boolean resize;
    /** Set for FolderModule's opening flight: its LabelAnimator and the count of landed icons. */
    public LabelAnimator labels;
    public int[] finishedCount;
    /** Set for a large folder's preview settle (scroll target in targetPosition). */
    public LargeFolderIcon folderIcon;
    public boolean[] settleCancelled;

    public AnimationEndListener(WidgetStackView view, int targetPosition, int originalPosition) {
        super();
        this.view = view;
        this.targetPosition = targetPosition;
        this.originalPosition = originalPosition;
        this.endAction = null;
        this.grid = null;
        this.child = null;
        this.bounds = null;
        this.resize = false;
    }

    /**
     * Ends a GridLayoutContainer child's move: the child is laid out at the bounds it was moving to
     * (x and y are those bounds' left and top) and its entry leaves the container's animations.
     * An entry already replaced by a newer animation is left to that one.
     */
    public AnimationEndListener(GridLayoutContainer grid, android.view.View child, ChildAnimationState bounds, boolean resize, int x, int y) {
        super();
        this.view = null;
        this.targetPosition = x;
        this.originalPosition = y;
        this.endAction = null;
        this.grid = grid;
        this.child = child;
        this.bounds = bounds;
        this.resize = resize;
    }

    /** Runs endAction when the animator ends, cancelled or not (kind 25). */
    public AnimationEndListener(int kind, Runnable endAction) {
        super();
        this.view = null;
        this.targetPosition = -1;
        this.originalPosition = -1;
        this.endAction = endAction;
        this.grid = null;
        this.child = null;
        this.bounds = null;
        this.resize = false;
    }

    /** One icon copy of a FolderModule opening run (runId, kept in targetPosition); the last to land runs onEnd. */
    public AnimationEndListener(LabelAnimator labels, int runId, int[] finishedCount) {
        super();
        this.view = null;
        this.targetPosition = runId;
        this.originalPosition = -1;
        this.endAction = null;
        this.grid = null;
        this.child = null;
        this.bounds = null;
        this.resize = false;
        this.labels = labels;
        this.finishedCount = finishedCount;
    }

    /**
     * A large folder's preview settle: unless it was cancelled (a new touch took over), the preview
     * rests at the target line with no offset; the icon forgets the animator if it is still its own.
     */
    public AnimationEndListener(LargeFolderIcon folderIcon, boolean[] settleCancelled, int target) {
        super();
        this.view = null;
        this.targetPosition = target;
        this.originalPosition = -1;
        this.endAction = null;
        this.grid = null;
        this.child = null;
        this.bounds = null;
        this.resize = false;
        this.folderIcon = folderIcon;
        this.settleCancelled = settleCancelled;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
        if (settleCancelled != null) {
            settleCancelled[0] = true;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (endAction != null) {
            endAction.run();
            return;
        }
        if (folderIcon != null) {
            if (folderIcon.scrollAnimator == animation) {
                folderIcon.scrollAnimator = null;
            }
            if (!settleCancelled[0]) {
                folderIcon.scrollTo(targetPosition, 0.0f);
            }
            return;
        }
        if (labels != null) {
            if (targetPosition == labels.generation && ++finishedCount[0] == labels.items.size() && !labels.finished) {
                labels.finished = true;
                if (labels.onEnd != null) {
                    labels.onEnd.run();
                }
            }
            return;
        }
        if (grid != null) {
            // Same identity check as AnimationUpdater: a newer animation owns the child now.
            if (grid.childAnimations.get(child) != bounds) {
                return;
            }
            grid.childAnimations.remove(child);
            if (resize) {
                child.measure(android.view.View.MeasureSpec.makeMeasureSpec(bounds.width, android.view.View.MeasureSpec.EXACTLY),
                        android.view.View.MeasureSpec.makeMeasureSpec(bounds.height, android.view.View.MeasureSpec.EXACTLY));
            }
            child.layout(targetPosition, originalPosition, targetPosition + bounds.width, originalPosition + bounds.height);
            return;
        }
        // A cancelled animation leaves the view's page state untouched.
        if (cancelled) {
            return;
        }
        view.targetPage = -1;
        int total = view.getChildCount() - 1;
        // Clamp to a valid child index. With no children, total is -1 and the page becomes 0.
        int clamped = Math.max(0, Math.min(targetPosition, total));
        view.currentPage = clamped;
        view.resetChildTransforms();
        view.updateChildVisibility();
        // Persist the page and notify only when it actually differs from where the animation
        // started.
        if (originalPosition != view.currentPage) {
            LauncherItemEntity legalPackage = view.getMetaData();
            ItemFactory.applyStackLayout(legalPackage, ItemFactory.readStackCore(legalPackage).orientation, view.currentPage);
            ApkSigningBlockVerifier.getDefaultFingerprintPolicy().saveMeta(legalPackage, null);
        }
        view.animateIndicatorAlpha(0.0f, 350L, 800L);
        view.animateBackgroundAlpha(0.0f, 350L, 800L);
        view.pageAnimator = null;
    }
}
