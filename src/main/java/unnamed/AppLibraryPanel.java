/*
 * Turns a downward drag over the home content into a pull-to-reveal transition for a category
 * panel. dispatchTouchEvent records the touch start on down, maps each move to a progress between
 * 0 and 1 that fades the grid out and the panel in, and applyProgress shifts the header and
 * content by that progress. On release, setAppLibraryState animates progress to 1 when past
 * halfway or back to 0 otherwise. headerRoot, homeContent and categoryPanel must be set before
 * touches arrive, since these paths dereference them without null checks.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.lanravik.launcher.one.home.DnaLauncherApp;

public final class AppLibraryPanel extends ContextTask {
    /**
     * Drag distance, 150dp converted to pixels, that maps to full progress; a pull of 75dp gives
     * progress 0.5.
     */
    public static final int PULL_DISTANCE = LauncherUtils.dpToPxInt(150.0F);
    /**
     * 0 while pull tracking is active; set to 1 by setAppLibraryState when a release passes
     * halfway, after which dispatchTouchEvent stops tracking and forwards events unchanged.
     */
    public int appLibraryState;
    public GlanceLinearLayout headerRoot;
    public float pullOffset, pullRange;
    public boolean disallowPullDown;

    public AppLibraryBarView header;

    public CloudCategoryEntryManager homeContent;

    public CategoryPanel categoryPanel;

    /**
     * Touch-down Y, grid scroll at touch-down, and the current pull progress in 0..1 that
     * setAppLibraryState animates from.
     */
    public float startY, startScroll, progress;

    public AppLibraryPanel(Context context) {
        super(context);
    }

    public void setHeader(AppLibraryBarView header) {
        this.header = header;
        // Gives the header a back-reference to this panel.
        header.sheet = this;
    }

    public void setHeaderRoot(GlanceLinearLayout headerRoot) {
        this.headerRoot = headerRoot;
    }

    public void setDisallowPullDown(boolean disallowPullDown) {
        this.disallowPullDown = disallowPullDown;
    }

    public final void applyProgress(float progress) {
        // Pixel translation for the content; at progress 1 it equals PULL_DISTANCE.
        float offset = (PULL_DISTANCE * progress);
        float left = (pullRange - pullOffset);
        float alpha = MathUtils.interpolate(1, progress, left, pullOffset);
        // At progress 0 the offset is 0, so the header root sits scrolled by the full
        // PULL_DISTANCE and scrolls back as the scaled offset grows.
        headerRoot.scrollTo(0, PULL_DISTANCE - (int) (alpha * offset));
        homeContent.gridView.setTranslationY(offset);
        categoryPanel.contentView.setTranslationY(offset);
        DeferredRefreshView refreshView = homeContent.refreshView;
        if (refreshView == null) {
            return;
        }
        // Schedule a deferred refresh of the host view.
        refreshView.refreshReason = "hostTransformChanged";
        refreshView.refreshPending = true;
        RefreshRunnable refresh = refreshView.refreshRunnable;
        // Removing the pending runnable before reposting coalesces rapid calls into one refresh
        // 160 ms after the last call.
        refreshView.removeCallbacks(refresh);
        refreshView.postDelayed(refresh, 160L);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With pulling disabled, events pass straight to the default dispatch and the state never
        // changes here.
        if (disallowPullDown) {
            return super.dispatchTouchEvent(ev);
        }

        int action = ev.getAction();
        int newState = 0;
        if (appLibraryState == 0) {
            if (action == MotionEvent.ACTION_MOVE) {
                // Subtracting the grid's touch-down scroll means a scrolled grid needs a longer
                // drag: with the grid scrolled 40 px, a 100 px drag gives delta 60.
                float delta = ev.getY() - startY - startScroll;
                // An upward drag restores the closed look: panel hidden, grid fully opaque.
                if (delta < 0) {
                    progress = 0f;
                    categoryPanel.setPanelVisibility(View.GONE);
                    homeContent.gridView.setAlpha(1f);
                    homeContent.entryAlpha = 1f;
                    homeContent.updateEntryAlpha();
                } else {
                    progress = delta / PULL_DISTANCE;
                    // Clamping holds any overshoot past PULL_DISTANCE at progress 1.
                    progress = MathUtils.clamp(progress, 0.0f, 1.0f);
                    // Fade the category list out while the panel fades in.
                    float categoryAlpha = Math.max(0.0f, Math.min(1.0f, 1f - progress));
                    homeContent.gridView.setAlpha(categoryAlpha);
                    homeContent.entryAlpha = categoryAlpha;
                    homeContent.updateEntryAlpha();
                    DeferredRefreshView refreshView = homeContent.refreshView;
                    if (refreshView != null) {
                        refreshView.refreshReason = "categoryAlphaChanged";
                        refreshView.refreshPending = true;
                        RefreshRunnable refresh = refreshView.refreshRunnable;
                        refreshView.removeCallbacks(refresh);
                        refreshView.postDelayed(refresh, 160L);
                    }
                    categoryPanel.contentView.setAlpha(progress);
                    categoryPanel.setPanelVisibility(View.VISIBLE);
                }
                applyProgress(progress);
                // Move events return here, so the post-dispatch check below runs only for other
                // actions.
                return super.dispatchTouchEvent(ev);
            }
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    startY = ev.getY();
                    View categoryView = homeContent.gridView;
                    startScroll = categoryView == null ? 0 : categoryView.getScrollY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // Releasing past half the pull opens to state 1; otherwise
                    // setAppLibraryState(0) animates back.
                    if (progress > 0.5f) {
                        newState = 1;
                    }
                    setAppLibraryState(newState);
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    // A cancelled gesture settles back to 0.
                    setAppLibraryState(0);
                    break;
                }
            }
        }

        boolean release = DnaLauncherApp.instance.isRelease();
        boolean handled = release ? super.dispatchTouchEvent(ev) : super.dispatchTouchEvent(ev);
        // newState is nonzero only after an up event past halfway, so the runnable is posted once
        // per opening release, after the event has been dispatched.
        if (newState != 0) {
            post(new ObfuscatedTaskRunner(21, this));
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        DnaLauncherApp.instance.isRelease();
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DnaLauncherApp.instance.isRelease();
        return super.onTouchEvent(event);
    }


    /**
     * Stores the state first, then animates progress from its current value to 1 for state 1, or
     * to 0 for any other state, over 350 ms on a decelerating curve.
     */
    public void setAppLibraryState(int state) {
        appLibraryState = state;
        float to;
        switch (state) {
            case 0: {
                to = 0f;
                break;
            }
            case 1: {
                to = 1f;
                break;
            }
            default: {
                to = 0f;
                break;
            }
        }

        ValueAnimator val = ValueAnimator.ofFloat(progress, to);
        val.setInterpolator(new DecelerateInterpolator(2f));
        val.setDuration(350);
        val.addListener(new TaggedAnimatorListener(3, this));
        val.addUpdateListener(new ValueAnimatorListener(this, val, 1));
        val.start();
    }
}
