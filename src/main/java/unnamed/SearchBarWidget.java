/*
 * Builds and runs a bottom search bar. onReset inflates the bar (the input, a clear button and a
 * mic button) and builds the presenter holder, whose first list holds a title binder,
 * SearchSuggestionsPanel and SearchSuggestionPanel; bindSlot then adds rootContainer and the bar
 * to a container. onResume and onAttachedToWindow register listeners and start a focus-retry loop
 * that the generation counter can cancel. onPause and onDetachedFromWindow undo this and zero
 * every translation. Window insets lift the bar above the keyboard through setTranslation, and
 * touches are forwarded to the panels' anchor views.
 */
package unnamed;

import androidx.core.view.ViewCompat;

import androidx.core.view.WindowInsetsCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.adapter.ui.window.details.impl.search.model.SearchTitleLabel;
import com.lanravik.adapter.view.FontAwareEditText;
import com.lanravik.launcher.R;

import java.util.WeakHashMap;

public final class SearchBarWidget extends AnimatedComponent implements View.OnClickListener, AppListener, TouchListener2
{
    /**
     * The bar's root from onReset; setTranslation moves it, and pause and detach put it back at 0.
     */
    public ConstraintLayout menuOverlay;
    public ScrollableCarouselView rootContainer;
    /**
     * Slides rootContainer and wrapperFrame back to 0; onProgress, onPause and
     * onDetachedFromWindow cancel it.
     */
    public ValueAnimator translationAnimator;
    /**
     * Animates menuOverlay's translation; lastTranslationY keeps its target so a repeated call for
     * the same target leaves it running.
     */
    public ValueAnimator offsetAnimator;
    /**
     * Null until onReset finishes; onTouchEvent and refreshBar check for that, while the lifecycle
     * methods dereference it directly.
     */
    public GridLayoutResult presenter;
    /**
     * Bumped by cancelPendingTask; each FocusRetryTask carries the value it was scheduled under
     * and stops once the two differ.
     */
    public int generation;
    public int pendingPosition = -1;
    /**
     * NaN at first, so the same-target check in setTranslation, abs(NaN - x) <= 0.5, is false and
     * the first animated move is never skipped.
     */
    public float lastTranslationY = Float.NaN;
    public final BackgroundBlurController windowHelper;
    public DispatchingReceiver windowListener;
    /**
     * 240 dp in pixels; once the IME inset reaches this, the navigation-bar inset no longer adds
     * to the bar's lift.
     */
    public final float maxTranslation;
    public ViewGroup wrapperFrame;
    public GridLayoutResult menuPanel;
    public FontAwareEditText dialogOverlay;
    public boolean inputFocused;
    public boolean attached;
    /**
     * At most one posted retry at a time; each scheduler cancels the previous task before posting.
     */
    public FocusRetryTask pendingTask;

    public SearchBarWidget(int slotId, ComponentContext context)
    {
        super(slotId, context);
        this.windowHelper = new BackgroundBlurController(this);
        this.maxTranslation = AppUtils5.dipToPx(240.0F);
    }

    /**
     * Inset type 8 is WindowInsetsCompat.Type.ime(), so this reports whether the keyboard is
     * visible on the attached view.
     */
    public static boolean isImeShown(SearchBarWidget widget)
    {
        if (widget.isViewAttached())
        {
            WindowContainerView launcher = widget.attachedView;
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(launcher);
            if (insets != null && insets.isVisible(8))
                return true;
        }
        return false;
    }

    // Keeps requesting focus for the search input until the attempt limit is reached or the request is stale.
    public static void scheduleFocusRetry(SearchBarWidget widget, int token, int attempt)
    {
        // A call with attempt 19 posts one more task with attempt 20, and a call with 20 posts
        // nothing, so the retries are bounded. Each retry waits three times the base duration.
        if (attempt < 20 && widget.isGenerationCurrent(token))
        {
            int nextAttempt = attempt + 1;
            long delay = AppContext.getBaseDuration((Context) widget.context) * 3L;
            FocusRetryTask previous = widget.pendingTask;
            if (previous != null)
            {
                ThreadUtils.cancelRunnable(previous);
                widget.pendingTask = null;
            }
            widget.pendingTask = new FocusRetryTask(widget, token, nextAttempt, 0);
            ThreadUtils.runOnMainDelayed(widget.pendingTask, delay);
        }
    }

    @Override
    public final View getHostView()
    {
        // Creates the blur overlay as a side effect and returns null.
        this.windowHelper.createOverlay();
        return null;
    }

