/*
 * Provides a scrollable window whose scroll position is turned into a display progress, which in
 * turn sets the scroll offset, blends the background toward a dim color and tells subclasses
 * through onProgressChanged. Most working fields are built in onLayoutReady rather than the
 * constructor, and no scroll takes effect until onPreDraw sets ready; fling messages that arrive
 * earlier are queued and replayed at that point. When progress falls back to zero after having
 * been above it, the window notifies its dismiss listener once, posts a code-4 WindowInfo for each
 * registered scroll listener key and clears them. A tracked back-key press ending in release is
 * routed to the back-pressed listener.
 */
package com.lanravik.adapter.ui.window;

import com.lanravik.launcher.R;
import windowing.BackPressedListener;
import windowing.LocalWindow;
import windowing.WindowData;
import windowing.WindowScrollListener;

import blur.BlurSource;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.lanravik.core.utils.ColorUtil;
import com.lanravik.core.utils.ViewUtils;
import unnamed.AnimUtils;
import com.lanravik.ui.container.scroll.container.PagedLinearScrollView;
import com.lanravik.ui.container.scroll.container.base.FreeScrollView;

import paged.PageChild;

import gesture.AxisAnimator;
import gesture.TouchTracker;

import com.lanravik.core.utils.Logger;

import metrics.ScrollRanges;

import fling.ScrollData;

import host.HostActivity;

