/*
 * AnimatorListenerAdapter shared by several animations. kind chooses what each callback does to
 * target, which is cast to a different class for each kind. The cancelled flag links the
 * callbacks: onAnimationCancel sets it for kinds 1, 3, 4, 5 and 7, and onAnimationEnd then skips
 * or changes its finishing work. Kind 3 clears the flag again at end and kind 5 clears it at
 * start, so the same listener can serve a later run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.module.minimalism.adapter.notification.MinimalNotificationSummaryView;

public final class TargetAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    /**
     * For kind 2 the flag comes only from the constructor and means the view should appear: true
     * shows it at start, and false hides it at end.
     */
    public boolean cancelled;

    public TargetAnimatorListener(int kind, Object target, boolean cancelled) {
        this.kind = kind;
        this.target = target;
        this.cancelled = cancelled;
    }

    public TargetAnimatorListener(int kind, Object target) {
        this(kind, target, false);
    }

    public TargetAnimatorListener(View view, boolean cancelled) {
        this(2, view, cancelled);
    }

    public TargetAnimatorListener(FastScroller2 scroller) {
        this(3, scroller, false);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 2:
                if (cancelled) {
                    ((View) target).setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                PanelController controller = (PanelController) target;
                controller.host.applyPhase(0, false);
                // Phase 1 is set after applyPhase(0, false), and the running animator stays stored
                // on the controller until onAnimationEnd clears it and returns the phase to 0.
                controller.phase = 1;
                controller.animator = animation;
                cancelled = false;
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 1:
                cancelled = true;
                break;
            case 7:
                cancelled = true;
                break;
            case 3:
                cancelled = true;
                break;
            case 5:
                cancelled = true;
                break;
            case 4:
                cancelled = true;
                break;
            default:
                super.onAnimationCancel(animation);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0: {
                ScaleCarouselHelper helper = (ScaleCarouselHelper) target;
                // Only the animator the helper still holds is cleared, so the end of a replaced
                // animation leaves the newer one alone. reset runs only when the flag is true, and
                // for kind 0 that value comes from the constructor.
                if (helper.animator == animation) {
                    helper.animator = null;
                    if (cancelled) {
                        helper.reset();
                    }
                }
                break;
            }
            case 6: {
                MinimalNotificationSummaryView view = (MinimalNotificationSummaryView) target;
                view.animator = null;
                if (!cancelled) {
                    view.setVisibility(View.GONE);
                }
                view.setAlpha(1.0f);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // -2 is WRAP_CONTENT. The height is reset and a layout requested only when the
                // height differs, which avoids a needless layout pass.
                if (layoutParams != null && layoutParams.height != -2) {
                    layoutParams.height = -2;
                    view.requestLayout();
                }
                break;
            }
            case 3: {
                FastScroller2 scroller = (FastScroller2) target;
                if (cancelled) {
                    cancelled = false;
                    break;
                }
                // The show animator's value picks the state: at 0 the scroller goes to state 0;
                // otherwise it enters state 2 and the RecyclerView is redrawn.
                if (((Float) scroller.showAnimator.getAnimatedValue()).floatValue() == 0.0f) {
                    scroller.animationState = 0;
                    scroller.setState(0);
                    break;
                }
                scroller.animationState = 2;
                scroller.recyclerView.invalidate();
                break;
            }
            case 1: {
                super.onAnimationEnd(animation);
                // Kind 1's target carries the DraggingPlayerRender in its payload. The animation
                // is removed from hoverTargets even when cancelled, but folders refresh only after
                // a full run.
                DraggingPlayerRender render = (DraggingPlayerRender) ((ActionRunnable10) target).payload;
                render.hoverTargets.remove(animation);
                if (!cancelled) {
                    render.collectAndRefreshFolders();
                    break;
                }
                break;
            }
            case 2:
                if (!cancelled) {
                    ((View) target).setVisibility(View.INVISIBLE);
                    break;
                }
                break;
            case 4:
                if (!cancelled) {
                    ((SegmentedAnimator) target).finish();
                    break;
                }
                break;
            case 5: {
                PanelController controller = (PanelController) target;
                controller.phase = 0;
                controller.animator = null;
                if (!cancelled) {
                    controller.host.applyPhase(4, false);
                    break;
                }
                break;
            }
            default: {
                LauncherView tabs = (LauncherView) target;
                if (tabs.activeAnimator == animation) {
                    tabs.activeAnimator = null;
                }
                // The entry is removed only for an uncancelled run that ended with dragState 2.
                // pendingId is read before it is reset to -1, so the old id is the one removed.
                int removeEntry = !cancelled && tabs.dragState == 2 ? 1 : 0;
                long pendingId = tabs.pendingId;
                tabs.pendingId = -1L;
                tabs.dragState = 0;
                tabs.fraction = 0.0f;
                if (removeEntry != 0) {
                    tabs.pendingMap.remove(pendingId);
                }
                tabs.invalidate();
                break;
            }
        }
    }
}