    @Override
    public final int getLayoutId()
    {
        return 1;
    }

    // Routes the gesture to the panel whose touch target it started in.
    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        if (this.presenter == null)
            return false;
        SearchSuggestionPanel panel = (SearchSuggestionPanel) presenter.fourth;
        // Reuses the panel's buffer for screen locations, so no array is allocated per event.
        int[] anchorBounds = panel.locationBuffer;

        int left;
        MotionEvent done;
        View sourceView;
        View anchorView;

        int action = event.getActionMasked();
        // Later events of a gesture go to the view captured on its
        // down event, even if the pointer leaves that view.
        if (action != MotionEvent.ACTION_DOWN)
        {
            sourceView = panel.focusView;
        }
        else
        {
            sourceView = null;
            anchorView = panel.suggestionView;
            hitTest:
            {
                // A view counts only if it is attached, shown and has a nonzero size. Raw
                // coordinates are compared in screen space with half-open bounds, e.g. a view at
                // left 100 with width 50 accepts rawX from 100 up to but not including 150.
                if (anchorView != null && anchorView.isAttachedToWindow() && anchorView.isShown() && anchorView.getWidth() > 0 && anchorView.getHeight() > 0)
                {
                    anchorView.getLocationOnScreen(anchorBounds);
                    left = anchorBounds[0];
                    if (event.getRawX() >= left && event.getRawY() >= anchorBounds[1] && event.getRawX() < left + anchorView.getWidth() && event.getRawY() < anchorBounds[1] + anchorView.getHeight())
                    {
                        sourceView = panel.suggestionView;
                        break hitTest;
                    }
                }
                sourceView = null;
            }
            // Stored even when null, so later events of a gesture whose down event missed do not
            // reach a stale view.
            panel.focusView = sourceView;
        }

        if (sourceView == null)
        {
            // Falls back to the suggestions panel's prefixView, captured on the down event in the
            // same way.
            SearchSuggestionsPanel suggestionsPanel = (SearchSuggestionsPanel) this.presenter.third;
            int[] bounds = suggestionsPanel.anchorLocation;

            if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            {
                suggestionsPanel.trackedView = null;
                View anchor = suggestionsPanel.prefixView;
                if (anchor != null && anchor.isAttachedToWindow() && anchor.isShown() && anchor.getWidth() > 0 && anchor.getHeight() > 0)
                {
                    anchor.getLocationOnScreen(bounds);
                    left = bounds[0];
                    if (event.getRawX() >= left && event.getRawY() >= bounds[1] && event.getRawX() < left + anchor.getWidth() && event.getRawY() < bounds[1] + anchor.getHeight()) {
                        suggestionsPanel.trackedView = suggestionsPanel.prefixView;
                    }
                }
            }
            sourceView = suggestionsPanel.trackedView;

            if (sourceView == null)
                return false;

            sourceView.getLocationOnScreen(bounds);
            done = MotionEvent.obtain(event);
            // Shifts the copy into the target's coordinates. Example: x 10 on this view, rawX 130,
            // target left 100 gives an offset of 20, so the copy's x becomes 30.
            done.offsetLocation(event.getRawX() - bounds[0] - event.getX(), event.getRawY() - bounds[1] - event.getY());

            try
            {
                sourceView.dispatchTouchEvent(done);
            }
            finally
            {
                // The pooled copy is recycled in finally even if the target throws.
                done.recycle();
            }

            // Up or cancel releases the capture; every forwarded event returns true whatever the
            // target returned.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
            {
                suggestionsPanel.trackedView = null;
                return true;
            }

            return true;
        }

        sourceView.getLocationOnScreen(anchorBounds);
        done = MotionEvent.obtain(event);
        done.offsetLocation(event.getRawX() - anchorBounds[0] - event.getX(), event.getRawY() - anchorBounds[1] - event.getY());

        try
        {
            sourceView.dispatchTouchEvent(done);
        }
        finally
        {
            done.recycle();
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        {
            // Releases the capture so the next gesture hit-tests again.
            panel.focusView = null;
            return true;
        }

        return true;
    }

    @Override
    public final void onAppInfo(LauncherActivityInfo info)
    {
        // Posts the work to the main thread as DispatchRunnable3 kind 11; onPackageChanged and
        // onAppRemoved use kind 12 of the same class.
        ThreadUtils.runOnMain(new DispatchRunnable3(11, this, info));
    }