import presenter.Presenter;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public abstract class WindowContainer extends PagedLinearScrollView implements LocalWindow, PageChild, BlurSource {
    public OnWindowDismissListener dismissListener;

    /**
     * Built in onLayoutReady; its tracker is reset whenever a child asks this view to stop
     * intercepting touches.
     */
    public TouchTracker touchTracker2;
    public HostActivity launcher;
    /**
     * Set only by onPreDraw; while false, scrollInternal drops every scroll and incoming flings
     * are queued instead.
     */
    public boolean ready;
    /**
     * Scroll distance that matches a progress of 1, taken from ScrollRanges for the window's axis;
     * progressToScroll scales by it.
     */
    public int scrollRange;
    public int dimColor;
    public int backgroundColor;
    public ArgbEvaluator colorEvaluator;
    /**
     * Raised whenever computed progress is above zero, so that a later drop to zero dismisses the
     * window.
     */
    public boolean pendingDismiss;
    public float displayProgress;
    public int gestureType;
    public BackPressedListener backPressedListener;
    public AxisAnimator yAnimator;
    public AxisAnimator xAnimator;
    /**
     * Created in onLayoutReady, so addPendingAction needs that to have run first; entries run in
     * insertion order.
     */
    public List<Runnable> pendingActions;
    /**
     * Keys are ints that removeAllWindows also posts as window names when the window is dismissed.
     */
    public Map<Integer, WindowScrollListener> scrollListeners;
    public int pageSize;
    public final int flags;

    /**
     * getDefaultPageSize and init run here, before any subclass constructor body or field
     * initializer.
     */
    public WindowContainer(HostActivity launcher, boolean verticalBar) {
        super(launcher.getContext(), verticalBar);
        pageSize = getDefaultPageSize();
        flags = 0;
        this.launcher = launcher;
        init();
    }

    public void init(){

    }

    /** The pages a new window holds; read from the constructor, before subclass fields exist. */
    public abstract int getDefaultPageSize();

    /** The axis this window scrolls along: 0 horizontal, 1 vertical. */
    public abstract int getScrollDirection();

    /** The windows now attached, in attach order (registerChild/unregisterChild keep it). */
    public static final List<WindowContainer> attachedWindows = new ArrayList<>();

    /**
     * A static list shared by every window; the view's attach and detach callbacks keep it
     * current.
     */
    public static void registerChild(WindowContainer window) {
        attachedWindows.add(window);
    }

    public static void unregisterChild(WindowContainer window) {
        attachedWindows.remove(window);
    }

    /** The window scrolls only along its own axis. */
    public void initScroller() {
        setScrollOrientation(getScrollDirection());
    }

    public boolean hasContent() {
        return getChildCount() > 0;
    }

    /** Scrolls to offset along the window's axis without recomputing the progress. */
    public void setScrollOffset(int offset) {
        // Direction 0 moves X and keeps Y; otherwise Y moves. Passing false keeps this from
        // recomputing progress, which matters because setDisplayProgress calls this method and a
        // recompute would call setDisplayProgress again.
        if (getScrollDirection() == 0) {
            scrollInternal(offset, getScrollY(), false);
        } else {
            scrollInternal(getScrollX(), offset, false);
        }
    }

    @Override public void setOnWindowDismissListener(OnWindowDismissListener listener) {
        dismissListener = listener;
        Logger.d("setOnWindowDismissListener");
    }

    @Override public void addScrollListener(int scroll, WindowScrollListener l) {
        // A second listener under the same key replaces the first; the map exists only after
        // onLayoutReady.
        scrollListeners.put(scroll, l);
    }

    @Override public void onWindowShown() {

    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();

        // Writes a static field, so it changes the tag for every FreeScrollView, not just this
        // one.
        FreeScrollView.TAG = "WindowContainer";
        if (shouldDimBackground()) {
            setBackgroundColor(ColorUtil.dimmingColor(0.5f));
        }

        scrollRange = ScrollRanges.rangeFor(getScrollDirection());

        dimColor = getDimColor();
        backgroundColor = getDefaultBackgroundColor();

        touchTracker2 = new TouchTracker(getContext());
        colorEvaluator = new ArgbEvaluator();
        xAnimator = new AxisAnimator("WindowContainer.x");
        yAnimator = new AxisAnimator("WindowContainer.y");
        // onPreDraw is scheduled here, and it flips ready and replays queued actions.
        AnimUtils.runOnLayout(this, isDeferredLayout(), this::onPreDraw);

        initScroller();
        scrollListeners = new HashMap<>();
        pendingActions = new ArrayList<>();
    }

    @Override
    public boolean isOverlayType(){
        // Types above 10001 count as overlays; overlays recompute progress on scroll even with no
        // dismiss listener.
        return getWindowType() > 10001;
    }

    /**
     * When translucent, the current progress is re-applied in full; otherwise only the background
     * alpha is scaled by it.
     */
    @Override public void setTranslucent(boolean translucent) {
        if (translucent) {
            setDisplayProgress(displayProgress);
        } else {
            setBackgroundColor(ColorUtil.withAlpha(backgroundColor, displayProgress));
        }
    }

    /**
     * Returns the display progress, between 0 and 1, for the given scroll position.
     */
    public abstract float computeProgress(int scrollX, int scrollY);

    /**
     * Order matters: ready is set first so the subclass hook and any queued fling can actually
     * scroll.
     */
    public final void onPreDraw() {
        Logger.d("onPreDrawCallback");
        ready = true;
        onLayoutReady2();
        runPendingActions();
    }

    public boolean isDeferredLayout() {
        return false;
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerChild(this);
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterChild(this);
    }

    @Override public void onWindowMessage(WindowData data) {
        // Type -1 carries a ScrollData with the fling velocities.
        if(data.type == -1) {
            final ScrollData scroll = (ScrollData) data.data;
            if(ready){
                startFling(scroll.velocityX, scroll.velocityY);
            }else{
                // Deferred until the first pre-draw pass.
                addPendingAction(new Runnable() {
                    @Override public void run() {
                        applyScroll(WindowContainer.this, scroll.velocityX, scroll.velocityY);
                    }
                });
            }
        }
    }

    public static void applyScroll(WindowContainer mWindow, int velocityX, int velocityY){
        mWindow.startFling(velocityX, velocityY);
    }

    public void addPendingAction(Runnable runnable){
        pendingActions.add(runnable);
    }

    public final void runPendingActions(){
        for(Runnable r : pendingActions){
            r.run();
        }
    }

    @Override public boolean isInteractive() {
        return true;
    }

    @Override public boolean isReady() {
        return this.ready;
    }

    @Override public int getPriority() {
        return 1000;
    }

    public boolean isModal() {
        return false;
    }

    /** Whether the window covers the whole screen; a full-screen window overrides this. */
    public boolean isFullScreen() {
        return false;
    }

    /** How the window's pages scroll; 0 unless a window says otherwise. */
    public int getScrollMode() {
        return 0;
    }

    @Override public boolean isInMotion() {
        // True while scrolling or while resting between page boundaries.
        return isScrolling() || !isAtPageBoundary();
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public Integer getTintColor() {
        return null;
    }

    public boolean shouldDimBackground() {
        return false;
    }

    public int getDimColor(){
        return ColorUtil.withAlpha(Color.BLACK, 0.618f); //dimming background for dialog
    }

    public int getDefaultBackgroundColor() {
        return getResources().getColor(R.color.grey800);
    }

    @Override
    public ViewGroup asViewGroup() {
        return this;
    }

    @Override public boolean handleCloseRequest() {
        return false;
    }

    @Override public void onWindowPaused() {

    }

    @Override
    public void onWindowResumed() {

    }

    @Override public Presenter getPresenter() {
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A first back-key press is tracked and consumed; its release, if tracked and not
        // canceled, goes to the back listener and is consumed even when no listener is set. Every
        // other key goes to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                getKeyDispatcherState().startTracking(event, this);
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                getKeyDispatcherState().handleUpEvent(event);
                if (event.isTracking() && !event.isCanceled()) {
                    if (backPressedListener != null)
                        backPressedListener.onBackPressed();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean isFloating() {
        return false;
    }

    public void setGestureType(int gestureType){
        this.gestureType = gestureType;
    }

    @Override
    public void setOnBackPressedListener(BackPressedListener listener){
        backPressedListener = listener;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            touchTracker2.getTracker().reset();
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public abstract void onProgressChanged(float scrollProgress);

    public float getDisplayProgress(){
        return displayProgress;
    }

    public int progressToScroll(float progress){
        // Truncates, then adds one. With scrollRange 1000, progress 0.5 gives 501 and progress 0
        // gives 1.
        return (int) (scrollRange * progress) + 1;
    }

    /**
     * Scrolls and recomputes progress, then passes the same coordinates to each non-null scroll
     * listener.
     */
    @Override public void scrollTo(int scrollX, int scrollY) {
        scrollInternal(scrollX, scrollY, true);
        scrollListeners.values().iterator().forEachRemaining(new Consumer<WindowScrollListener>() {
            @Override public void accept(WindowScrollListener scrollListener) {
               if(scrollListener != null) scrollListener.scrollTo(scrollX, scrollY);
            }
        });
    }

    /**
     * With children present, the progress sets the scroll offset, the dim blend and the subclass
     * callback; with none, it only scales the background color's alpha.
     */
    public void setDisplayProgress(float displayProgress) {
        this.displayProgress = displayProgress;
        if(hasContent()) {
            int scroll = progressToScroll(displayProgress);
            setScrollOffset(scroll);
            if (dimColor != 0) {
                // Blends from 0, a fully transparent color, toward dimColor as progress goes from
                // 0 to 1.
                int color = (Integer) colorEvaluator.evaluate(displayProgress, 0, dimColor);
                setColor(color);
                onColorChanged(color);
            }

            onProgressChanged(displayProgress);
        }else{
            setBackgroundColor(ColorUtil.withAlpha(backgroundColor, displayProgress));
        }
    }

    public void onColorChanged(int color) {

    }

    public void scrollInternal(int scrollX, int scrollY, boolean doProgressCheck){
        if(!ready) return;
        super.scrollTo(scrollX, scrollY);
        if(doProgressCheck) {
            updateProgressFromScroll(scrollX, scrollY);
        }
    }

    public final void updateProgressFromScroll(int scrollX, int scrollY){
        updateProgress(scrollX, scrollY, false);
    }

    public final void updateProgress(int scrollX, int scrollY, boolean requestDismiss) {
        // Progress is tracked only for windows with a dismiss listener or of overlay type.
        if (dismissListener != null || isOverlayType()) {
            float p = computeProgress(scrollX, scrollY);
            if(p == 0)
                Logger.d("updateProgress "+ p);
            setDisplayProgress(p);

            // Dismiss once the progress drops to zero after having been visible.
            if (p <= 0) {
                // Through updateProgressFromScroll, requestDismiss is always false. For example,
                // progress 0.3 raises pendingDismiss, a later 0 dismisses and lowers it, and a
                // further 0 does nothing.
                if (pendingDismiss || requestDismiss) {
                    dismissWindow();
                    pendingDismiss = false;
                }
            } else {
                pendingDismiss = true;
            }
        }
    }

    public interface OnWindowDismissListener {
        void onDismiss(LocalWindow window);
    }

	public void onLayoutReady2(){

	}

    /**
     * The listener is dropped after its call, so it hears at most once; removeAllWindows still
     * runs on every call.
     */
    public void dismissWindow(){
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
            Logger.d("onDismiss ");
            dismissListener = null;
        }

        removeAllWindows();
    }

    public void removeAllWindows(){
        scrollListeners.keySet().iterator().forEachRemaining(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                // Post code 4 matches WindowInfo's PostDesc; each key is sent with operation 0.
                launcher.getManagerService().post(4, new WindowInfo(integer.intValue(), 0));
            }
        } );
        scrollListeners.clear();
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public HostActivity getLauncher() {
        return launcher;
    }

    @Override public void removeScrollListener(int scroll) {
        scrollListeners.remove(Integer.valueOf(scroll));
    }

    @Override public void onWindowCommand(WindowData data) {
        // Type -1 asks the window to close; the result of handleCloseRequest is not used here.
        if(data.type == -1){
            handleCloseRequest();
        }
    }

    @Override public void onWindowBound(int windowBind) {

    }
}
