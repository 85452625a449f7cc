/*
 * Drives a launcher window component that shows a search bar anchored at the bottom over a
 * carousel container, with a suggestions area made of three controllers. init inflates the bar and
 * builds the suggestion controllers into two SharedState bindings, which onSizeChanged and
 * bindTouchHelper then lay out. onShow refreshes suggestions, focuses the input and posts a
 * delayed RepostRunnable; onHide registers receivers and app listeners; onPause and
 * onDetachedFromWindow undo this. Keyboard insets move the bar through syncWithInsets and
 * moveSearchBar. requestCounter acts as a generation number that makes older posted runnables give
 * up, and onTouchEvent forwards each gesture to the suggestion view hit at ACTION_DOWN.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.adapter.ui.window.details.impl.search.model.SearchTitleLabel;
import com.lanravik.adapter.view.FontAwareEditText;
import com.lanravik.launcher.R;

import java.util.HashSet;

public final class SearchBarFragment
        extends ComponentBase2
        implements View.OnClickListener,
        LauncherAppsCallback2,
        TouchListener,
        TouchListener2 {

    /**
     * Duration of resetTranslationAnimated, which returns the container and overlay to zero
     * translation.
     */
    private static final long SEARCH_ANIMATION_DURATION_MS = 300L;
    /**
     * Duration of the bar animation started by moveSearchBar.
     */
    private static final long SEARCH_BAR_ANIMATION_DURATION_MS = 180L;

    /**
     * Blur and overlay helper bound to this component; blur is reapplied after size, state, show,
     * hide and bind changes, and its overlay is detached on end, detach and presenter removal.
     */
    public final BackgroundBlurController animationHelper = new BackgroundBlurController(this);
    /**
     * IME height at which syncWithInsets stops adding any navigation bar inset to the bar's
     * offset.
     */
    public final float maxOffsetPx = LauncherUtils.dpToPxInt(240.0F);

    public ScrollableCarouselView container;
    public ConstraintLayout searchBar;
    public FontAwareEditText searchInput;
    /**
     * primary holds the bar layout, store the input field, and secondary and holder the two image
     * buttons; built only when every required view is found.
     */
    public SharedState searchBarBinding;
    /**
     * primary is an ItemCounter of the three suggestion controllers, secondary the title binder,
     * store the SearchSuggestionPanel and holder the SearchSuggestionsPanel; stays null if init
     * returns early.
     */
    public SharedState suggestionsBinding;

    /**
     * Runs resetTranslationAnimated; cancelled by onAlphaChanged, onPause and onDetachedFromWindow
     * so two writers never move the container at once.
     */
    public ValueAnimator translationAnimator;
    /**
     * Animates the bar's translationY in moveSearchBar; null when the bar is at rest.
     */
    public ValueAnimator searchBarAnimator;
    /**
     * Target most recently applied or being animated to by moveSearchBar; reset to 0 wherever the
     * bar is snapped back.
     */
    public float lastTranslation = Float.NaN;

    /**
     * View of the second card in the activity's card stack, set in onHide and moved together with
     * the container; cleared only on detach.
     */
    public ViewGroup overlayView;

    public int pendingIndex = -1;

    public boolean searchActive;
    public boolean keyboardVisible;

    /**
     * Bumped on every show and cancel; a RepostRunnable carries the value current when it was
     * posted, and scheduleRepost stops once the two differ.
     */
    public int requestCounter;
    /**
     * The single posted RepostRunnable; it is always cancelled before being replaced, so at most
     * one is queued.
     */
    public RepostRunnable pendingRunnable;

    /**
     * Non-null exactly while the receiver registered in onHide is registered; the pause and detach
     * paths unregister it and set it back to null.
     */
    public DispatchingReceiver listenerHandle;

    public SearchBarFragment(WindowHost host, int type) {
        super(host, type);
    }

    @Override
    public final int getContentType() {
        return 1;
    }

    /**
     * Inflates the bar without a parent, then checks the required child views in order barrier,
     * clear_input, mic, search_input, search_logo. id follows the view being checked, so the error
     * at the end names the first missing one; for example, with no mic view id is left at
     * R.id.mic. Only when all are present are listeners wired and the suggestion binding built.
     */
    @Override
    public final void init() {
        super.init();

        Context context = (Context) this.contextHolder;

        // The container exists before the layout checks run, so bindTouchHelper can add it even
        // though the bar may be missing.
        container = new ScrollableCarouselView(context);
        container.initialize();
        container.setContainerTag("glanceContainer");

        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.search_bar_layout, null, false);
        int id = R.id.barrier;
        if ((Barrier) ThemeUtils2.findViewInChildren(rootView, R.id.barrier) != null) {
            id = R.id.clear_input;
            ImageView clearInput = (ImageView) ThemeUtils2.findViewInChildren(rootView, R.id.clear_input);
            if (clearInput != null) {
                id = R.id.mic;
                ImageView mic = (ImageView) ThemeUtils2.findViewInChildren(rootView, R.id.mic);
                if (mic != null) {
                    id = R.id.search_input;
                    FontAwareEditText input =
                            (FontAwareEditText) ThemeUtils2.findViewInChildren(rootView, R.id.search_input);
                    if (input != null) {
                        id = R.id.search_logo;
                        if ((ImageView) ThemeUtils2.findViewInChildren(rootView, R.id.search_logo) != null) {
                            ConstraintLayout searchBarLayout = (ConstraintLayout) rootView;
                            searchBarBinding = new SharedState(
                                    searchBarLayout, clearInput, mic, input,
                                    12, false);
                            BundleUtils.applyRatio(searchBarLayout, 0.38200003F);
                            ((ConstraintLayout) searchBarBinding.primary).setBackgroundColor(
                                    ColorUtils.withAlpha(context.getColor(R.color.grey600), 0.618f));

                            ConstraintLayout searchBarView = (ConstraintLayout) searchBarBinding.primary;
                            searchInput = (FontAwareEditText) searchBarBinding.store;
                            searchInput.setHintTextColor(ColorUtils.withAlpha(
                                    getResourcesCompat().getColor(R.color.grey400, null), 0.7f));
                            // The three SearchBarClickListener instances differ only by index: 0
                            // for the input, 1 for secondary and 2 for holder.
                            searchInput.setOnClickListener(new SearchBarClickListener(this, 0));
                            searchInput.setOnEditorActionListener(
                                    new EditorActionHandler2(this));
                            searchInput.addTextChangedListener(
                                    new TextChangeWatcher(8, this));
                            ((ImageView) searchBarBinding.secondary)
                                    .setOnClickListener(new SearchBarClickListener(this, 1));
                            ((ImageView) searchBarBinding.holder)
                                    .setOnClickListener(new SearchBarClickListener(this, 2));

                            // searchBar is set only on this path; onSizeChanged, bindTouchHelper
                            // and resetTranslationAnimated dereference searchBar, container or
                            // suggestionsBinding without null checks, so they need a successful
                            // init.
                            searchBar = searchBarView;

                            WindowHost windowHost = getWindowHost();
                            ScrollableCarouselView gridView = container;
                            LauncherItemFactory viewPool = presenter;

                            // The ItemCounter in primary collects the controllers so that the
                            // size, show and reset loops can reach each of them.
                            SharedState suggestions = new SharedState(13, false);
                            ItemCounter counter = new ItemCounter();
                            suggestions.primary = counter;

                            // The title binder and both panels share the window host, the
                            // container and the presenter's item factory.
                            SearchTitleBinder title = new SearchTitleBinder(windowHost, gridView, viewPool);
                            View titleViewRoot = LayoutInflater.from((Context) title.context)
                                    .inflate(R.layout.search_suggestion_title_bar, null, false);
                            // Returning here leaves suggestionsBinding null, which
                            // onTouchEvent checks for.
                            if (titleViewRoot == null) {
                                ErrorReporter.report("rootView");
                                return;
                            }
                            SearchTitleLabel label = (SearchTitleLabel) titleViewRoot;
                            title.titleLabel = label;
                            label.setGravity(0x800053);
                            suggestions.secondary = title;
                            label.setText(R.string.search_suggestions);

                            SearchSuggestionPanel suggestionsView =
                                    new SearchSuggestionPanel(windowHost, gridView, viewPool);
                            suggestions.store = suggestionsView;

                            SearchSuggestionsPanel suggestionsPanel =
                                    new SearchSuggestionsPanel(windowHost, title, gridView, viewPool);
                            suggestions.holder = suggestionsPanel;

                            // The lifecycle loops visit the controllers in this order: title,
                            // suggestions panel, suggestion panel.
                            counter.add(title);
                            counter.add(suggestionsPanel);
                            counter.add(suggestionsView);

                            // Assigned last, so any early return leaves the binding null rather
                            // than half built.
                            suggestionsBinding = suggestions;
                            return;
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing; searchBar and suggestionsBinding then stay
        // null.
        ErrorReporter.report(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Sets the container grid from the dock settings. In portrait (width below height), rows are
     * the dock rows plus the cached value from dockColumnsSourceAlt; for example, 1 dock row and a
     * cached 4 give 5 rows, multiplied by the row multiplier 1. In landscape, rows equal the dock
     * column count.
     */
    @Override
    public final void onSizeChanged(int screenWidth, int screenHeight) {
        WindowHost windowHost = getWindowHost();
        ClassicSettings prefs =
                AppComponents.components.serviceContainer
                        .get(ClassicSettings.class);

        container.setColumnCount(prefs.getDockColumns());
        container.setRowCountMultiply(1);

        int rowsApps;
        if (screenWidth < screenHeight) {
            int rowsLabels = prefs.getDockRows();
            int rowsGrid = ((Integer) ((CachedResourceValue)
                    ((TaggedHolder3) prefs.dockColumnsSourceAlt.get()).secondary).getValue()).intValue();
            rowsApps = rowsGrid + rowsLabels;
        } else {
            rowsApps = prefs.getDockColumns();
        }

        container.setRowCount(container.getRowCountMultiply() * rowsApps);

        BaseActivity activity = (BaseActivity) windowHost;
        container.setRenderingStartInVertical(activity.pageMetrics.getVerticalInset() + activity.insets.top);
        // The start left in place is 25 dp plus the top system inset, set by this second call.
        container.setRenderingStartInVertical(
                LauncherUtils.dpToPxInt(25.0f) + activity.insets.top);
        // The bottom padding adds the page's bottom inset, its vertical inset and both system
        // insets.
        container.setVerticalInset(
                activity.pageMetrics.bottomInset
                        + (activity.pageMetrics.getVerticalInset()
                        + activity.insets.top
                        + activity.insets.bottom));

        ViewGroup.MarginLayoutParams layoutParams =
                (FrameLayout.LayoutParams) searchBar.getLayoutParams();
        // Side margins are half the edge margin, e.g. a 48 px margin gives 24 px on each side;
        // bindTouchHelper uses the same rule.
        int horizontalInset = activity.pageMetrics.getHorizontalInset() / 2;
        layoutParams.setMarginStart(horizontalInset);
        layoutParams.setMarginEnd(horizontalInset);

        searchBar.setLayoutParams(layoutParams);

        // prepare runs before size() and the loop; each suggestion controller gets the new size in
        // the order it was added.
        ItemCounter suggestions = (ItemCounter) suggestionsBinding.primary;
        suggestions.prepare();
        int size = suggestions.size();
        for (int i = 0; i < size; i++) {
            ((ViewController) suggestions.items.get(i)).onSizeChanged();
        }

        // The attached window view is refreshed before the blur is recomputed against the new
        // layout.
        attachedView.refresh();

        animationHelper.applyBlur();
    }

    /**
     * Adds the container, then the bar with full width (-1), the search_bar_height dimension, and
     * the same half-inset side margins that onSizeChanged later reapplies.
     */
    @Override
    public final void bindTouchHelper(int tabIndex, ContextTask target2) {
        target2.addView(container);

        // search bar anchored at the bottom center
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        -1,
                        LauncherUtils.getDimensionPixelSize2(R.dimen.search_bar_height));
        int horizontalMargin = ((BaseActivity) getWindowHost()).pageMetrics.getHorizontalInset() / 2;
        layoutParams.setMarginStart(horizontalMargin);
        layoutParams.setMarginEnd(horizontalMargin);
        layoutParams.gravity = 81; // BOTTOM | CENTER_HORIZONTAL
        layoutParams.bottomMargin = LauncherUtils.getDimensionPixelSize2(R.dimen.search_bar_bottom_margin);
        target2.addView(searchBar, layoutParams);

        // Clicks on the target reach onClick, which acts only when the clicked view is
        // touchHelper.
        target2.setOnClickListener(this);

        // With tabIndex 64 the target starts fully transparent; for any other index its alpha is
        // left unchanged.
        if (tabIndex == 64) {
            target2.setAlpha(0.0f);
        }

        animationHelper.applyBlur();
    }

    /**
     * Always applies alpha to touchHelper. When animate is true it also cancels any running reset
     * animation and offsets the container and overlay by DEFAULT_HEIGHT times alpha, so alpha 0.5
     * moves them half that height and alpha 0 puts them back at 0.
     */
    @Override
    public final void onAlphaChanged(float alpha, boolean animate) {
        touchHelper.setAlpha(alpha);

        if (!animate) {
            return;
        }

        if (translationAnimator != null) {
            ValueAnimator old = translationAnimator;
            translationAnimator = null;
            old.cancel();
        }

        float translation = SizeConstants.DEFAULT_HEIGHT * alpha;
        container.setTranslationY(translation);
        View overlay = overlayView;
        if (overlay != null) {
            overlay.setTranslationY(translation);
        }
    }

    @Override
    public final ContextTask createTouchHelper() {
        return new BorderDrawView(
                this,
                (Context) contextHolder,
                2);
    }

    /**
     * Asks the blur helper to create its overlay, and returns null so the component itself
     * supplies no overlay view.
     */
    @Override
    public final View getOverlayView() {
        animationHelper.createOverlay();
        return null;
    }

    /**
     * The blur overlay is detached only when the view being removed is the one currently attached.
     */
    @Override
    public final void detachPresenter(WindowContainerView view) {
        if (attachedView == view) {
            animationHelper.detachOverlay();
        }
        super.detachPresenter(view);
    }

    /**
     * Only clicks on touchHelper while a view is attached hide the keyboard and ask the window to
     * dismiss.
     */
    @Override
    public final void onClick(View view) {
        if (isViewAttached() && view == touchHelper) {
            hideSearch();
            attachedView.notifyWindowDismiss();
        }
    }

    @Override
    public final void onProgressChanged(float progress) {
        animationHelper.setProgress(progress);
    }

    /** The launcher's state changed while the bar is shown (Channel2.updateWindowsState). */
    @Override
    public final void onStateChanged(int offset) {
        animationHelper.applyBlur();
    }

    /**
     * Order of steps: blur, ad provider start and provider bind, suggestion view refresh, adapter
     * reset, then the current input text is applied. After that the translation is reset, the bar
     * is synced with insets, and finally the input is focused and a RepostRunnable is posted.
     */
    @Override
    public final void onShow() {
        animationHelper.attachPreDrawListener();
        animationHelper.applyBlur();

        NativeSearchAdProvider.INSTANCE.onStart((Context) contextHolder);
        ProviderHolder4.provider.bind((Context) contextHolder);

        SharedState binding = suggestionsBinding;
        SearchSuggestionPanel suggestionsView = (SearchSuggestionPanel) binding.store;
        TaggedCallbackHolder refreshTask = suggestionsView.refreshTask;
        NativeSearchAdProvider.INSTANCE.setLifecycle(refreshTask);
        suggestionsView.refreshSuggestionView();

        SearchSuggestionsPanel suggestionsAdapter =
                (SearchSuggestionsPanel) binding.holder;
        // The adapter is marked active and its own counter bumped before its pending query is
        // cancelled and its sections cleared.
        suggestionsAdapter.active = true;
        suggestionsAdapter.requestCounter++;
        suggestionsAdapter.cancelPendingQuery();
        suggestionsAdapter.removePrompt();
        // Every section is hidden, as the twin's GridLayoutResult clears the panel.
        suggestionsAdapter.clearWebSuggestions();
        suggestionsAdapter.clearAllSections();
        suggestionsAdapter.clearWidgetSections();
        // After the clears, the adapter's stored query is run again only when the adapter is still
        // active and the query is non-empty.
        if (suggestionsAdapter.active) {
            String query = suggestionsAdapter.query;
            if (!TextUtils.isEmpty(query)) {
                suggestionsAdapter.onQueryChanged(query);
            }
        }

        // The binding also receives the text currently in the input, converted by
        // MathUtils.textOf.
        suggestionsBinding.applySearchQuery(
                MathUtils.textOf(searchInput.getText()));

        resetTranslationAnimated();
        // keyboardVisible is cleared before syncWithInsets, so a hidden IME at this point does not
        // trigger hideSearch.
        keyboardVisible = false;
        syncWithInsets();

        // Same steps as cancelPendingHide: a new generation, and any queued runnable cancelled.
        requestCounter++;
        pendingIndex = -1;

        RepostRunnable pending = pendingRunnable;
        if (pending != null) {
            ThreadUtils.cancel(pending);
            pendingRunnable = null;
        }

        // attempt is captured after the increment, so the runnable posted below belongs to this
        // show and stops once another cancel or show bumps requestCounter.
        int attempt = requestCounter;
        searchInput.requestFocus();

        // Three times the context's base duration; for example, a base of 100 ms gives a 300 ms
        // delay.
        long delay = 3L * AppContext.getBaseDuration((Context) contextHolder);
        RepostRunnable pending2 = pendingRunnable;
        if (pending2 != null) {
            ThreadUtils.cancel(pending2);
            pendingRunnable = null;
        }
        // The first post carries depth 1; scheduleRepost raises the depth by one on each later
        // post.
        ThreadUtils.postDelayedOnMain(
                pendingRunnable = new RepostRunnable(this, attempt, 1, 0), delay);
    }

    @Override
    public final void onDetachedFromWindow() {
        animationHelper.detachOverlay();

        // Teardown shares its steps with onPause, and also resets each suggestion controller.
        searchActive = false;
        cancelPendingHide();

        ViewGroup overlay = overlayView;

        if (translationAnimator != null) {
            ValueAnimator old = translationAnimator;
            translationAnimator = null;
            old.cancel();
        }
        if (searchBarAnimator != null) {
            ValueAnimator old = searchBarAnimator;
            searchBarAnimator = null;
            old.cancel();
        }
        container.setTranslationY(0.0f);
        if (overlay != null) {
            overlay.setTranslationY(0.0f);
        }
        if (searchBar != null) {
            searchBar.setTranslationY(0.0f);
        }
        // Matches the bar, container and overlay, all of which have just been set to 0.
        lastTranslation = 0.0f;

        // Unlike onPause, detach forgets the overlay view, so onHide must look it up again.
        overlayView = null;

        suggestionsBinding.reset();

        NativeSearchAdProvider.INSTANCE.onStop();
        ProviderHolder4.provider.unbind();

        // Each suggestion controller is reset, in the order added, after the binding itself is
        // reset.
        ItemCounter suggestions2 = (ItemCounter) suggestionsBinding.primary;
        suggestions2.prepare();
        int size2 = suggestions2.size();
        for (int i2 = 0; i2 < size2; i2++) {
            ((ViewController) suggestions2.items.get(i2)).onReset();
        }

        // Unregisters through LocalBroadcastManager only if onHide registered a receiver; clearing
        // the field lets a later onHide register again.
        DispatchingReceiver handle = listenerHandle;
        if (handle != null) {
            Context listenerCtx = (Context) contextHolder;
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(listenerCtx).unregisterReceiver(handle);
            listenerHandle = null;
        }

        ((AppListManager)
                (((BaseLauncherActivity)
                        (getWindowHost())).getLauncherModel().appListManager))
                .removeListener(this);
    }

    /**
     * Returns false when init did not finish or when neither suggestion view takes the gesture,
     * and true otherwise. On ACTION_DOWN the suggestion panel's view is hit-tested first and the
     * prefix view only if that misses; later events of the gesture go to whichever view was
     * stored.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        SharedState surface = suggestionsBinding;
        if (surface == null) {
            return false;
        }

        // the view hit on ACTION_DOWN receives the rest of the gesture
        SearchSuggestionPanel searchView = (SearchSuggestionPanel) surface.store;
        int[] location = searchView.locationBuffer;
        int mAction = motionEvent.getActionMasked();
        if (mAction == MotionEvent.ACTION_DOWN) {
            View mSuggestionsView = searchView.suggestionView;
            View hitView = null;
            if (mSuggestionsView != null && mSuggestionsView.isAttachedToWindow()
                    && mSuggestionsView.isShown() && mSuggestionsView.getWidth() > 0
                    && mSuggestionsView.getHeight() > 0) {
                mSuggestionsView.getLocationOnScreen(location);
                float rawX = motionEvent.getRawX();
                float rawY = motionEvent.getRawY();
                int viewLoc0 = location[0];
                // The hit area is half open: a view at (100, 800) sized 300 by 200 takes raw x 100
                // to 399 and raw y 800 to 999.
                if (rawX >= viewLoc0 && rawY >= location[1]
                        && rawX < mSuggestionsView.getWidth() + viewLoc0) {
                    int viewLoc1 = location[1];
                    if (rawY < mSuggestionsView.getHeight() + viewLoc1) {
                        hitView = searchView.suggestionView;
                    }
                }
            }
            // Stored even when null, so a DOWN outside the view clears any target left from an
            // earlier gesture.
            searchView.focusView = hitView;
        }
        View mSuggestionsView2 = searchView.focusView;
        if (mSuggestionsView2 == null) {
            // Only reached when the suggestion view holds no gesture; the same hit test is run
            // against the panel's prefix view.
            SearchSuggestionsPanel suggestions2 = (SearchSuggestionsPanel) surface.holder;
            int[] location2 = suggestions2.anchorLocation;
            int mAction2 = motionEvent.getActionMasked();
            if (mAction2 == MotionEvent.ACTION_DOWN) {
                View mSuggestionViewIW = suggestions2.prefixView;
                View hitView2 = null;
                if (mSuggestionViewIW != null && mSuggestionViewIW.isAttachedToWindow()
                        && mSuggestionViewIW.isShown()
                        && mSuggestionViewIW.getWidth() > 0 && mSuggestionViewIW.getHeight() > 0) {
                    mSuggestionViewIW.getLocationOnScreen(location2);
                    float rawX2 = motionEvent.getRawX();
                    float rawY2 = motionEvent.getRawY();
                    int viewLoc02 = location2[0];
                    if (rawX2 >= viewLoc02 && rawY2 >= location2[1]
                            && rawX2 < mSuggestionViewIW.getWidth() + viewLoc02) {
                        int viewLoc12 = location2[1];
                        if (rawY2 < mSuggestionViewIW.getHeight() + viewLoc12) {
                            hitView2 = suggestions2.prefixView;
                        }
                    }
                }
                suggestions2.trackedView = hitView2;
            }
            View selectedView = suggestions2.trackedView;
            if (selectedView == null) {
                return false;
            }
            selectedView.getLocationOnScreen(location2);
            // The copy is shifted so its coordinates are relative to the target; with raw x 500,
            // the view at x 100 and event x 480, the offset is 400 minus 480, or -80, giving x
            // 400. The original event is left untouched, and the copy is recycled even if dispatch
            // throws.
            MotionEvent mEventCopy = MotionEvent.obtain(motionEvent);
            mEventCopy.offsetLocation(
                    (motionEvent.getRawX() - location2[0]) - motionEvent.getX(),
                    (motionEvent.getRawY() - location2[1]) - motionEvent.getY());
            try {
                selectedView.dispatchTouchEvent(mEventCopy);
            } finally {
                mEventCopy.recycle();
            }
            // UP or CANCEL ends tracking, so the next gesture hit-tests again.
            if (mAction2 == MotionEvent.ACTION_UP || mAction2 == MotionEvent.ACTION_CANCEL) {
                suggestions2.trackedView = null;
                return true;
            }
        } else {
            mSuggestionsView2.getLocationOnScreen(location);
            MotionEvent mEventCopy2 = MotionEvent.obtain(motionEvent);
            mEventCopy2.offsetLocation(
                    (motionEvent.getRawX() - location[0]) - motionEvent.getX(),
                    (motionEvent.getRawY() - location[1]) - motionEvent.getY());
            try {
                mSuggestionsView2.dispatchTouchEvent(mEventCopy2);
            } finally {
                mEventCopy2.recycle();
            }
            if (mAction == MotionEvent.ACTION_UP || mAction == MotionEvent.ACTION_CANCEL) {
                searchView.focusView = null;
                return true;
            }
        }
        return true;
    }

    /**
     * Both callbacks are set through ViewCompat, which keeps one listener per view, so calling
     * this again replaces them instead of adding more.
     */
    @Override
    public final void onReset2() {
        WindowContainerView windowView = attachedView;

        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(windowView, new TaggedCallbackHolder(21, this));

        androidx.core.view.ViewCompat.setWindowInsetsAnimationCallback(searchBar, new InsetsAnimationCallback(this, 2));
    }

    @Override
    public final void onEnd() {
        animationHelper.detachOverlay();
    }

    /**
     * Attaches the blur's pre-draw listener and picks the second card's view as overlay when the
     * stack holds more than one, compacting the stack before reading index 1. It then tells each
     * suggestion controller to show, and registers the settings receiver and the app registry
     * listener.
     */
    @Override
    public final void onHide() {
        animationHelper.attachPreDrawListener();
        animationHelper.applyBlur();

        WindowHost host = getWindowHost();
        BaseActivity activity = (BaseActivity) host;
        if (activity.cardStack.size() > 1) {
            ListStack overlays = activity.cardStack;
            overlays.compact();
            overlayView = ((PageContent) ((ObservableValue) overlays.items.get(1)).get()).getView();
        }

        ItemCounter suggestions = (ItemCounter) suggestionsBinding.primary;
        suggestions.prepare();
        int size = suggestions.size();
        for (int i = 0; i < size; i++) {
            ((ViewController) suggestions.items.get(i)).onShow();
        }

        // Guards against registering a second receiver when onHide runs twice without onPause or
        // onDetachedFromWindow between.
        if (listenerHandle == null) {
            TypedHolder2 holder = new TypedHolder2(3, this);
            DispatchingReceiver handle = listenerHandle = new DispatchingReceiver(4, holder);
            SettingsStore.register((Context) contextHolder, handle);
        }

        AppComponents2 registry =
                ((AppListManager) ((BaseLauncherActivity) host).getLauncherModel().appListManager).appRegistry;
        // listeners is a plain HashSet, so the add is done while holding the registry's monitor.
        synchronized (registry) {
            ((HashSet) registry.listeners).add(this);
        }
    }

    /**
     * Same teardown as onDetachedFromWindow, except that the overlay view, the blur overlay and
     * the suggestion controllers' state are kept.
     */
    @Override
    public final void onPause() {
        searchActive = false;
        cancelPendingHide();

        ViewGroup overlay = overlayView;

        if (translationAnimator != null) {
            ValueAnimator old = translationAnimator;
            translationAnimator = null;
            old.cancel();
        }
        if (searchBarAnimator != null) {
            ValueAnimator old = searchBarAnimator;
            searchBarAnimator = null;
            old.cancel();
        }
        container.setTranslationY(0.0f);
        if (overlay != null) {
            overlay.setTranslationY(0.0f);
        }
        if (searchBar != null) {
            searchBar.setTranslationY(0.0f);
        }
        lastTranslation = 0.0f;

        suggestionsBinding.reset();

        NativeSearchAdProvider.INSTANCE.onStop();
        ProviderHolder4.provider.unbind();

        DispatchingReceiver handle = listenerHandle;
        if (handle != null) {
            Context listenerCtx = (Context) contextHolder;
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(listenerCtx).unregisterReceiver(handle);
            listenerHandle = null;
        }

        ((AppListManager)
                (((BaseLauncherActivity)
                        (getWindowHost())).getLauncherModel().appListManager))
                .removeListener(this);
    }

    /**
     * Cancels pending focus retries and animates the container back; always reports not expanded.
     */
    @Override
    public final boolean isExpanded() {
        cancelPendingHide();
        resetTranslationAnimated();
        return false;
    }

    @Override
    public final void onPackageChanged(String text) {
        BaseActivity activity = (BaseActivity) getWindowHost();
        // Invalid queries are dropped here; onPackageRemoved posts without this check.
        if (!SearchValidator.isValidQuery(activity, text, false)) {
            return;
        }
        ThreadUtils.runOnMainThread(new TaskRunnable11(0, this, text));
    }

    @Override
    public final void onPackageAdded(LauncherActivityInfo info) {
        // Added apps are posted to the main thread as AppInstallRunnable mode 0; changed apps use
        // mode 1.
        ThreadUtils.runOnMainThread(new AppInstallRunnable(this, info, 0));
    }

    @Override
    public final void onPackageChanged(LauncherActivityInfo info) {
        ThreadUtils.runOnMainThread(new AppInstallRunnable(this, info, 1));
    }

    @Override
    public final void onPackageRemoved(String query) {
        ThreadUtils.runOnMainThread(new TaskRunnable11(0, this, query));
    }

    /**
     * Pending retries are cancelled first, so no queued RepostRunnable runs after the keyboard is
     * hidden.
     */
    public final void hideSearch() {
        cancelPendingHide();
        keyboardVisible = false;
        searchInput.clearFocus();
        com.lanravik.core.utils.KeyboardUtils.hideKeyboard(searchInput);
    }

    public final void cancelPendingHide() {
        // Incrementing makes every attempt value held by an already posted runnable stale.
        requestCounter++;
        pendingIndex = -1;
        RepostRunnable pending = pendingRunnable;
        if (pending == null) {
            return;
        }
        ThreadUtils.cancel(pending);
        pendingRunnable = null;
    }

    // Reposts the runnable while the request is still current, up to 20 times
    public static void scheduleRepost(SearchBarFragment self, int attempt, int depth) {
        // Depth counts posts; from 20 on, nothing more is posted.
        if (depth >= 20) {
            return;
        }
        // A show or cancel since this attempt was captured means the request is no longer current.
        if (attempt != self.requestCounter) {
            return;
        }
        View view = self.searchInput;
        // Retries continue only while the input is attached and has a window token.
        if (view == null || !view.isAttachedToWindow() || self.searchInput.getWindowToken() == null) {
            return;
        }
        int nextId = depth + 1;
        long delay = 3L * AppContext.getBaseDuration((Context) self.contextHolder);
        RepostRunnable previousPending = self.pendingRunnable;
        if (previousPending != null) {
            ThreadUtils.cancel(previousPending);
            self.pendingRunnable = null;
        }
        self.pendingRunnable = new RepostRunnable(self, attempt, nextId, 0);
        ThreadUtils.postDelayedOnMain(self.pendingRunnable, delay);
    }

    /**
     * Returns early when the container and overlay are both at 0; a null overlay counts as 0.
     * Otherwise a 0 to 1 animator runs, with the starting translations captured here and passed to
     * TranslationUpdateListener.
     */
    public final void resetTranslationAnimated() {
        ValueAnimator currentAnimator = translationAnimator;
        if (currentAnimator != null) {
            translationAnimator = null;
            currentAnimator.cancel();
        }

        ViewGroup overlay = overlayView;
        float containerTranslation = container.getTranslationY();
        float overlayTranslation;
        if (overlay == null) {
            overlayTranslation = 0.0f;
        } else {
            overlayTranslation = overlay.getTranslationY();
        }
        if (containerTranslation == 0.0f && overlayTranslation == 0.0f) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.translationAnimator = animator;
        animator.setInterpolator(InterpolatorCache.getPathInterpolator(2.0f));
        animator.setDuration(SEARCH_ANIMATION_DURATION_MS);
        animator.addUpdateListener(new TranslationUpdateListener(
                this, animator, containerTranslation, overlay, overlayTranslation));
        animator.addListener(new AnimatorCallback(2, this, overlay));
        animator.start();
    }

    /**
     * Jumps straight to the target when animation is off, or when the distance is not above
     * LauncherUtils.dpToPxInt(24) pixels, or when it is at most 0.5 px. For example, with a 66 px
     * threshold a 50 px move jumps and a 200 px move animates.
     */
    public final void moveSearchBar(float targetTranslation, boolean animate) {
        View bar = searchBar;
        if (bar == null) {
            return;
        }

        float currentTranslation = bar.getTranslationY();
        float delta = Math.abs(currentTranslation - targetTranslation);

        if (!animate || !(delta > LauncherUtils.dpToPxInt(24.0f)) || delta <= 0.5f) {
            ValueAnimator animator = searchBarAnimator;
            if (animator != null) {
                searchBarAnimator = null;
                animator.cancel();
            }
            searchBar.setTranslationY(targetTranslation);
            lastTranslation = targetTranslation;
            return;
        }

        // An animation already heading within 0.5 px of this target is left running instead of
        // being restarted on each repeated call.
        if (searchBarAnimator != null && Math.abs(lastTranslation - targetTranslation) <= 0.5f) {
            return;
        }

        ValueAnimator animator = searchBarAnimator;
        if (animator != null) {
            searchBarAnimator = null;
            animator.cancel();
        }

        // Starting from the current translation lets a cancelled animation's progress carry on
        // smoothly toward the new target.
        ValueAnimator newAnimator = ValueAnimator.ofFloat(currentTranslation, targetTranslation);
        searchBarAnimator = newAnimator;
        lastTranslation = targetTranslation;
        newAnimator.setInterpolator(InterpolatorCache.getPathInterpolator(2.0f));
        newAnimator.setDuration(SEARCH_BAR_ANIMATION_DURATION_MS);
        newAnimator.addUpdateListener(new ScrollUpdateListener(1, this, newAnimator));
        newAnimator.addListener(new SearchBarEndListener(0, this));
        newAnimator.start();
    }

    /**
     * Does nothing without an attached window view, an attached bar, or root insets.
     */
    public final void syncWithInsets() {
        if (attachedView == null) {
            return;
        }
        View bar = searchBar;
        if (bar == null || !bar.isAttachedToWindow()) {
            return;
        }

        WindowContainerView windowView = attachedView;
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(windowView);
        if (rootInsets == null) {
            return;
        }

        // inset type 8 is the IME, 7 the system bars
        WindowInsetsCompat insetsHelper = rootInsets;
        int imeBottom = insetsHelper.getInsets(8).bottom;
        int navBottom = insetsHelper.getInsets(7).bottom;

        // The navigation inset fades out as the IME grows: with maxOffsetPx 600, IME 300 and nav
        // 120, progress is 0.5 and the target is -300 - 60 = -360. With no IME the target is -120;
        // from an IME of 600 up it is just -IME.
        float progress = imeBottom == 0 ? 0.0f : (Math.min(imeBottom, maxOffsetPx) / maxOffsetPx);
        float target = -imeBottom - navBottom * (1.0f - progress);

        moveSearchBar(target, false);

        // When the IME is no longer visible while keyboardVisible is still set, the search input
        // loses focus through hideSearch.
        if (!insetsHelper.isVisible(8)) {
            if (keyboardVisible) {
                hideSearch();
            }
        }
    }
}