    /** Re-syncs the panels with whatever text the input still holds (before onReset builds them, nothing). */
    public final void refreshBar()
    {
        if (this.presenter != null && this.dialogOverlay != null)
            presenter.applySearchQuery(ArgbUtils.asString(dialogOverlay.getText()));
    }

    public final void clearSearchFocus()
    {
        // Bumping the generation first stops a queued retry from requesting focus again right
        // after clearFocus. Assumes onReset has set dialogOverlay.
        this.cancelPendingTask();
        this.inputFocused = false;
        this.dialogOverlay.clearFocus();
        UiUtils.hideKeyboard(this.dialogOverlay);
    }

    @Override
    public final void onPackageChanged(String query)
    {
        // A query is dropped unless ContentUtils.isPackageAllowed accepts it; onAppRemoved
        // applies no such check.
        if (!ContentUtils.isPackageAllowed((BaseActivity) componentContext, query, false))
            return;
        ThreadUtils.runOnMain(new DispatchRunnable3(12, this, query));
    }

    public final void cancelPendingTask()
    {
        // Bumping invalidates every token handed out earlier, not only the posted task's; e.g. a
        // token of 5 fails isGenerationCurrent once generation becomes 6.
        int next = this.generation + 1;
        this.generation = next;
        this.pendingPosition = -1;

        if (this.pendingTask == null)
            return;

        ThreadUtils.cancelRunnable(this.pendingTask);
        this.pendingTask = null;
    }

    public final boolean isGenerationCurrent(int token)
    {
        // Also requires the input to be attached with a window token and this widget's view to be
        // attached, so retries stop after a detach even without a bump.
        return token == generation
                && this.dialogOverlay != null
                && this.dialogOverlay.isAttachedToWindow()
                && this.dialogOverlay.getWindowToken() != null
                && this.isViewAttached();
    }

