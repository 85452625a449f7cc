/*
 * Bottom sheet that slides a scroll view up from the parent's bottom edge over a cover whose color
 * fades in, and lets the user drag it down to dismiss. initViews inflates the layout and reads
 * per-activity panel metrics, and applyPanelLayout turns them into width, margins and padding.
 * show and restorePosition move the panel to a resting Y through animateTo, which records targetY
 * and shifts it for the keyboard with clampY. Touches pass through dispatchTouchEvent,
 * onInterceptTouchEvent and onTouchEvent, which share the down and last coordinates, startY and
 * draggingStarted. Subclasses bind the content, style the buttons and handle dismissal.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.lanravik.adapter.dialog.base.DialogNestedScrollView;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseBottomSheet extends ShapeBaseView implements View.OnClickListener {
    public NestedScrollView scrollView;
    /**
     * Views that keep their own touches: a down event inside any of them sets touchInside, and the
     * sheet then never intercepts that gesture. initViews creates the list, so after that it is
     * empty rather than null.
     */
    public ArrayList touchExcludedViews;

    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    /**
     * Finger path length in pixels since the down event, compared with touchSlop before the sheet
     * intercepts.
     */
    public int totalMoved;
    /**
     * Panel Y at the start of the gesture; onTouchEvent adds the finger offset to it.
     */
    public float startY;
    public int touchSlop;

    public View coverView;
    public boolean expanded;
    public ValueAnimator animator;
    public VelocityTracker velocityTracker;
    public PanelMetrics panelConfig;
    /**
     * Bottom-aligned Y saved by snapToCollapsed; on an up event, an open panel that is elsewhere
     * is snapped back to it.
     */
    public int collapsedY;
    /**
     * Fling threshold in pixels, compared with a velocity measured per 200 ms.
     */
    public int minFlingVelocity;
    public int handleHeight;

    /**
     * Fraction of the parent height used as the first resting Y when the panel is not shown in
     * full.
     */
    public float heightRatio;
    /**
     * Smallest scale the panel reaches when dragged to the parent's bottom edge.
     */
    public float minAlpha;
    public int colorRes;

    public boolean initialFullDisplay;

    /**
     * Last resting Y given to animateTo, before the keyboard offset; refreshPosition and the touch
     * code return the panel to it.
     */
    public float targetY;
    public boolean touchInside;

    public int keyboardHeight;
    public int keyboardOffset;
    public boolean imeAvoidEnabled;

    /**
     * When set, a down event moves the panel straight to its target position and leaves
     * draggingStarted false.
     */
    public boolean wasShown;
    public boolean dismissed;
    public boolean panelOpen;
    /**
     * True while a gesture that began with the sheet expanded has not been intercepted; on up, the
     * panel is animated back to targetY.
     */
    public boolean draggingStarted;

    public BaseBottomSheet(Context context) {
        super(context);
    }

    /**
     * Shows the sheet once the scroll view has a height, because show measures resting positions
     * from it; off the main thread the work is reposted there.
     */
    public final void showWhenLaidOut() {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new BottomSheetRunnable(this, 1));
        } else {
            View v = scrollView;
            // A height of zero means layout has not run yet, so showing waits for a pre-draw
            // listener.
            if (v.getHeight() == 0) {
                v.getViewTreeObserver()
                        .addOnPreDrawListener(
                                new PreDrawDispatcher(this, 0));
            } else {
                show();
            }
        }
    }

    /**
     * Returns the sheet to its bottom-aligned position, doing nothing if there is no panel, the
     * sheet is dismissed or the panel is already open.
     */
    public final void restorePosition() {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new BottomSheetRunnable(this, 2));
            return;
        }
        View v = scrollView;
        if (v == null || dismissed || panelOpen) {
            return;
        }
        if (expanded) {
            v.animate().cancel();
        }

        snapToCollapsed();
    }

    public final void show() {
        if (expanded) {
            return;
        }
        expanded = true;

        // Listeners are removed before cancel, so the old animator's callbacks do not run for the
        // cancellation.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        setVisibility(View.VISIBLE);
        // Enabling matters because dispatchTouchEvent rejects every event while the sheet is
        // disabled.
        setEnabled(true);

        FadeAnimations.createColorAnimator(
                        coverView,
                        androidx.core.content.ContextCompat.getColor(getContext(), R.color.transparent),
                        androidx.core.content.ContextCompat.getColor(getContext(), colorRes),
                        500,
                        new TaggedAnimatorListener(
                                5, this))
                .start();

        restoreExpanded();
        dismissed = false;
    }

    /**
     * Chooses the first resting Y: the bottom-aligned Y when initialFullDisplay is set, otherwise
     * the larger of that and heightRatio times the parent height. With a 2000 px parent, a 1200 px
     * panel and ratio 0.5, the aligned Y is 800 and the ratio Y is 1000, so the panel stops at
     * 1000; with ratio 0.3 (600) it stops at 800.
     */
    public final void restoreExpanded() {
        float ratio = heightRatio;

        // Local value only; the collapsedY field is not updated here, and in the ratio case
        // panelOpen stays false.
        int collapsedY = Math.max(0, getHeight() - scrollView.getHeight());

        if (initialFullDisplay) {
            animateTo(scrollView, collapsedY);
            panelOpen = true;
            return;
        }

        float startY = collapsedY;
        float targetY = getHeight() * ratio;
        if (startY < targetY) {
            targetY = getHeight() * ratio;
            animateTo(scrollView, targetY);
        } else {
            animateTo(scrollView, startY);
        }
    }

    /**
     * Stores the unclamped y as targetY, then animates to the keyboard-adjusted position over 500
     * ms and resets any drag scale to 1.
     */
    public final void animateTo(View v, float y) {
        targetY = y;

        v.animate()
                .y(clampY(y))
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(500L)
                .setListener(
                        new FadeOutListener(1, this, v))
                .setInterpolator(
                        InterpolatorCache.getPathInterpolator(2.5f))
                .start();
    }

    /**
     * Bottom-aligns the panel, or places it at 0 if it is taller than the parent, and marks it
     * open.
     */
    public final void snapToCollapsed() {
        int y = Math.max(0, getHeight() - scrollView.getHeight());
        collapsedY = y;
        animateTo(scrollView, y);
        panelOpen = true;
    }

    // Lifts the panel by the part of the keyboard that overlaps it, but not above the top inset.
    public final float clampY(float y) {
        if (!imeAvoidEnabled) {
            return y;
        }
        // Only the part of the keyboard above keyboardOffset lifts the panel. For y 800, keyboard
        // 600 and offset 100, the overlap is 500 and the result is 300; an overlap of 900 would
        // give -100, which is raised to the top inset.
        int overlap = Math.max(0, keyboardHeight - keyboardOffset);
        PanelMetrics c = panelConfig;
        float minY = 0;
        if (c != null) {
            minY = c.getInset(1);
        }
        float limit = y - overlap;
        return ClampUtils.clamp(limit, minY, y);
    }

    /**
     * Builds the sheet; it must run before onAttachedToWindow, which reads panelConfig.
     */
    @Override
    public final void initViews() {
        PanelConfigStore factory =
                AppComponents.components.get(PanelConfigStore.class);
        // The context must be an Activity, because panel metrics are stored per activity and the
        // cast fails otherwise.
        Activity activity = (Activity) getContext();
        panelConfig = (PanelMetrics) factory.configs.get(activity);

        LayoutInflater.from(getContext()).inflate(R.layout.normal_bottom_dialog, this);

        coverView = findViewById(R.id.cover);
        View cover = coverView;
        if (cover != null) {
            // Clearing the background makes the cover start transparent, matching the first color
            // of the fade in show.
            cover.setBackgroundColor(0);
        }

        scrollView = findViewById(R.id.scroll_view);
        if (scrollView instanceof DialogNestedScrollView) {
            ((DialogNestedScrollView) scrollView)
                    .setInterceptBypassProvider(
                            new SwitchDelegate(24, this));
        }

        applyPanelLayout();
        setOnClickListeners(coverView);
        // The subclass finds its content views and wires its buttons once the layout is in.
        bindViews();
        applyButtonStyles();

        ViewConfiguration configuration = ViewConfiguration.get(getContext());

        touchSlop = configuration.getScaledTouchSlop();

        // Created here, so dispatchTouchEvent depends on initViews having run.
        touchExcludedViews = new ArrayList();
        minFlingVelocity = LauncherUtils.dpToPxInt(30.0f);

        TaggedWrapper2 listener =
                new TaggedWrapper2(
                        1,
                        this);
        WeakHashMap weakMap = AnimationCompat.viewMap;
        // Inset changes and keyboard animation callbacks reach the sheet through the listeners
        // installed here.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this, listener);
        androidx.core.view.ViewCompat.setWindowInsetsAnimationCallback(
                this,
                new InsetsAnimationCallback(
                        this));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registers only once even if attached again, so the metrics list holds no duplicates;
        // onDetachedFromWindow removes the entry.
        CopyOnWriteArrayList listeners = panelConfig.listeners;
        if (!listeners.contains(this)) {
            listeners.add(this);
        }

        if (imeAvoidEnabled) {
            WeakHashMap weakMap = AnimationCompat.viewMap;
            androidx.core.view.ViewCompat.requestApplyInsets(this);
        }
    }

    /**
     * Sizes and pads the panel from the metrics; it returns without change if called, as from
     * onSizeChanged, before the views or metrics exist.
     */
    public final void applyPanelLayout() {
        View scrollRoot = scrollView;
        if (scrollRoot == null) {
            return;
        }
        if (panelConfig == null) {
            return;
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scrollRoot.getLayoutParams();

        // Takes the smaller of maxWidth and availableWidth (900 for 900 and 1080); a negative
        // result becomes -1, the layout's match-parent value.
        int width = Math.min(panelConfig.maxWidth, panelConfig.availableWidth);
        lp.width = width < 0 ? -1 : width;
        // The side insets are halved for the left and right margins, while the top inset is used
        // whole.
        lp.leftMargin = panelConfig.getInset(0) / 2;
        lp.rightMargin = panelConfig.getInset(2) / 2;
        lp.topMargin = panelConfig.getInset(1);
        scrollView.setLayoutParams(lp);

        int topRadius = LauncherUtils.getDimensionPixelSize2(R.dimen.lib_panel_top_radius);
        int sliderRadius =
                LauncherUtils.getDimensionPixelSize2(R.dimen.lib_panel_slider_radius);

        int[] cornerRadii = new int[4];
        cornerRadii[0] = topRadius;
        cornerRadii[1] = sliderRadius;
        cornerRadii[2] = LauncherUtils.getDimensionPixelSize2(R.dimen.lib_panel_top_radius);
        cornerRadii[3] = panelConfig.getInset(3);

        // The four values become the left, top, right and bottom padding of the panel's first
        // child; the bottom value is inset 3.
        scrollView.getChildAt(0).setPadding(cornerRadii[0], cornerRadii[1], cornerRadii[2], cornerRadii[3]);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        panelConfig.listeners.remove(this);
    }

    /**
     * Decides for each gesture whether the excluded views own it and, on up or cancel, restarts
     * the resting animation that the down event cancelled if the sheet never intercepted.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // A disabled sheet reports no handling and passes nothing to its children.
        if (!isEnabled()) {
            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int rx = (int) ev.getRawX();
                int ry = (int) ev.getRawY();

                touchInside =
                        false;
                // Raw coordinates are checked against each view's on-screen visible rectangle; the
                // first hit is enough.
                if (!touchExcludedViews.isEmpty()) {
                    Rect rect = new Rect();
                    Iterator it = touchExcludedViews.iterator();
                    while (it.hasNext()) {
                        View view = (View) it.next();
                        if (view.getGlobalVisibleRect(rect) && rect.contains(rx, ry)) {
                            touchInside = true;
                            break;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                touchInside = false;
                boolean dragging = draggingStarted;
                draggingStarted = false;

                // draggingStarted is still set only if interception never happened, so the panel,
                // which stopped at the down event, is animated back to targetY.
                if (dragging) {
                    animateTo(scrollView, targetY);
                    expanded = true;
                }
                break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Takes the gesture from children only for a vertical drag past the touch slop that should
     * move the panel.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchInside) {
            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                startY = scrollView.getY();

                totalMoved = 0;

                VelocityTracker vt = velocityTracker;

                if (vt == null) {
                    velocityTracker = VelocityTracker.obtain();
                }

                boolean resetOnDown = wasShown;
                draggingStarted = expanded && !resetOnDown;

                // Any running panel animation stops, so the drag starts from where the panel is.
                scrollView.animate().cancel();
                if (resetOnDown) {
                    ViewUtils.setUniformScale(scrollView, 1.0f);
                    scrollView.setY(clampY(targetY));
                    startY = scrollView.getY();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Path length is summed step by step, each step truncated to int; a step 3 px
                // across and 4 px down adds 5.
                int t = totalMoved;
                float tempX = ev.getX() - lastX;
                totalMoved =
                        t
                                + (int)
                                Math.sqrt(
                                        Math.pow((double) (ev.getY() - lastY), 2.0d)
                                                + Math.pow((double) tempX, 2.0d));
                lastX = ev.getX();
                lastY = ev.getY();
                if (totalMoved > touchSlop) {
                    // Moves where vertical travel does not exceed horizontal travel are left to
                    // children.
                    if (Math.abs(lastY - downY) <= Math.abs(lastX - downX)) {
                        return false;
                    }
                    // A panel that is neither open nor bottom-aligned is dragged on any vertical
                    // move.
                    if (!panelOpen
                            && scrollView.getY()
                            != getHeight()
                            - scrollView.getHeight()) {
                        if (Math.abs(lastY - downY)
                                > Math.abs(lastX - downX)) {
                            draggingStarted = false;
                            return true;
                        }
                        break;
                    } else {
                        // An open or bottom-aligned panel is dragged only downward and only while
                        // its content is scrolled to the top; otherwise the scroll view gets the
                        // move.
                        if (scrollView.getScrollY() != 0
                                || ev.getY() <= downY) {
                            return false;
                        }
                        // Clearing draggingStarted stops dispatchTouchEvent from animating the
                        // panel on up; onTouchEvent settles it instead.
                        draggingStarted = false;
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (panelOpen
                        && scrollView.getY()
                        != collapsedY) {
                    snapToCollapsed();
                    break;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Moves the panel with the finger, then on release either dismisses it or snaps it back.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // The new Y is the start position plus the finger travel since interception (lastY
                // is not updated here), kept between the bottom-aligned Y and the parent height.
                float translationY2 =
                        ClampUtils.clamp(
                                event.getY() + startY - lastY,
                                getHeight()
                                        - scrollView.getHeight(),
                                getHeight());
                scrollView.setY(translationY2);
                // Scale falls linearly from 1 toward minAlpha as the panel moves down; with
                // handleHeight 0, a 2000 px parent, Y 1000 and minAlpha 0.9, progress is 0.5 and
                // scale 0.95.
                float dragDistance = translationY2 - handleHeight;
                if (dragDistance > 0.0f) {
                    float total = getHeight() - handleHeight;
                    float progress = 1.0f - (dragDistance / total);
                    float scale = (progress * (1.0f - minAlpha)) + minAlpha;
                    ViewUtils.setUniformScale(scrollView, scale);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(
                        200);
                float distance2 = velocityTracker.getYVelocity();
                // A fast downward fling dismisses the sheet, and a fast upward fling snaps it
                // back.
                if (Math.abs(distance2) > minFlingVelocity) {
                    if (distance2 > 0.0f) {
                        onDismissRequested();
                    } else {
                        snapToCollapsed();
                    }
                } else {
                    float currentY =
                            scrollView.getY();
                    // A slow release dismisses once the panel is more than half its height below
                    // bottom-aligned; for a 2000 px parent and a 1200 px panel the limit is 800 +
                    // 600 = 1400.
                    if (currentY > scrollView.getHeight() / 2.0f + (getHeight() - scrollView.getHeight())) {
                        onDismissRequested();
                    } else {
                        snapToCollapsed();
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public abstract void onDismissRequested();

    public abstract void bindViews();

    public abstract void applyButtonStyles();

    @Override
    public void onClick(View v) {
        // Tapping the cover asks the subclass to dismiss.
        if (v == coverView) {
            onDismissRequested();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyPanelLayout();
    }

    public void setOnClickListeners(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * Moves the panel straight to its keyboard-adjusted target without animation; skipped when
     * keyboard avoidance is off, the sheet is dismissed, there is no panel or targetY is negative.
     */
    public final void refreshPosition(boolean force) {
        if (!imeAvoidEnabled || dismissed) {
            return;
        }

        View v = scrollView;
        if (v == null) {
            return;
        }
        if (targetY < 0) {
            return;
        }

        boolean wasExpanded = expanded;

        // force cancels a running animation even when the sheet is not expanded; an expanded panel
        // also loses any drag scale.
        if (wasExpanded || force) {
            scrollView.animate().cancel();
        }

        if (wasExpanded) {
            ViewUtils.setUniformScale(scrollView, 1.0f);
        }

        scrollView.setY(clampY(targetY));
    }

    public void setInitialFullDisplay(boolean initialFullDisplay) {
        this.initialFullDisplay = initialFullDisplay;
    }

    public void setImeAvoidEnabled(boolean enabled) {
        // The keyboard height is cleared and the panel repositioned before the flag turns off,
        // because refreshPosition does nothing once it is off; with zero overlap the panel goes
        // back to targetY.
        if (!enabled) {
            keyboardHeight = 0;
            refreshPosition(false);
            this.imeAvoidEnabled = false;
            return;
        }
        this.imeAvoidEnabled = enabled;

        // Insets are requested only while attached; onAttachedToWindow requests them in the other
        // case.
        if (isAttachedToWindow()) {
            WeakHashMap weakMap = AnimationCompat.viewMap;
            androidx.core.view.ViewCompat.requestApplyInsets(this);
        }
    }
}
