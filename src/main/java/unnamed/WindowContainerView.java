/*
 * An abstract launcher window container on top of DockPager that turns scrolling into a display
 * progress. That progress drives the window's blur, tint or background colour, the alpha of a
 * registered target, and callbacks on containerController. Scrolls go through handleScroll to the
 * subclass's computeProgress and on to applyProgress, and animateProgress animates the same value.
 * The state level held in stateHolder moves from 1 to 2 on attach and to 5 on close. When progress
 * falls to 0 after being positive, notifyWindowDismiss runs. containerController is used without
 * null checks, so it must be set before the view is attached, measured or scrolled.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.window.OnBackInvokedDispatcher;

public abstract class WindowContainerView extends DockPager implements ViewFinder, Toggleable, AlphaTarget, WindowCallbacks2, PageContent {
    /**
     * Holds the running progress animation. Both animateProgress and closeWindow take it, clear
     * the field and cancel it.
     */
    public ValueAnimator progressAnimator;
    public TouchInterceptor touchInterceptor;
    public GestureHelper touchHelper;
    public AppController stateHolder;
    public WindowAttr windowAttr;
    public WindowHandler windowHandler;
    public OnWindowDismissListener dismissListener;
    public AnimatedComponent containerController;
    /** Set by LocalWindowManager when it builds the window's module. */
    public ModuleHostBase moduleHost;
    /** The window module shown in this container (its attachedView is this view); set by the window channel. */
    public ComponentBase2 component;

    public ArgbEvaluator argbEvaluator;

    /**
     * Goes up on every animation start and on close, and each new animator's listeners get the
     * value current when it started.
     */
    public int animVersion;

    public DrawPlan animState;

    public MultiHolder animHolder;
    public RewardRequest backHandler;
    public OnLocalBackInvokedListener localBackListener;
    public int gestureType;
    /**
     * Set once progress rises above 0 and cleared when a dismiss is triggered, so a window that
     * never opened is not dismissed.
     */
    public boolean pendingBack;

    public int lastWidth;
    public int lastHeight;
    /**
     * -1 means nothing has been applied yet. Because applyProgress skips a value equal to the
     * stored one, setting -1 forces the next value through.
     */
    public float displayProgress = -1.0f;
    public int state = 0;

    public Boolean getInterceptResult() {
        return null;
    }

    /**
     * Shows the window's content (the first commit's onCreateContent: animates in, resumes the module).
     * init runs from the constructor, before the module is set, so it calls only the pager's own hook.
     */
    @Override
    public abstract void setupContent();

    /**
     * Maps a scroll position to a display progress. In handleScroll, a result of 0 or less counts
     * as closed.
     */
    public abstract float computeProgress(int i, int i2);

    public abstract int getSwipeDistance();
    /**
     * The constructor casts the context to BaseActivity, so any other ComponentContext throws
     * ClassCastException.
     */
    public final BaseActivity launcher;
    public final LauncherItemFactory launcherItemFactory;

    public WindowContainerView(ComponentContext context, boolean enableHover) {
        super((BaseActivity) context, enableHover);
        applyBlurRadius(0);
        launcher = (BaseActivity) context;
        launcherItemFactory = new LauncherItemFactory(context);
    }

    @Override
    public final void refreshProgress(boolean z) {
        // The value is saved and reset to -1 so that applyProgress does not skip it as unchanged.
        // The same progress is then applied again before the controller is told.
        float progress = displayProgress;
        displayProgress = -1.0f;
        applyProgress(progress);
        containerController.onProgressReset(z);
    }

    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public final ViewGroup getContainer() {
        return this;
    }

    @Override
    public final View findView(String str) {
        return containerController.findViewByName(str);
    }

    @Override
    public final void onPageEvent() {
    }

    @Override
    public final void scrollTo(int scrollX, int scrollY) {
        // Every scroll, including those from the pager itself, goes through handleScroll, so the
        // progress follows the scroll position.
        handleScroll(scrollX, scrollY);
    }

    /** Puts the window's content at scroll position (x, y) at once (an event's IntPairHolder position). */
    public final void moveTo(int x, int y) {
        // Stopping the scroller first keeps a running fling from moving the view after the jump.
        scroller.forceFinished(true);
        scrollTo(x, y);
        onScrollFinished();
    }

    public final void handleScroll(int x, int y) {
        // When scrolling is disabled, even super.scrollTo is skipped, so the view does not move.
        if (stateHolder.scrollEnabled) {
            super.scrollTo(x, y);
            // States of the special type move the view but leave progress untouched.
            if (!ConcatHelpers.isSpecialType(((LogFactory) stateHolder.state).level)) {
                float progress = computeProgress(x, y);
                applyProgress(progress);
                // A dismiss needs the progress to have been positive first. For example, 0.3 sets
                // pendingBack, and a later 0 calls notifyWindowDismiss once and clears the flag.
                if (progress <= 0.0f) {
                    if (pendingBack) {
                        notifyWindowDismiss();
                        pendingBack = false;
                        return;
                    }
                    return;
                }
                pendingBack = true;
            }
        }
    }

    @Override
    public final void requestDisallowInterceptTouchEvent(boolean z) {
        // When a child asks for touches, the drag detector is cancelled before the request goes on
        // to the pager.
        if (z) {
            touchHelper.dragDetector.cancel();
        }
        super.requestDisallowInterceptTouchEvent(z);
    }

    @Override
    public void init() {
        super.init();
        touchHelper = new GestureHelper(getContext());
        argbEvaluator = new ArgbEvaluator();
        new SparseArray<>();
        new SparseArray<>();
        new SparseArray<>();
        new SparseArray<>();
        new SparseArray<>();
        new SparseArray<>();
        stateHolder = new AppController(17);
        ObservableValue observable = new ObservableValue();
        animState = new DrawPlan(this, this, this, argbEvaluator, observable, ProviderUtils.applyAlpha(-16777216, 0.618f));
        animHolder = new MultiHolder(26, this);
        backHandler = new RewardRequest(23, this, new ClickCallback(18, this));
        AnimUtils.runOnLayout(this, false, new DispatchRunnable7(11, this));
        super.setupContent();
    }

    @Override
    public final boolean isScrolling() {
        // Counts as scrolling while the scroller runs or while the pager reports that it has not
        // settled.
        return !scroller.isFinished() || !isScrollSettled();
    }

    public void notifyWindowDismiss() {
        // activate gates the dismissal. The listener is cleared before it is called, so one
        // listener removes this view at most once.
        if (((LogFactory) stateHolder.state).activate()) {
            OnWindowDismissListener listener = dismissListener;
            dismissListener = null;
            if (listener != null) {
                ((LocalWindowManager) ((CallbackAdapter2) listener).target).removeWindowView(this);
            }
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        RewardRequest backHandler2 = backHandler;
        WindowContainerView windowContainerView = (WindowContainerView) backHandler2.primary;
        // The first DOWN (repeat 0) starts
        // tracking and is consumed. An UP that was tracked and not cancelled invokes the local
        // back listener. That UP is consumed even when no listener is set, while repeated DOWNs
        // fall through to super.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            KeyEvent.DispatcherState keyDispatcherState = windowContainerView.getKeyDispatcherState();
            if (keyDispatcherState != null) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0) {
                    keyDispatcherState.startTracking(keyEvent, windowContainerView);
                    return true;
                }
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    keyDispatcherState.handleUpEvent(keyEvent);
                    if (keyEvent.isTracking() && !keyEvent.isCanceled()) {
                        OnLocalBackInvokedListener listener = ((WindowContainerView) ((ClickCallback) backHandler2.secondary).target).localBackListener;
                        if (listener != null) {
                            listener.onLocalBackInvoked();
                        }
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * The default progress animation length is 350 ms, and subclasses may override it.
     */
    public int getAnimationDuration() {
        return 350;
    }

    public Interpolator getInterpolator() {
        return new DecelerateInterpolator(1.0f);
    }

    public boolean canSwipeBack() {
        return containerController.onCloseRequested();
    }

    /**
     * Starting a new animation always cancels the previous one.
     */
    public final void animateProgress(float from, float to, Runnable endAction) {
        animVersion++;
        ValueAnimator animator = progressAnimator;
        progressAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
        // When from and to are both 0, the value is applied straight away and endAction runs
        // synchronously, with no animator. Equal nonzero values still create an animator.
        if (from == to && from == 0.0f) {
            applyProgress(from);
            containerController.onProgress(from, false);
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        // The counter is raised twice here: if animVersion is 3, the line above makes it 4 and the
        // new animator gets version 5.
        int version = animVersion + 1;
        animVersion = version;
        ValueAnimator newAnimator = ValueAnimator.ofFloat(from, to);
        progressAnimator = newAnimator;
        newAnimator.setInterpolator(getInterpolator());
        newAnimator.setDuration(getAnimationDuration());
        newAnimator.addUpdateListener(new ProgressUpdateListener(this, newAnimator, version));
        newAnimator.addListener(new ProgressAnimationListener(this, newAnimator, version, endAction));
        newAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            // The controller hears about a finger lift before the event goes to the children.
            containerController.onStart();
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public final void updateWindowState(OverlayEvent windowState) {
        // A null state is logged and ignored. State -1 only calls canSwipeBack and ignores its
        // result.
        if (windowState == null) {
            Logger5.logMessage("WindowContainer", "ignore null update, windowName=" + containerController.getLayoutId(), false);
            return;
        }
        if (windowState.state == -1) {
            canSwipeBack();
            return;
        }
        containerController.onSelect(windowState);
    }

    public final void refreshDisplayColor() {
        // The maximum blur radius comes from the window's blur level, so windowAttr must be set
        // first.
        animState.maxBlurRadius = AppUtils4.scaleForDevice(IconEditHelper.getIconSizeForLevel(windowAttr.level));
    }

    public final void applyProgress(float progress) {
        // An unchanged value returns early, which is why refreshProgress resets the field to -1
        // first.
        if (displayProgress == progress) {
            return;
        }
        displayProgress = progress;
        DrawPlan plan = animState;
        MultiHolder owner = animHolder;
        ArgbEvaluator evaluator = (ArgbEvaluator) plan.evaluator;
        ObservableValue holder = (ObservableValue) plan.alphaTarget;
        BlurLayout blur = (WindowContainerView) plan.blurView;
        // The blur-and-tint path runs only when blur is active and the sanitized layout mode is
        // nonzero. Otherwise the plain background colour and alpha path runs.
        if (((WindowContainerView) plan.window).isBlurActive() && ProviderUtils.sanitizeMode(AppUtils4.getLayoutMode()) != 0) {
            WindowContainerView window = (WindowContainerView) owner.delegate;
            // The radius is the maximum scaled by progress, truncated, plus 1. With a maximum of
            // 40, progress 0.5 gives 21 and progress 0 gives 1.
            int radius = (int) (window.animState.maxBlurRadius * progress) + 1;
            blur.applyBlurRadius(radius);
            AnimatedComponent component = window.containerController;
            if (component instanceof AppLibrarySearchPage) {
                AlphaTarget a;
                a = (AlphaTarget) holder.get();
                if (a != null) {
                    float x = 1.0f - progress;
                    a.setAlpha(x);
                }
            }

            int color = plan.blurColor;
            if (color != 0) {

                int layout = AppUtils4.getLayoutMode();
                float textS = AppUtils4.getTextScale();

                // The top byte of the tint is its alpha. A tint whose alpha is 0 skips the
                // adjustment below.
                int alphaComp = (color >>> 24) & 0xFF;

                if (alphaComp != 0) {
                    int layoutCode = ProviderUtils.sanitizeMode(layout);

                    if (layoutCode == 1) {
                        float pct = AppUtils4.clampPercent(textS);

                        // Raise the tint alpha by up to 40% of its remaining range as pct goes from 200 to 400.
                        float t = Math.max(0f, Math.min(1f, (pct - 200f) / 200f));

                        // With alpha 128 and pct 300, t is 0.5 and the alpha becomes round(127 *
                        // 0.4 * 0.5 + 128) = 153. A pct of 200 or less leaves the alpha at 128,
                        // and 400 or more gives 179.
                        alphaComp = Math.round((255 - alphaComp) * 0.4f * t + alphaComp);

                        color = (color & 0xFFFFFF) | (alphaComp << 24);
                    }
                }

                // The colour is blended from fully transparent at progress 0 to the full tint at
                // progress 1, and the same colour goes to the blur view and the controller.
                int finalColor = (Integer) evaluator.evaluate(progress, 0, color);
                blur.setColor(finalColor);
                window.containerController.onState(finalColor);
            }
        } else {
            int animationState;
            // A background colour of 0 leaves the background as it is.
            animationState = plan.backgroundColor;
            if (animationState != 0) {
                Integer argbValue = (Integer) evaluator.evaluate(progress, 0, animationState);
                ((WindowContainerView) plan.backgroundView).setBackgroundColor(argbValue);
            }
            AlphaTarget a;
            a = (AlphaTarget) holder.get();
            if (a != null) {
                float x = 1.0f - progress;
                a.setAlpha(x);
            }
        }
        ((WindowContainerView) owner.delegate).containerController.onPressure(progress);
        ((WindowContainerView) owner.delegate).containerController.onAlpha(progress);
    }

    public void setOnWindowDismissListener(OnWindowDismissListener listener) {
        dismissListener = listener;
    }

    public void setOnLocalBackInvokedListener(OnLocalBackInvokedListener listener) {
        localBackListener = listener;
    }

    /** A window with a blurred backdrop (blur level above 0) shows what lies under it. */
    public boolean isTranslucent() {
        return windowAttr != null && windowAttr.level > 0;
    }

    public void setupWindowAttr(WindowAttr windowAttr) {
        this.windowAttr = windowAttr;
    }

    public void setDisplayProgressImmediately(float progress) {
        // The value is applied and reported at once, and a running animator is not cancelled.
        applyProgress(progress);
        containerController.onProgress(progress, false);
    }

    public float getDisplayProgress() {
        return displayProgress;
    }

    public void setGestureType(int type) {
        gestureType = type;
    }

    public void onGestureEnd() {
        containerController.onReset2();
    }

    public ComponentContext getLauncher() {
        return launcher;
    }

    public LauncherItemFactory getLauncherItemFactory() {
        return launcherItemFactory;
    }

    public void setAlphaAdjustable(AlphaTarget target) {
        ((ObservableValue) animState.alphaTarget).set(target);
    }

    public void closeWindow() {
        // Raising the version and cancelling the animator stops further progress updates before
        // the window is torn down.
        animVersion++;
        ValueAnimator progressAnimator = this.progressAnimator;
        this.progressAnimator = null;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        AppController holder = stateHolder;
        AnimatedComponent component = this.containerController;
        LogFactory logger = (LogFactory) holder.state;
        int level = logger.level;
        // Level 5 and the special kinds skip this step, so onPause is not called again on a window
        // that is already closed.
        if (level != 5 && !ConcatHelpers.isSpecialKind(level)) {
            logger.level = 5;
            component.onPause();
        }

        // The module detaches from this view before the child views are removed.
        containerController.detachView(this);

        removeAllViews();
    }

    @Override
    public final void onOffsetChanged(float left, float top) {
        containerController.onOffsetChanged(left, top);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerHost(this);
        launcher.registerPage(this);
        RewardRequest backHandler2 = backHandler;
        // The back callback is registered only on SDKs that support it and only when a dispatcher
        // is found. It is kept in tertiary so that detaching can unregister it.
        if (SdkVersions.supportsBackInvoked) {
            OnBackInvokedDispatcher dispatcher = ((WindowContainerView) backHandler2.primary).findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                LocalBackCallback callback = new LocalBackCallback(backHandler2);
                backHandler2.tertiary = callback;
                BackInvokedCompat.registerBackCallback(dispatcher, callback);
            }
        }
        // Windows of type 1000 skip the inset flags. Bit 1 is set when the status bar is hidden,
        // and bit 2 when the navigation bar is hidden or the dock item count is 6. For example, a
        // visible status bar with a hidden navigation bar gives 2.
        if (windowAttr.type != 1000) {
            DeviceSettings settings = ((ServiceRegistry2) AppContainer.instance).get(DeviceSettings.class);
            boolean statusBar = !((Boolean) settings.statusBarVisible.getValue()).booleanValue();
            boolean navBar = !((Boolean) settings.navigationBarVisible.getValue()).booleanValue();
            BaseLauncherActivity launcherActivity = (BaseLauncherActivity) launcher;
            int mode = launcherActivity.getWorkspace() == null ? -1 : launcherActivity.getWorkspace().getDockItemCount();
            int i = statusBar ? 1 : 0;
            if (navBar || mode == 6) {
                i |= 2;
            }
            ThemePackageUtils.applyWindowInsetsFlags(this, i);
        }
        AppController holder = stateHolder;
        AnimatedComponent component = containerController;
        LogFactory logger = (LogFactory) holder.state;
        // Only level 1 moves to 2 on attach, and any other level is kept.
        if (logger.level == 1) {
            logger.level = 2;
        }

        component.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterHost(this);
        launcher.unregisterPage(this);
        RewardRequest backHandler2 = backHandler;
        if (SdkVersions.supportsBackInvoked) {
            OnBackInvokedDispatcher dispatcher = ((WindowContainerView) backHandler2.primary).findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                LocalBackCallback callback = (LocalBackCallback) backHandler2.tertiary;
                if (callback != null) {
                    dispatcher.unregisterOnBackInvokedCallback(callback);
                }
            }
        }
        AnimatedComponent component = containerController;
        component.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        containerController.onDraw(canvas);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Boolean shouldIntercept = null;
        // A non-null answer from touchInterceptor wins, then the subclass's getInterceptResult,
        // and otherwise the pager's default.
        if (touchInterceptor != null && (shouldIntercept = touchInterceptor.intercept(motionEvent)) != null) {
            return shouldIntercept.booleanValue();
        }
        shouldIntercept = getInterceptResult();
        if (shouldIntercept != null) {
            return shouldIntercept.booleanValue();
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // onSize runs only when the size changes. Since both fields start at 0, a first 0×0
        // measure is not reported.
        if (width != lastWidth || lastHeight != height) {
            containerController.onSize(width, height);
            lastWidth = width;
            lastHeight = height;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The controller gets the first chance to consume the touch, and the pager handles it only
        // if the controller declines.
        if (containerController.consumesTouch(motionEvent)) {
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }
}