    public final void animateResetTranslation()
    {
        ValueAnimator translationAnimator = this.translationAnimator;
        if (translationAnimator != null)
        {
            // Nulled before cancel, so the old animator's end listener sees a mismatch and does
            // not clear a newer one.
            this.translationAnimator = null;
            translationAnimator.cancel();
        }

        ViewGroup target = this.wrapperFrame;
        float y = rootContainer.getTranslationY();
        float translationY = 0.0F;
        if (target != null)
            translationY = target.getTranslationY();

        // Both views are already at 0, so no animator is started and translationAnimator stays
        // null.
        if (y == 0.0F && translationY == 0.0F)
            return;

        // Runs a 0-to-1 fraction over 300 ms; SlideAnimationListener receives the starting offsets
        // y and translationY for both views.
        ValueAnimator translationAnimator2 = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.translationAnimator = translationAnimator2;
        translationAnimator2.setInterpolator(InterpolatorFactory.getInterpolator(2.0F));
        translationAnimator2.setDuration(300L);
        translationAnimator2.addUpdateListener(new SlideAnimationListener(this, translationAnimator2, y, target, translationY));
        // TargetAnimatorListener's kind 2 hides a view; this reset only has to stop being the
        // current animator once it ends (the twin SearchBarFragment's AnimatorCallback 2 role).
        translationAnimator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The identity check keeps an older animator's end from clearing a newer one.
                if (SearchBarWidget.this.translationAnimator == animation) {
                    SearchBarWidget.this.translationAnimator = null;
                }
            }
        });
        translationAnimator2.start();
    }

    /**
     * Moves menuOverlay to targetTranslation. It jumps when animate is false or the distance is at
     * most 24 dp; larger changes animate over 180 ms. Does nothing until onReset has set
     * menuOverlay.
     */
    public final void setTranslation(float targetTranslation, boolean animate)
    {
        View overlay = this.menuOverlay;
        if (overlay == null)
            return;

        float currentY = overlay.getTranslationY();
        float distance = Math.abs(currentY - targetTranslation);

        // Jumps when animate is false or the distance is within 24 dp. For example, at density 2
        // that is 48 px, so a 30 px change jumps and a 300 px change animates.
        if (!animate || !(distance > AppUtils5.dipToPx(24.0F))
                || distance <= 0.5F)
        {
            // The running animation is cancelled, or it would overwrite the jump on its next
            // frame.
            ValueAnimator animator = this.offsetAnimator;
            if (animator != null)
            {
                this.offsetAnimator = null;
                animator.cancel();
            }

            this.menuOverlay.setTranslationY(targetTranslation);
            this.lastTranslationY = targetTranslation;
            return;
        }

        // A running animation already heading to within 0.5 px of this target is kept rather than
        // restarted from its current midpoint.
        if (this.offsetAnimator != null && Math.abs(this.lastTranslationY - targetTranslation) <= 0.5F)
            return;

        ValueAnimator currentAnimator = this.offsetAnimator;
        if (currentAnimator != null)
        {
            this.offsetAnimator = null;
            currentAnimator.cancel();
        }

        ValueAnimator offsetAnimator = ValueAnimator.ofFloat(currentY, targetTranslation);
        this.offsetAnimator = offsetAnimator;

        // Records the target rather than the current value, for the check above.
        this.lastTranslationY = targetTranslation;
        offsetAnimator.setInterpolator(InterpolatorFactory.getInterpolator(2.0F));
        offsetAnimator.setDuration(180L);
        offsetAnimator.addUpdateListener(new ValueAnimatorListener(this, offsetAnimator, 2));
        offsetAnimator.addListener(new MultiAnimatorListener(27, this));
        offsetAnimator.start();
    }
    public final void updateTranslationFromInsets()
    {
        if (this.attachedView == null || this.menuOverlay == null || !menuOverlay.isAttachedToWindow())
            return;

        WindowContainerView launcher = this.attachedView;
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(launcher);

        if (insets == null)
            return;

        WindowInsetsCompat rootInsets = insets;
        // Type 8 is the IME inset and type 7 is the system-bars mask (status, navigation and
        // caption bars); only the bottom edges are used.
        int rootBottomInset = rootInsets.getInsets(8).bottom;
        int navigationBarInset = rootInsets.getInsets(7).bottom;

        float alpha = 0.0F;

        if (rootBottomInset != 0)
            alpha = Math.min(rootBottomInset, this.maxTranslation) / this.maxTranslation;

        // Example with maxTranslation 600 and a system-bar inset of 100: with the keyboard closed
        // the result is -100; with an IME inset of 300, alpha is 0.5 and the result is -300 - 50 =
        // -350; an IME inset of 600 or more gives just -IME.
        float translationY = -rootBottomInset - navigationBarInset * (1.0F - alpha);
        // Applied without animation so the bar tracks the insets frame by frame.
        this.setTranslation(translationY, false);

        boolean imeVisible = (rootInsets).isVisible(8);
        // The keyboard was dismissed while the input held focus, so focus is dropped to match.
        if (!imeVisible && this.inputFocused)
            this.clearSearchFocus();
    }

    @Override
    public final ContextWrapperView createCache()
    {
        return new ComponentRootView(this, (Context) this.context, 2);
    }

    @Override
    public final void detachView(WindowContainerView launcher)
    {
        // Detaches the overlay only when the given container is the attached one; the super call
        // always runs.
        if (this.attachedView == launcher)
            this.windowHelper.detachOverlay();

        super.detachView(launcher);
    }

    @Override
    public final void onProgress(float progress, boolean animate)
    {
        // Alpha always follows progress; translation changes only when animate is true.
        cache.setAlpha(progress);
        if (!animate)
            return;

        // The reset slide is cancelled so it cannot fight the translation set below.
        ValueAnimator va = this.translationAnimator;
        if (va != null)
        {
            this.translationAnimator = null;
            va.cancel();
        }

        float upperBound = SizeConstants.DEFAULT_HEIGHT;

        // Example: progress 0.5 moves both views by half of DEFAULT_HEIGHT.
        float translation = progress * upperBound;
        rootContainer.setTranslationY(translation);

        View frame = this.wrapperFrame;
        if (frame != null)
            frame.setTranslationY(translation);
    }

    @Override
    public final boolean isAnimating()
    {
        // Always returns false after cancelling focus retries and starting the slide back to 0.
        this.cancelPendingTask();
        this.animateResetTranslation();
        return false;
    }

    @Override
    public final void onAppRemoved(String query)
    {
        ThreadUtils.runOnMain(new DispatchRunnable3(12, this, query));
    }

    @Override
    public final void onEnd()
    {
        this.windowHelper.detachOverlay();
    }

    @Override
    public final void onAttachedToWindow()
    {
        // Blur is set up here and again in onResume.
        this.windowHelper.attachPreDrawListener();
        this.windowHelper.applyBlur();

        BaseActivity launcher = (BaseActivity) componentContext;
        // When cardStack holds a second card, that card's view becomes wrapperFrame and moves with
        // rootContainer. compact runs before index 1 is read.
        if (launcher.cardStack.size() > 1)
        {
            ListStack dragCallback = launcher.cardStack;
            dragCallback.compact();
            ObservableValue<PageContent> observableValue = (ObservableValue)
                    dragCallback.items.get(1);
            this.wrapperFrame = observableValue.get().getView();
        }

        // Presenters are shown in the order onReset added them: title, suggestions, search
        // panel.
        DragCallback callbackA = (DragCallback) this.presenter.first;
        // prepare runs before the size is read and the items are walked.
        callbackA.prepare();

        for (int i = 0, n = callbackA.size(); i < n; i++)
        {
            ((BasePresenter) callbackA.items.get(i)).onShow();
        }

        // Also called from onResume; the null check on windowListener keeps the receiver from
        // being registered twice.
        registerListeners();
    }

    /** The settings receiver and the app-cache listener, which onPause and onDetachedFromWindow remove. */
    private void registerListeners()
    {
        if (this.windowListener == null)
        {
            MultiHolder holder = new MultiHolder(9, this);
            this.windowListener = new DispatchingReceiver(7, holder);
            SettingsStore.register((Context) this.context, this.windowListener);
        }

        LauncherHost host = (LauncherHost) componentContext;
        AppManager appManager = (AppManager) host.getLauncherModel().appManager;
        AppCache cache2 = appManager.appCache;

        // The add happens under the cache's own monitor.
        synchronized (cache2)
        {
            cache2.listeners.add(this);
        }
    }

    @Override
    public final void onClick(View view)
    {
        // Acts only on clicks on cache while the view is attached: it clears focus, then calls
        // canSwipeBack on the attached container.
        if (!isViewAttached() || view != cache)
            return;

        this.clearSearchFocus();
        this.attachedView.canSwipeBack();
    }

    @Override
    public final void onDetachedFromWindow()
    {
        // Unlike onPause, detaching also removes the blur overlay, drops wrapperFrame and calls
        // onHide on each presenter.
        this.windowHelper.detachOverlay();
        this.attached = false;
        this.cancelPendingTask();

        View frameView = this.wrapperFrame;

        // Both animators are cancelled before the translations are zeroed, so no running animation
        // moves a view again afterwards.
        ValueAnimator ta = this.translationAnimator;
        if (ta != null)
        {
            this.translationAnimator = null;
            ta.cancel();
        }

        ValueAnimator oa = this.offsetAnimator;
        if (oa != null)
        {
            this.offsetAnimator = null;
            oa.cancel();
        }

        rootContainer.setTranslationY(0.0F);

        if (frameView != null)
            frameView.setTranslationY(0.0F);

        View menu = this.menuOverlay;
        if (menu != null)
            menu.setTranslationY(0.0F);

        this.lastTranslationY = 0.0F;
        this.wrapperFrame = null;

        // Clears the search state, then stops the ad provider and unbinds the provider that
        // onResume started and bound.
        this.presenter.resetSearch();
        NativeSearchAdProvider.INSTANCE.onStop();
        ProviderHolder4.provider.unbind();

        // Presenters are hidden in the same list order onAttachedToWindow showed them.
        DragCallback stackA = (DragCallback) this.presenter.first;
        stackA.prepare();

        for (int i = 0, n = stackA.size(); i < n; i++)
        {
            ((BasePresenter) stackA.items.get(i)).onHide();
        }

        // Unregistered through LocalBroadcastManager and nulled so that registerListeners
        // registers a new receiver next time.
        DispatchingReceiver wl = this.windowListener;
        if (wl != null)
        {
            Context ctx = (Context) this.context;
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ctx).unregisterReceiver(this.windowListener);
            this.windowListener = null;
        }

        // Removes the app-cache listener that registerListeners added.
        LauncherHost launcher = (LauncherHost) componentContext;
        ((AppManager) launcher.getLauncherModel().appManager).removeListener(this);
    }

    @Override
    public final void onPressure(float pressure)
    {
        this.windowHelper.setProgress(pressure);
    }

    @Override
    public final void onReset2()
    {
        WindowContainerView launcher = this.attachedView;

        // The launcher's and the overlay's insets both move the bar (updateTranslationFromInsets).
        SwitchedInsetsListener callback = new SwitchedInsetsListener(5, this);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(launcher, callback);

        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this.menuOverlay, new SwitchedInsetsListener(5, this));
    }

    @Override
    public final void onPause()
    {
        // Same teardown as onDetachedFromWindow except that the blur overlay, wrapperFrame and
        // presenter visibility are kept.
        this.attached = false;
        this.cancelPendingTask();

        View frame = this.wrapperFrame;

        ValueAnimator transition = this.translationAnimator;
        if (transition != null)
        {
            this.translationAnimator = null;
            transition.cancel();
        }

        ValueAnimator offset = this.offsetAnimator;
        if (offset != null)
        {
            this.offsetAnimator = null;
            offset.cancel();
        }

        rootContainer.setTranslationY(0.0F);
        if (frame != null)
            frame.setTranslationY(0.0F);

        View menu = this.menuOverlay;
        if (menu != null)
            menu.setTranslationY(0.0F);

        this.lastTranslationY = 0.0F;
        this.presenter.resetSearch();
        NativeSearchAdProvider.INSTANCE.onStop();
        ProviderHolder4.provider.unbind();

        DispatchingReceiver holder = this.windowListener;
        if (holder != null)
        {
            Context ctx = (Context) this.context;

            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ctx).unregisterReceiver(this.windowListener);
            this.windowListener = null;
        }

        LauncherHost launcher = (LauncherHost) componentContext;
        ((AppManager) launcher.getLauncherModel().appManager).removeListener(this);
    }

    @Override
    public final void onResume()
    {
        this.windowHelper.attachPreDrawListener();
        this.windowHelper.applyBlur();

        Context context = (Context) this.context;
        NativeSearchAdProvider settings = NativeSearchAdProvider.INSTANCE;
        // onStart and bind here pair with onStop and unbind in onPause and onDetachedFromWindow.
        settings.onStart(context);

        Context context2 = (Context) this.context;
        ViewComponent provider = ProviderHolder4.provider;
        provider.bind(context2);

        registerListeners();

        GridLayoutResult presenter = this.presenter;

        SearchSuggestionPanel panel = (SearchSuggestionPanel) presenter.fourth;
        // The panel's refreshTask becomes the ad provider's lifecycle listener before the panel
        // refreshes its suggestion view.
        TaggedCallbackHolder listener = panel.refreshTask;
        NativeSearchAdProvider provider1 = NativeSearchAdProvider.INSTANCE;
        provider1.setLifecycle(listener);
        panel.refreshSuggestionView();

        SearchSuggestionsPanel suggestions = (SearchSuggestionsPanel) presenter.third;
        // The suggestions panel is set active, its request counter advanced and every section
        // cleared; then a stored non-empty query is replayed.
        suggestions.active = true;
        suggestions.requestCounter += 1;
        suggestions.cancelPendingQuery();
        suggestions.removePrompt();
        suggestions.clearWebSuggestions();
        suggestions.clearAllSections();
        suggestions.clearWidgetSections();

        // active was just set to true, so only the stored query decides this branch.
        if (suggestions.active && !TextUtils.isEmpty(suggestions.query))
            suggestions.onQueryChanged(suggestions.query);

        // Re-applies whatever text the input still holds, as refreshBar does.
        presenter.applySearchQuery(ArgbUtils.asString(dialogOverlay.getText()));
        this.animateResetTranslation();
        this.inputFocused = false;
        updateTranslationFromInsets();
        // The generation is bumped first and captured after, so the new task's token matches and
        // any older task's does not.
        this.cancelPendingTask();
        int token = this.generation;

        // Focus is requested at once, and the retry loop starts at attempt 1 after three base
        // durations. Unlike scheduleFocusRetry, this always schedules, with no limit or token
        // check.
        dialogOverlay.requestFocus();
        long delay = AppContext.getBaseDuration((Context) this.context) * 3L;
        FocusRetryTask previous = this.pendingTask;
        if (previous != null)
        {
            ThreadUtils.cancelRunnable(previous);
            this.pendingTask = null;
        }

        this.pendingTask = new FocusRetryTask(this, token, 1, 0);
        ThreadUtils.runOnMainDelayed(this.pendingTask, delay);
    }

    @Override
    public final void onAppPackage(LauncherActivityInfo info)
    {
        // Posts as DispatchRunnable5 kind 10 on the main thread.
        ThreadUtils.runOnMain(new DispatchRunnable5(10, this, info));
    }

    @Override
    public final void onIndex(int index)
    {
        // Any index change re-applies the blur.
        windowHelper.applyBlur();
    }

    @Override
    public final void onReset()
    {
        // super runs first. rootContainer is rebuilt on every reset.
        super.onReset();
        Context ctx = (Context) this.context;
        this.rootContainer = new ScrollableCarouselView(ctx);

        this.rootContainer.initialize();
        this.rootContainer.setContainerTag("glanceContainer");

        // Inflated without a parent; bindSlot supplies the layout params later.
        View view = LayoutInflater.from(ctx)
                .inflate(R.layout.search_bar_layout, null, false);

        // The barrier is only checked, not kept. Any missing view is reported and onReset returns,
        // leaving menuPanel, dialogOverlay, menuOverlay and presenter as they were.
        if ((Barrier) ViewFinder2.findViewByIdRecursive(view, R.id.barrier) == null)
        {
            ErrorReporter5.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.barrier)));
            return;
        }

        ImageView clearInput = (ImageView) ViewFinder2.findViewByIdRecursive(view, R.id.clear_input);
        if (clearInput == null)
        {
            int n = R.id.clear_input;
            ErrorReporter5.report("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
            return;
        }

        ImageView mic = (ImageView) ViewFinder2.findViewByIdRecursive(view, R.id.mic);
        if (mic == null)
        {
            int n = R.id.mic;
            ErrorReporter5.report("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
            return;
        }

        FontAwareEditText searchInput = (FontAwareEditText) ViewFinder2.findViewByIdRecursive(view, R.id.search_input);
        if (searchInput == null)
        {
            int n = R.id.search_input;
            ErrorReporter5.report("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
            return;
        }

        ImageView searchLogo = (ImageView) ViewFinder2.findViewByIdRecursive(view, R.id.search_logo);
        if (searchLogo == null)
        {
            int n = R.id.search_logo;
            ErrorReporter5.report("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
            return;
        }

        ConstraintLayout rootView = (ConstraintLayout) view;
        // Holds the root, clear button, mic and input as first to fourth, the order the code below
        // reads them in.
        this.menuPanel = new GridLayoutResult(rootView, clearInput, mic, searchInput, 17);

        FutureUtil.setCornerRatio(rootView, 0.38200003F);

        ((ConstraintLayout) this.menuPanel.first)
                .setBackgroundColor(ProviderUtils
                        .applyAlpha(ctx.getColor(R.color.grey600), 0.618f));

        GridLayoutResult panel = this.menuPanel;
        ConstraintLayout overlay = (ConstraintLayout) panel.first;
        this.dialogOverlay = (FontAwareEditText) panel.fourth;

        Resources res2 = this.resolveResources();
        int hintColor = ProviderUtils
                .applyAlpha(res2.getColor(R.color.grey400, null), 0.7f);
        this.dialogOverlay.setHintTextColor(hintColor);

        // Kinds 0, 1 and 2 tell the shared click listener class apart for the input, the clear
        // button and the mic.
        this.dialogOverlay.setOnClickListener(new ViewClickListener2(this, 0));

        this.dialogOverlay.setOnEditorActionListener(new ImeActionListener(this));

        FontAwareEditText editText = this.dialogOverlay;
        editText.addTextChangedListener(new SwitchTextWatcher(15, this));

        ((ImageView) this.menuPanel.second)
                .setOnClickListener(new ViewClickListener2(this, 1));

        ((ImageView) this.menuPanel.third)
                .setOnClickListener(new ViewClickListener2(this, 2));

        this.menuOverlay = overlay;

        ComponentContext ctx2 = this.componentContext;
        ScrollableCarouselView carouselView2 = this.rootContainer;

        LauncherItemFactory factory = this.helper;
        // The holder layout used elsewhere: first is the list of all presenters, second the title
        // binder, third SearchSuggestionsPanel, fourth SearchSuggestionPanel.
        GridLayoutResult helper = new GridLayoutResult(18, false);
        DragCallback dragCallback = new DragCallback();
        helper.first = dragCallback;

        SearchTitleBinder titleBinder = new SearchTitleBinder(ctx2, carouselView2, factory);
        View rootView2 = LayoutInflater.from((Context) titleBinder.context)
                .inflate(R.layout.search_suggestion_title_bar, null, false);

        // The inflated title bar must exist before it is cast to SearchTitleLabel.
        if (rootView2 == null)
        {
            ErrorReporter5.report("rootView");
            return;
        }

        SearchTitleLabel searchTitleLabel = (SearchTitleLabel) rootView2;
        titleBinder.titleLabel = searchTitleLabel;

        // 8388691 is Gravity.START | Gravity.BOTTOM.
        searchTitleLabel.setGravity(8388691);
        helper.second = titleBinder;

        searchTitleLabel.setText(R.string.search_suggestions);

        SearchSuggestionPanel presenter1 = new SearchSuggestionPanel((WindowHost) ctx2, carouselView2, factory);
        helper.fourth = presenter1;

        // The suggestions panel receives titleBinder, so it can reach the title label.
        SearchSuggestionsPanel presenter2 = new SearchSuggestionsPanel(ctx2, titleBinder, carouselView2, factory);
        helper.third = presenter2;

        // This add order is the order in which onShow, onHide and loadContent are called.
        dragCallback.add(titleBinder);
        dragCallback.add(presenter2);
        dragCallback.add(presenter1);

        // Assigned last, so the null checks in onTouchEvent and refreshBar hold until the holder
        // is complete.
        this.presenter = helper;
    }

    @Override
    public final void onSize(int position, int size)
    {
        ComponentContext ctx = this.componentContext;

        ServiceRegistry registry = (ServiceRegistry) AppContainer.instance;
        ClassicSettings settings = registry
                .get(ClassicSettings.class);

        int extraRows = 0;
        // Columns come from the dock setting, and the row multiplier is reset to 1 each time.
        this.rootContainer.setColumnCount(settings.getDockColumns());
        this.rootContainer.setRowCountMultiply(1);

        int rows;
        // When position < size, rows are the dock rows plus extra rows from dockColumnsSourceAlt
        // when the dock is enabled; e.g. 2 dock rows plus 1 extra gives 3. Otherwise rows equal
        // the dock column count.
        if (position < size)
        {
            CachedResourceValue columnsValue = null;
            if (!((Boolean) settings.dockEnabled.getValue())
                    .booleanValue())
                extraRows = 0;
            else
            {

                columnsValue = (CachedResourceValue)
                        (((TaggedHolder3) settings.dockColumnsSourceAlt.get()).secondary);
                extraRows = ((Integer) columnsValue.getValue()).intValue();

            }
            rows = extraRows + settings.getDockRows();
        }
        else
        {
            rows = settings.getDockColumns();
        }

        // With the multiplier at 1, the row count equals rows.
        this.rootContainer.setRowCount(this.rootContainer.getRowCountMultiply() * rows);

        BaseActivity settings2 = (BaseActivity) ctx;

        this.rootContainer.setRenderingStartInVertical(settings2.insets.top
                + settings2.pageMetrics.getHorizontalInset());

        this.rootContainer.setRenderingStartInVertical(settings2.insets.top
                + AppUtils5.dipToPx(25.0F));

        // Vertical inset is top inset plus horizontal inset plus bottom inset plus
        // pageMetrics.bottomInset.
        this.rootContainer.setVerticalInset(settings2.insets.top
                + settings2.pageMetrics.getHorizontalInset()
                + settings2.insets.bottom
                + settings2.pageMetrics.bottomInset);

        ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams)
                menuOverlay.getLayoutParams();

        // Margins are recomputed the same way as in bindSlot; e.g. a horizontal inset of 32 gives
        // 16 on each side.
        int halfPadding = settings2.pageMetrics.getHorizontalInset() / 2;
        params.setMarginStart(halfPadding);

        params.setMarginEnd(halfPadding);
        menuOverlay.setLayoutParams(params);

        DragCallback presenters = (DragCallback) this.presenter.first;
        // prepare runs before the presenters are walked to load their content in list order.
        presenters.prepare();

        for (int i = 0, count = presenters.size(); i < count; i += 1)
        {
            ((BasePresenter) presenters.items.get(i)).loadContent();
        }

        WindowContainerView container = this.attachedView;
        // The container is refreshed and the blur re-applied after the new sizes are set.
        container.refresh();

        this.windowHelper.applyBlur();
    }

    @Override
    public final void bindSlot(int position, ContextWrapperView container)
    {
        // rootContainer is added before the bar, so the bar is drawn above it.
        container.addView(this.rootContainer);
        ConstraintLayout overlay = this.menuOverlay;

        // -1 is MATCH_PARENT width; the height comes from search_bar_height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                -1,
                AppUtils5.getDimenPixels(R.dimen.search_bar_height));

        int half = ((BaseActivity) this.componentContext)
                .pageMetrics.getHorizontalInset() / 2;
        params.setMarginStart(half);
        params.setMarginEnd(half);

        // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL.
        params.gravity = 81;
        params.bottomMargin = AppUtils5.getDimenPixels(R.dimen.search_bar_bottom_margin);
        container.addView(overlay, params);
        // onClick acts only when the clicked view is cache.
        container.setOnClickListener(this);

        // When position is 64, the container starts fully transparent.
        if (position == 64)
            container.setAlpha(0.0F);

        this.windowHelper.applyBlur();
    }
}
