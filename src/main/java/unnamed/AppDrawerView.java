/*
 * Implements a launcher app drawer as one view: a list of app rows, a pinned section header, a
 * search bar, a 38dp button in a left column, a no-results message, and a full-size overlay for
 * jumping to a section. Positions come only from the custom onMeasure and onLayout, not from
 * LinearLayout stacking. The apps list becomes header and app rows in buildItems, by alphabet
 * section or by category, and is handed to the adapter; updateHeader then pins the section label
 * of the top row. A fading scrollbar lives in scrollBarState: showScrollbar starts it and
 * schedules hideScrollbarTask, and dispatchDraw paints it. In category mode, listeners are added
 * to AppCategoryStore on attach or mode switch and removed on detach or switch back.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

public final class AppDrawerView extends LinearLayout implements Overlay {

    /**
     * Shared curve for the row pop-in in animateViewIn and the overlay fade-in in
     * showCategoryOverlay.
     */
    public static final PathInterpolator INTERPOLATOR = new PathInterpolator(0.2f, 0.6f, 0.3f, 1f);

    /** A touch on view belongs to it: no ancestor up to and including the drawer takes it over. */
    public static void disallowParentIntercept(AppDrawerView drawer, View view) {
        // The view's own parent is told first, then the drawer; ViewGroup passes each such request
        // on to its own parent, so the drawer's ancestors are covered as well.
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        drawer.requestDisallowInterceptTouchEvent(true);
    }

    public final ComponentContext host;
    public final FastScrollRecyclerView recyclerView;
    public final SectionHeaderView headerView;
    public final LinearLayout searchBar;
    public final EditText searchInput;
    public final RoundedIconView sideIndexButton;
    public final TextView emptyView;
    public final FrameLayout overlay;
    public Insets2 insets;
    /** Size in px that icons are loaded at; a load made for another size is dropped. */
    public int iconSize;
    /** Icons are loaded without the applied icon pack. */
    public boolean plainIcons;
    public final MiscTileHelper layoutState;
    /**
     * Section name to its label in the jump overlay; emptied and refilled on each
     * buildCategoryOverlay, so a repeated name keeps only the last label.
     */
    public final LinkedHashMap categoryViews;
    /**
     * When the overlay hides, each entry goes through a CommandHandler(16) and the map is then
     * emptied.
     */
    public final LinkedHashMap animatedViews;
    public final AppsAdapter adapter;
    public BiConsumer onAppLongPressed;
    public BiConsumer onAppLaunched;
    /**
     * Non-null means both listeners are registered; registerListeners uses this as its guard, and
     * detach and a switch to alpha mode clear it.
     */
    public AppDataListener dataListener;
    public RefreshListener refreshListener;
    /**
     * Cancelled and cleared before any show, hide or reset of the overlay, so it never runs
     * against a new state.
     */
    public ValueAnimator hideAnimator;
    public ValueParser theme;
    /**
     * Full list that refreshList groups; search results go elsewhere, so clearing the query falls
     * back to this list.
     */
    public final ArrayList apps;
    /**
     * Holds only "alpha" or "category" once setCategoryMode has normalized it.
     */
    public String sortMode;
    /**
     * Maps package name to category name for buildItems; starts empty, so every app lands under
     * the "other" section.
     */
    public Map categoryMap;
    public Supplier categoryLookup;
    /**
     * Never null: search turns null into "". Whitespace alone does not count as searching in
     * isSearching.
     */
    public String searchQuery;
    /**
     * Gives the search bar its 48dp height in onMeasure and hides the pinned header in
     * updateHeader.
     */
    public boolean searchActive;
    /** The drawer fragment whose search follows this view's input; null when none. */
    public AppDrawerFragment presenter2;
    /**
     * Text the pinned header currently shows; "" when the top rows have no section above them.
     */
    public String currentHeader;
    public int detachCount;
    /**
     * Set by updateHeader to the list's stretch converted to px, never below 0.
     */
    public int stickyHeaderHeight;
    /**
     * 1 means fully shown and no sideways shift; smaller values slide content in
     * applyPageTranslation.
     */
    public float pageProgress;
    /**
     * Posted by showScrollbar to end the scrollbar's visible period; reset removes it.
     */
    public final ValueAnimationRunnable hideScrollbarTask;
    /**
     * Drives the 100ms scrollbar fade started in showScrollbar; reset cancels it.
     */
    public ValueAnimator pageAnimator;
    public final ScrollBarState scrollBarState;
    /**
     * Reused for every scrollbar draw, with color and alpha set each frame.
     */
    public final Paint scrollPaint;
    public float downX;
    public float downY;
    public View pressedView;
    public View hoveredView;
    public boolean pendingRefresh;

    public AppDrawerView(Context context, ComponentContext host) {
        super(context);
        this.insets = Insets2.EMPTY;
        this.layoutState = new MiscTileHelper();
        this.categoryViews = new LinkedHashMap();
        this.animatedViews = new LinkedHashMap();
        // Icons default to 46dp, which matches the 46dp header and row height used in layout.
        this.iconSize = this.dpToPxInt(46F);
        this.adapter = new AppsAdapter(this);
        this.theme = ValueParser.fromText(0xff1ba1e2, "dark");
        this.apps = new ArrayList();
        this.sortMode = "alpha";
        this.categoryMap = Collections.EMPTY_MAP;
        this.categoryLookup = new LazyValueSupplier(5);
        this.searchQuery = "";
        this.currentHeader = "";
        // Starting at 1 means nothing is shifted until setPageProgress moves it.
        this.pageProgress = 1F;
        this.hideScrollbarTask = new ValueAnimationRunnable(this, 2);
        this.scrollBarState = new ScrollBarState(
                this.getResources().getDisplayMetrics().density);
        this.scrollPaint = new Paint();
        this.host = host;
        this.setOrientation(VERTICAL);
        // Child order is also draw order: the list first, then the header over it, and the
        // overlay, added last, on top of everything.
        this.recyclerView = new FastScrollRecyclerView(this, context);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
        // The list's top padding makes room for the search bar; with clipping off, rows stay
        // visible while they scroll through that padding.
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.addOnScrollListener(new RecyclerListener(8, this));
        this.addView(this.recyclerView);
        this.headerView = new SectionHeaderView(this, context);
        this.headerView.setVisibility(GONE);
        this.addView(this.headerView);
        this.searchBar = new LinearLayout(context);
        this.searchBar.setOrientation(HORIZONTAL);
        this.searchInput = new EditText(context);
        this.searchInput.setHint(R.string.metro_search_hint);
        this.searchInput.setSingleLine(true);
        this.searchInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19F);
        this.searchInput.setTextColor(0xff000000);
        this.searchInput.setHintTextColor(0x99000000);
        this.searchInput.setBackgroundColor(0xffffffff);
        this.searchInput.setVisibility(GONE);
        this.searchInput.setPadding(this.dpToPxInt(8F), this.dpToPxInt(6F),
                this.dpToPxInt(8F), this.dpToPxInt(6F));
        UiUtils.applyFontWeight(this.searchInput, 400);
        this.searchInput.addTextChangedListener(new TextWatcherAdapter(9, this));
        // Width 0 with weight 1 makes the input fill the bar's width.
        this.searchBar.addView(this.searchInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1F));
        this.searchBar.setVisibility(GONE);
        this.searchBar.setPadding(this.dpToPxInt(2F), this.dpToPxInt(2F),
                this.dpToPxInt(2F), this.dpToPxInt(2F));
        this.addView(this.searchBar);
        this.sideIndexButton = new RoundedIconView(this, context);
        this.sideIndexButton.setContentDescription(context.getString(R.string.metro_search_hint));
        this.sideIndexButton.setClickable(true);
        this.sideIndexButton.setFocusable(true);
        this.sideIndexButton.setOnClickListener(new PanelToggleListener(this, 0));
        this.addView(this.sideIndexButton);
        this.emptyView = new TextView(context);
        this.emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19F);
        UiUtils.applyFontWeight(this.emptyView, 400);
        this.emptyView.setVisibility(GONE);
        this.addView(this.emptyView);
        this.overlay = new FrameLayout(context);
        // Being clickable, the overlay consumes taps so they never reach the list below it.
        this.overlay.setClickable(true);
        this.overlay.setOnClickListener(new PanelToggleListener(this, 1));
        this.overlay.setVisibility(GONE);
        this.addView(this.overlay);
        // Must come after all child views exist, since applyTheme writes to the search bar, empty
        // view, header and overlay.
        this.applyTheme(this.theme);
    }

    public final void registerListeners() {
        // Guard so the same listener is never added to the store twice, for example on attach
        // after setCategoryMode already registered.
        if (this.dataListener != null) return;
        this.dataListener = new AppDataListener(0, this);
        this.refreshListener = new RefreshListener(2, this);
        AppCategoryStore store = (AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class,
                true);
        AppLabelRepository repository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class,
                true);
        store.mListeners.add(this.dataListener);
        repository.runLocked(this.refreshListener);
    }

    public final boolean isCategoryMode() {
        return "category".equals(this.sortMode);
    }

    public final boolean isSearching() {
        // For example, a query of "  " with the bar closed is not searching, while an open bar
        // with an empty query is.
        return this.searchActive || !this.searchQuery.trim().isEmpty();
    }

    /** Slides the content sideways while the page is only partly shown; deeper rows move further. */
    public final void applyPageTranslation() {
        boolean animationsDisabled = AnimatorUtils.isAnimationDisabled(this.getContext());
        // Layout direction 1 is right-to-left, so the slide goes the other way.
        float direction = this.getLayoutDirection() == 1 ? -1.0F : 1.0F;
        float searchOffset = animationsDisabled ? 0.0F
                : this.dpToPx(20F) * ((1F - this.pageProgress) * direction);
        View searchBar = this.searchBar;
        searchBar.setTranslationX(searchOffset);
        this.sideIndexButton.setTranslationX(searchBar.getTranslationX());

        // Uses the on-screen child index, not the adapter position. At progress 0.5, child 0 moves
        // (1*11+20)=31dp*0.5=15.5dp, and child 12 and later all move 163dp*0.5=81.5dp, so lower
        // rows trail behind.
        for (int index = 0; index < this.recyclerView.getChildCount(); ++index) {
            View child = this.recyclerView.getChildAt(index);
            float offset;
            if (animationsDisabled) {
                offset = 0.0F;
            } else {
                offset = this.dpToPx(Math.min(index + 1, 13) * 11 + 20)
                        * ((1F - this.pageProgress) * direction);
            }

            child.setTranslationX(offset);
        }

        // 31dp equals the first row's shift, so the header moves with the row under it.
        this.headerView.setTranslationX(animationsDisabled ? 0.0F
                : this.dpToPx(31F) * ((1F - this.pageProgress) * direction));
    }

    /**
     * Records the list's scroll position, and when there is anything to scroll, brings the
     * scrollbar to visible and schedules its hide.
     */
    public final void showScrollbar() {
        FastScrollRecyclerView recyclerView = this.recyclerView;
        int scrollOffset = recyclerView.currentScrollOffset();
        int scrollRange = recyclerView.maxScrollOffset();
        ScrollBarState state = this.scrollBarState;
        state.scrollOffset = scrollOffset;
        state.scrollRange = scrollRange;
        // With a range of 0 only offset and range are stored; the bar is neither shown nor
        // scheduled.
        if (scrollRange > 0) {
            boolean animationsDisabled = AnimatorUtils.isAnimationDisabled(this.getContext());
            long now = SystemClock.uptimeMillis();
            state.animationsDisabled = animationsDisabled;
            float alpha = state.alphaAt(now);
            int phase = state.phase;
            // Phases 1 and 4 are the ones from which the bar restarts its fade-in; reset leaves
            // the state in phase 1.
            boolean fadingIn = phase == 1 || phase == 4;
            state.lastActivity = now;
            // With animations off the bar jumps straight to phase 3 and skips the fade.
            if (state.animationsDisabled) {
                if (phase != 3) {
                    state.phase = 3;
                    state.phaseStart = now;
                }
            } else if (fadingIn) {
                state.phase = 2;
                // phaseStart is moved back by round(alpha/0.5*100) ms, e.g. alpha 0.25 gives 50ms,
                // so the new phase 2 starts from the current alpha rather than from 0.
                state.phaseStart = now - Math.round(alpha / 0.5F * 100F);
            }

            if (fadingIn) {
                // Any earlier fade animator is cancelled first so only one drives redraws; the new
                // one is kept so reset can cancel it.
                ValueAnimator animator = this.pageAnimator;
                if (animator != null) {
                    animator.cancel();
                }

                this.pageAnimator = AnimatorUtils.animate(animationsDisabled,
                        100L, null,
                        new ScrollbarUpdateListener(this, 0),
                        new ValueAnimationRunnable(this, 0));
            }

            ValueAnimationRunnable hideTask = this.hideScrollbarTask;
            // Removing before posting keeps at most one pending hide, so each call pushes the hide
            // later.
            this.removeCallbacks(hideTask);
            int currentPhase = state.phase;
            long phaseStart = state.phaseStart;
            // In phase 2 the bar counts as visible only once the 100ms fade ends. Example:
            // phaseStart = now-50 gives visibleSince = now+50, so the hide runs 650ms from now; in
            // other phases it is 600ms after now, since lastActivity is now.
            long visibleSince = currentPhase == 2 ? phaseStart + 100L : phaseStart;
            this.postDelayed(hideTask, Math.max(state.lastActivity, visibleSince) + 600L - now);
            this.invalidate();
        }

    }

    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    public final int dpToPxInt(float dp) {
        return Math.round(this.dpToPx(dp));
    }

    public final void applyTheme(ValueParser theme) {
        this.theme = theme;
        this.setBackgroundColor(theme.getTextColor());
        // The three colors go to theme.pickColor, which picks one for the current theme.
        int searchColor = theme.pickColor(-7566196, -8750470, -7699078);
        this.searchBar.setBackgroundColor(searchColor);
        this.emptyView.setTextColor(theme.getMutedColor());
        this.sideIndexButton.invalidate();
        // Re-sets the current text so the header redraws with the new colors.
        this.headerView.setHeaderText(this.currentHeader);
        int overlayColor = theme.getTextColor();
        View overlay = this.overlay;
        overlay.setBackgroundColor(overlayColor);
        // A hidden overlay is not rebuilt here because showCategoryOverlay rebuilds it on each
        // show.
        if (overlay.getVisibility() == View.VISIBLE) {
            this.buildCategoryOverlay();
        }

        // Rebinds every row so the new theme reaches the app rows.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Kind 0 entries are section headers and kind 1 entries are app rows. Ungrouped input gives
     * app rows only, in input order.
     */
    public final ArrayList buildItems(List apps, boolean grouped) {
        ArrayList list = new ArrayList();
        if (!grouped) {
            for (LauncherAppItem app : (List<LauncherAppItem>) apps) {
                list.add(new ListEntry(1, null, app, null, false));
            }
        } else {
            if (this.isCategoryMode()) {
                // Categories are sorted by a mutable copy of the shared collator, so their order
                // follows locale text order.
                TreeMap byCategory = new TreeMap(
                        ((ResourceHolder) AppContainer.instance.eventBus).getCollator().cloneAsThawed());
                String other = this.getContext().getString(R.string.category_other);
                ArrayList uncategorized = new ArrayList();
                for (LauncherAppItem app : (List<LauncherAppItem>) apps) {
                    String category = (String) this.categoryMap.get(app.getPackageName());
                    // Apps with no category, or with one equal to the localized "other" name
                    // ignoring case, are held back and always placed last. Example: A(Games),
                    // B(none), C(Other) gives Games, A, then Other, B, C.
                    if (!TextUtils.isEmpty(category) && !other.equalsIgnoreCase(category)) {
                        ((List) byCategory.computeIfAbsent(category, new KeyExtractor(20))).add(app);
                        continue;
                    }
                    uncategorized.add(app);
                }

                ArrayList categoryItems = new ArrayList();
                for (Map.Entry entry : (Set<Map.Entry>) byCategory.entrySet()) {
                    String key = (String) entry.getKey();
                    // Category headers carry true in the last argument and alphabet headers false.
                    categoryItems.add(new ListEntry(0, key, null, null, true));
                    for (LauncherAppItem app : (List<LauncherAppItem>) entry.getValue()) {
                        categoryItems.add(new ListEntry(1, null, app, null, false));
                    }
                }

                // The "other" header appears only when at least one app lacks a category, so no
                // category header ends up without apps.
                if (!uncategorized.isEmpty()) {
                    categoryItems.add(new ListEntry(0, other, null, null, true));
                    for (LauncherAppItem app : (ArrayList<LauncherAppItem>) uncategorized) {
                        categoryItems.add(new ListEntry(1, null, app, null, false));
                    }
                }
                // Category mode returns its own list; the shared list is used only for alphabet
                // grouping.
                return categoryItems;
            }

            // Insertion order means sections follow the first app that yields each key. Apps with
            // the same key are merged even when they are not next to each other: keys A, B, A give
            // A with two apps, then B.
            LinkedHashMap bySection = new LinkedHashMap();
            ResourceHolder eventBus = (ResourceHolder) AppContainer.instance.eventBus;
            for (LauncherAppItem app : (List<LauncherAppItem>) apps) {
                String section = eventBus.getSectionKey(app.getLabel());
                if (TextUtils.isEmpty(section)) {
                    // Labels that yield no section key are filed under "#".
                    section = "#";
                }
                ((List) bySection.computeIfAbsent(section, new KeyExtractor(21))).add(app);
            }

            for (Map.Entry entry : (Set<Map.Entry>) bySection.entrySet()) {
                String key = (String) entry.getKey();
                list.add(new ListEntry(0, key, null, null, false));
                for (LauncherAppItem app : (List<LauncherAppItem>) entry.getValue()) {
                    list.add(new ListEntry(1, null, app, null, false));
                }
            }
        }

        return list;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only category mode needs the store listeners; setCategoryMode covers a switch made while
        // attached.
        if (this.isCategoryMode()) {
            this.registerListeners();
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // The list starts 64dp past the left inset. The left column holds the 38dp button, placed
        // 13dp to 51dp in and lined up with the list's top padding.
        int listLeft = this.dpToPxInt(64F) + this.insets.left;
        int listRight = width - this.insets.right;
        View recyclerView = this.recyclerView;
        recyclerView.layout(
                listLeft,
                0,
                listRight,
                height);
        Insets2 insets = this.insets;
        int searchLeft = insets.left;
        int searchTop = this.dpToPxInt(8F) + insets.top;
        Insets2 currentInsets = this.insets;
        int searchRight = width - currentInsets.right;
        int searchBottomBase = this.dpToPxInt(8F) + currentInsets.top;
        View searchBar = this.searchBar;
        // The bar's measured height is 0 while search is closed, so its bottom equals its top and
        // nothing is visible.
        searchBar.layout(searchLeft, searchTop, searchRight, searchBar.getMeasuredHeight() + searchBottomBase);
        int buttonLeft = this.dpToPxInt(13F) + this.insets.left;
        int buttonTop = recyclerView.getPaddingTop();
        int buttonRight = this.dpToPxInt(51F) + this.insets.left;
        int buttonBottom = this.dpToPxInt(38F) + recyclerView.getPaddingTop();
        this.sideIndexButton.layout(buttonLeft, buttonTop, buttonRight, buttonBottom);
        int emptyTop = recyclerView.getPaddingTop();
        int emptyRight = width - this.insets.right;
        int emptyBottomBase = recyclerView.getPaddingTop();
        View emptyView = this.emptyView;
        // The empty view shares the list's left edge and top padding, so the message sits where
        // the first row would be.
        emptyView.layout(listLeft, emptyTop, emptyRight, emptyView.getMeasuredHeight() + emptyBottomBase);
        this.overlay.layout(0, 0, width, height);
        // Both run after every layout, because the list may have added children that need
        // translating, and the header must be placed against the new child positions.
        this.updateHeader();
        this.applyPageTranslation();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        Insets2 insets = this.insets;
        int contentWidth = Math.max(0, width - insets.left - insets.right);
        int searchWidthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
        // The search bar is measured 48dp tall only while search is active; otherwise it is 0.
        int searchHeightSpec = MeasureSpec.makeMeasureSpec(this.searchActive ? this.dpToPxInt(48F) : 0,
                MeasureSpec.EXACTLY);
        this.searchBar.measure(searchWidthSpec, searchHeightSpec);
        // An open search adds 60dp to the top padding: the bar's 8dp offset plus its 48dp height
        // plus 4dp of gap. Example: density 1 with a 24px top inset gives 16+24+60=100px.
        int listTop = this.dpToPxInt(16F) + this.insets.top + (this.searchActive ? this.dpToPxInt(60F) : 0);
        int listBottom = this.insets.bottom;
        View recyclerView = this.recyclerView;
        recyclerView.setPadding(0, listTop, 0, listBottom);
        // The scrollbar track spans the list's padded area, so it shifts down when the search bar
        // opens.
        int trackTop = recyclerView.getPaddingTop();
        int trackBottom = height - recyclerView.getPaddingBottom();
        ScrollBarState state = this.scrollBarState;
        state.trackTop = trackTop;
        state.trackBottom = trackBottom;
        // Width matches the layout: content width minus the 64dp left column, at the full height
        // passed in.
        recyclerView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, contentWidth - this.dpToPxInt(64F)),
                MeasureSpec.EXACTLY), heightMeasureSpec);
        int buttonWidthSpec = MeasureSpec.makeMeasureSpec(this.dpToPxInt(38F), MeasureSpec.EXACTLY);
        int buttonHeightSpec = MeasureSpec.makeMeasureSpec(this.dpToPxInt(38F), MeasureSpec.EXACTLY);
        this.sideIndexButton.measure(buttonWidthSpec, buttonHeightSpec);
        int headerWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, contentWidth - this.dpToPxInt(64F)),
                MeasureSpec.EXACTLY);
        int headerHeightSpec = MeasureSpec.makeMeasureSpec(this.dpToPxInt(46F), MeasureSpec.EXACTLY);
        this.headerView.measure(headerWidthSpec, headerHeightSpec);
        int emptyWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, contentWidth - this.dpToPxInt(64F)),
                MeasureSpec.EXACTLY);
        // The empty message may wrap up to the full height but takes only what its text needs.
        int emptyHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        this.emptyView.measure(emptyWidthSpec, emptyHeightSpec);
        this.overlay.measure(widthMeasureSpec, heightMeasureSpec);
        this.setMeasuredDimension(width, height);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Increments on each detach, before any cleanup runs.
        ++this.detachCount;
        this.hideOverlay();
        this.reset();
        if (this.dataListener != null) {
            AppCategoryStore store = (AppCategoryStore) ServiceLocator2.get(
                    AppCategoryStore.class,
                    true);
            store.mListeners.remove(this.dataListener);
        }

        // Clearing both listeners lets registerListeners register again on the next attach in
        // category mode.
        this.dataListener = null;
        this.refreshListener = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Going invisible drops scroll stretch, running animations and the scrollbar, so the
        // drawer does not reappear mid-animation.
        if (visibility != View.VISIBLE) {
            if (this.recyclerView != null) {
                this.reset();
            }
        }
    }

    public final void reloadCategories() {
        AppLabelRepository repository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        boolean categoryMode = this.isCategoryMode();
        // The mode is read now and stored in the update, so a later mode switch does not change
        // how this reload is applied.
        ListUpdate update = new ListUpdate(3, this, categoryMode);
        AsyncDataStore.runOnMainThread(new CollectTask(1, update, repository));
    }

    public final void refreshList() {
        // The header uses its compact form in category mode.
        this.headerView.setCompact(this.isCategoryMode());
        ArrayList apps = this.apps;
        ArrayList items = this.buildItems(apps, true);
        this.adapter.setItems(items);
        // The empty view only shows while searching, so an empty full list shows no message.
        this.updateEmptyView(apps.isEmpty());
        this.updateHeader();
    }

    public final void updateHeader() {
        FastScrollRecyclerView recyclerView = this.recyclerView;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position;
        if (layoutManager == null) {
            position = -1;
        } else {
            // -1 when there is no layout manager; below, -1 means no section is found and the
            // header hides.
            position = layoutManager.findFirstVisibleItemPosition();
        }

        float offset = recyclerView.scroller.stretch;
        int scrollOffset = Math.max(0, Math.round(this.dpToPx(1F) * offset));
        this.stickyHeaderHeight = scrollOffset;

        // With stretch, the list is shifted down by scrollOffset px, so the top row is taken to be
        // the first child whose bottom, shifted up by that amount, is still below the top padding.
        for (int index = 0; scrollOffset > 0 && index < recyclerView.getChildCount(); ++index) {
            BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(index));
            if (holder != null) {
                position = holder.getAdapterPosition();
            } else {
                position = -1;
            }

            if (recyclerView.getChildAt(index).getBottom() - scrollOffset > recyclerView.getPaddingTop()) {
                break;
            }
        }

        ArrayList items = this.adapter.items;
        // Clamping keeps the index in range; with no items it becomes -1 and leads to no section.
        int sectionIndex = Math.min(position, items.size() - 1);
        String section;
        // Walks up from the top row to the nearest header row, whose label becomes the pinned
        // text.
        while (true) {
            if (sectionIndex < 0) {
                section = null;
                break;
            }
            if (((ListEntry) items.get(sectionIndex)).kind == 0) {
                section = ((ListEntry) items.get(sectionIndex)).label;
                break;
            }
            sectionIndex--;
        }

        String header = section == null ? "" : section;
        boolean unchanged = header.equals(this.currentHeader);
        this.currentHeader = header;
        // 0 is VISIBLE and 8 is GONE: the header shows only when a section exists and search is
        // closed.
        int visibility = section != null && !this.searchActive ? 0 : 8;
        SectionHeaderView headerView = this.headerView;
        headerView.setVisibility(visibility);
        // Text is set only when it changes, which spares a redraw on every scroll frame.
        if (!unchanged) {
            headerView.setHeaderText(this.currentHeader);
        }

        // The next section's row pushes the pinned header up as it approaches.
        int headerTop = recyclerView.getPaddingTop();
        for (int index = 0; index < recyclerView.getChildCount(); ++index) {
            View child = recyclerView.getChildAt(index);
            int childPosition = recyclerView.getChildAdapterPosition(child);
            // Only the first header row below the current section counts. Example: padding top
            // 100, that row's top 130, no stretch, 46dp=46px gives min(0, 130-0-100-46)=-16, so
            // the header sits at 84; with its top at 200 the result is 0 and nothing moves.
            if (childPosition > position && childPosition < items.size()
                    && ((ListEntry) items.get(childPosition)).kind == 0) {
                headerTop += Math.min(0, child.getTop() - scrollOffset - recyclerView.getPaddingTop()
                        - this.dpToPxInt(46F));
                break;
            }
        }

        // Remeasures only on request, with width taken from the list, since this runs outside the
        // normal measure pass.
        if (headerView.isLayoutRequested()) {
            headerView.measure(MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(this.dpToPxInt(46F), MeasureSpec.EXACTLY));
        }

        headerView.layout(recyclerView.getLeft(), headerTop, recyclerView.getRight(),
                this.dpToPxInt(46F) + headerTop);
    }

    public final void animateViewIn(View view, long duration) {
        // Cancelling first keeps an earlier animation from overwriting the end values set below.
        view.animate().cancel();
        // With animations off, the view jumps straight to scale 1 and no rotation.
        if (AnimatorUtils.isAnimationDisabled(this.getContext())) {
            view.setScaleX(1.0F);
            view.setScaleY(1.0F);
            view.setRotationY(0.0F);
            return;
        }
        view.animate().scaleX(1.0F).scaleY(1.0F).rotationY(0.0F).setInterpolator(INTERPOLATOR)
                .setDuration(duration).start();
    }

    /** Only result 4 (nothing selected yet) shows the select-an-app-first toast, as AppDrawerPanel.onFolderHintAction does. */
    public static void showSelectFirstToast(AppDrawerView view, int result) {
        if (result == 4) {
            android.widget.Toast.makeText(view.getContext(), R.string.app_drawer_folder_select_app_first, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides at once with no animation. Returns true only if the overlay was visible, so a caller
     * can tell whether anything closed.
     */
    public final boolean hideOverlay() {
        View overlay = this.overlay;
        if (overlay.getVisibility() == View.VISIBLE) {
            ValueAnimator animator = this.hideAnimator;
            if (animator != null) {
                animator.cancel();
                this.hideAnimator = null;
            }

            overlay.setVisibility(View.GONE);
            CommandHandler resetter = new CommandHandler(16);
            LinkedHashMap animatedViews = this.animatedViews;
            animatedViews.forEach(resetter);
            animatedViews.clear();
            return true;
        }
        return false;
    }

    /**
     * Shows the jump overlay, rebuilt from the current sections. While it is already visible this
     * only rebuilds the labels; otherwise it fades and scales in, or snaps in with animations off.
     */
    public final void showCategoryOverlay() {
        View overlay = this.overlay;
        // Read before setVisibility below, because it chooses between rebuilding only and a full
        // animated entry.
        boolean wasVisible = overlay.getVisibility() == View.VISIBLE;
        ValueAnimator animator = this.hideAnimator;
        // A running hide is cancelled so it cannot hide the overlay again after this show.
        if (animator != null) {
            animator.cancel();
            this.hideAnimator = null;
        }

        this.buildCategoryOverlay();
        overlay.animate().cancel();
        overlay.setVisibility(View.VISIBLE);
        if (wasVisible || AnimatorUtils.isAnimationDisabled(this.getContext())) {
            overlay.setAlpha(1.0F);
            overlay.setScaleX(1.0F);
            overlay.setScaleY(1.0F);
        } else {
            overlay.setAlpha(0.0F);
            // Entry starts 10% larger and transparent, then settles to full size over 250ms.
            overlay.setScaleX(1.1F);
            overlay.setScaleY(1.1F);
            overlay.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setInterpolator(INTERPOLATOR)
                    .setDuration(250L).start();
        }

        // The scrollbar is not drawn while the overlay covers the list.
        this.invalidate();
    }

    public final void buildCategoryOverlay() {
        ViewGroup overlay = this.overlay;
        overlay.removeAllViews();
        LinkedHashMap categoryViews = this.categoryViews;
        categoryViews.clear();
        DrawerScrollView scrollView = new DrawerScrollView(this, this.getContext());
        boolean categoryMode = this.isCategoryMode();
        GridLayout grid = new GridLayout(this.getContext());
        // Category mode lists one section per row; alphabet mode uses a 4-column grid.
        grid.setColumnCount(categoryMode ? 1 : 4);
        grid.setPadding(this.dpToPxInt(20F),
                this.dpToPxInt(20F) + this.insets.top,
                this.dpToPxInt(20F),
                this.dpToPxInt(20F) + this.insets.bottom);
        AppsAdapter adapter = this.adapter;
        // Section counts are cached in the adapter's mode-2 context slot, which setItems clears;
        // null means they must be rebuilt from the current items.
        LinkedHashMap sectionCounts = (LinkedHashMap) adapter.context;
        if (sectionCounts == null) {
            sectionCounts = new LinkedHashMap();
            String section = null;
            for (ListEntry entry : (ArrayList<ListEntry>) adapter.items) {
                int kind = entry.kind;
                if (kind == 0) {
                    section = entry.label;
                    // A header resets its section's count to 0; kind-1 rows after it add one each,
                    // and rows before any header are not counted.
                    sectionCounts.put(section, 0);
                    continue;
                }
                if (section != null && kind == 1) {
                    sectionCounts.put(section, ((Integer) sectionCounts.get(section)).intValue() + 1);
                }
            }
            adapter.context = sectionCounts;
        }

        List names;
        // In category mode, rows come only from sections present in the items. In alphabet mode,
        // the full list of section names comes from the ResourceHolder, so letters with no apps
        // appear too.
        if (this.isCategoryMode()) {
            names = new ArrayList(sectionCounts.keySet());
        } else {
            names = ((ResourceHolder) AppContainer.instance.eventBus).getSectionNames();
        }

        ArrayList rows = new ArrayList();
        if (names != null) {
            for (String name : (List<String>) names) {
                Integer count = (Integer) sectionCounts.get(name);
                // A section counts as having apps only when its count is above 0; names missing
                // from the counts count as empty.
                rows.add(new CategoryRow(name, count != null && count.intValue() > 0));
            }
        }

        Iterator iterator = rows.iterator();

        while (iterator.hasNext()) {
            CategoryRow row = (CategoryRow) iterator.next();
            TextView label = new TextView(this.getContext());
            String name = row.name;
            boolean hasApps = row.hasApps;
            // The shown text is lower-cased with the default locale, while the content description
            // keeps the original name.
            label.setText(name.toLowerCase(Locale.getDefault()));
            label.setTextSize(categoryMode ? 20.0F : 28.0F);
            UiUtils.applyFontWeight(label, 400);
            label.setGravity(categoryMode ? 8388627 : 17);
            label.setContentDescription(name);
            if (categoryMode) {
                label.setPadding(this.dpToPxInt(16F), 0, this.dpToPxInt(16F), 0);
            }

            int textColor = -1;
            // Sections without apps get dimmed text and background and are disabled, not clickable
            // or focusable, and left out for accessibility, so only live sections can be jumped
            // to.
            if (!hasApps) {
                textColor = this.theme.pickColor(-10066330, -6513508, -6054253);
            }

            label.setTextColor(textColor);
            label.setAlpha(1.0F);
            ValueParser theme = this.theme;
            label.setBackgroundColor(hasApps ? theme.position : theme.pickColor(-14277082, -1644826, -1580329));
            label.setEnabled(hasApps);
            label.setFocusable(hasApps);
            label.setClickable(hasApps);
            label.setImportantForAccessibility(hasApps ? 1 : 2);
            if (hasApps) {
                label.setOnClickListener(new ClickDispatcher3(27, this, row));
            }

            // GridLayout.UNDEFINED positions let the grid place labels in order. A column weight
            // of 1 with width 0 splits the row width equally among the columns.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(Integer.MIN_VALUE),
                    GridLayout.spec(Integer.MIN_VALUE, 1.0F));
            params.width = 0;
            params.height = this.dpToPxInt(categoryMode ? 56.0F : 64.0F);
            params.setMargins(this.dpToPxInt(4F), this.dpToPxInt(4F),
                    this.dpToPxInt(4F), this.dpToPxInt(4F));
            grid.addView(label, params);
            categoryViews.put(name, label);
        }

        grid.setClickable(false);
        scrollView.addView(grid, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        scrollView.setFillViewport(false);
        overlay.addView(scrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The array is created once per build and shared across the listener's touch events.
        float[] touchStart = new float[2];
        scrollView.setOnTouchListener(new GridTouchListener(this, touchStart, scrollView, grid));
    }

    public void setPageProgress(float progress) {
        this.pageProgress = progress;
        this.applyPageTranslation();
    }

    public void setCategoryLookup(Supplier<Map<String, String>> lookup) {
        this.categoryLookup = lookup;
    }

    public final void updateEmptyView(boolean empty) {
        // The message shows only for an empty result while searching; in all other cases it is
        // GONE.
        int visibility = empty && this.isSearching() ? 0 : 8;
        TextView emptyView = this.emptyView;
        emptyView.setVisibility(visibility);
        if (empty && this.isSearching()) {
            emptyView.setText(this.getContext().getString(R.string.metro_search_no_results, this.searchQuery));
        }

    }

    public final void search(String query) {
        // null is treated as an empty query, so searchQuery never becomes null.
        if (query == null) {
            query = "";
        }

        this.searchQuery = query;
        // A blank query shows the full grouped list right away. Anything else is looked up through
        // the repository, and the callback is given the query it was started for.
        if (query.trim().isEmpty()) {
            this.refreshList();
            return;
        }
        ((AppLabelRepository) ServiceLocator2
                .get(AppLabelRepository.class, true))
                .loadByKey(query, new TaskCallback(23, this, query));
    }

    public void setOnAppLaunched(BiConsumer<View, LauncherAppItem> consumer) {
        this.onAppLaunched = consumer;
    }

    public void setOnAppLongPressed(BiConsumer<View, LauncherAppItem> consumer) {
        this.onAppLongPressed = consumer;
    }

    /** Redraws the search glyph for the current query. */
    public final void updateSearchIcons() {
        this.sideIndexButton.invalidate();
    }

    public final void closeSearch() {
        // Cleared before search("") so the refresh hides the no-results text and lets the pinned
        // header show again.
        this.searchActive = false;
        EditText input = this.searchInput;
        com.lanravik.core.utils.KeyboardUtils.hideKeyboard(input);
        input.clearFocus();
        // The input is emptied as well as hidden, so the next opening starts blank.
        input.setText("");
        input.setVisibility(GONE);
        this.searchBar.setVisibility(GONE);
        this.search("");
        // Remeasure collapses the bar to 0 height and drops the extra 60dp of list padding.
        this.requestLayout();
    }

    public final void reset() {
        FastScrollRecyclerView recyclerView = this.recyclerView;
        // Clears the list's stretch and position state before redrawing it.
        recyclerView.scroller.reset();
        recyclerView.resetPosition();
        recyclerView.updateThumbOffset();
        recyclerView.invalidate();
        View overlay = this.overlay;
        overlay.setScaleX(1.0F);
        overlay.setScaleY(1.0F);
        overlay.setAlpha(1.0F);
        ValueAnimator animator = this.hideAnimator;
        if (animator != null) {
            animator.cancel();
            this.hideAnimator = null;
        }

        // Undoes the scale and rotation that animateViewIn animates, in case a row was left
        // part-way.
        for (int index = 0; index < recyclerView.getChildCount(); ++index) {
            View child = recyclerView.getChildAt(index);
            child.animate().cancel();
            child.setScaleX(1.0F);
            child.setScaleY(1.0F);
            child.setRotationY(0.0F);
        }

        this.pressedView = null;
        this.hoveredView = null;
        ValueAnimator scrollbarAnimator = this.pageAnimator;
        if (scrollbarAnimator != null) {
            scrollbarAnimator.cancel();
            this.pageAnimator = null;
        }

        this.removeCallbacks(this.hideScrollbarTask);
        // Phase 1 makes the next showScrollbar start a fresh fade-in.
        this.scrollBarState.phase = 1;
        this.invalidate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the scrollbar lies on top of the list.
        super.dispatchDraw(canvas);
        long now = SystemClock.uptimeMillis();
        ScrollBarState state = this.scrollBarState;
        float alpha = state.alphaAt(now);
        int phase = state.phase;
        // Phases 2 and 4 change alpha over time, so they keep asking for new frames.
        if (phase == 2 || phase == 4) {
            this.postInvalidateOnAnimation();
        }

        float progress = 0.0F;
        if (!(alpha <= 0.0F)) {
            // Nothing is drawn over the jump overlay; showCategoryOverlay invalidates so the bar
            // disappears at once.
            if (this.overlay.getVisibility() == View.VISIBLE) {
                return;
            }
            FastScrollRecyclerView recyclerView = this.recyclerView;
            int scrollOffset = recyclerView.currentScrollOffset();
            int scrollRange = recyclerView.maxScrollOffset();
            state.scrollOffset = scrollOffset;
            state.scrollRange = scrollRange;
            if (scrollRange > 0) {
                float track = state.trackBottom - state.trackTop;
                // The thumb length is in proportion to the visible part, with a 32dp minimum.
                // Example: track 1000px and range 3000 give 1e6/4000 = 250px.
                float thumb = Math.max(state.density * 32F, track * track / (scrollRange + track));
                int range = state.scrollRange;
                float thumbTop = MathUtils.lerp(track, thumb,
                        range > 0 ? Math.min(1F, Math.max(0.0F, (float) state.scrollOffset / range)) : progress,
                        state.trackTop);
                float[] bounds = new float[]{thumbTop, thumb + thumbTop};
                // A 4dp-wide bar ending 2dp inside the right inset, with the 0..1 alpha scaled to
                // 0..255.
                int right = this.getWidth() - this.insets.right - this.dpToPxInt(2F);
                int color = this.theme.getShadowColor();
                Paint paint = this.scrollPaint;
                paint.setColor(color);
                paint.setAlpha(Math.round(alpha * 255F));
                canvas.drawRect(right - this.dpToPxInt(4F), bounds[0], right, bounds[1], paint);
            }
        }
    }

    public final boolean setCategoryMode(String mode) {
        // Any value other than "category", null included, becomes "alpha".
        String normalized = "category";
        if (!"category".equals(mode)) {
            normalized = "alpha";
        }

        // Returns false when the mode is unchanged and true when it switched.
        if (normalized.equals(this.sortMode)) {
            return false;
        } else {
            this.sortMode = normalized;
            // While detached, only the mode is stored; onAttachedToWindow registers later if the
            // mode is category.
            if (this.isAttachedToWindow()) {
                if (this.isCategoryMode()) {
                    this.registerListeners();
                } else {
                    // Leaving category mode removes the store listener in the same way
                    // onDetachedFromWindow does.
                    if (this.dataListener != null) {
                        AppCategoryStore store = (AppCategoryStore) ServiceLocator2.get(
                                AppCategoryStore.class,
                                true);
                        store.mListeners.remove(this.dataListener);
                    }

                    this.dataListener = null;
                    this.refreshListener = null;
                }
            }

            return true;
        }
    }
}
