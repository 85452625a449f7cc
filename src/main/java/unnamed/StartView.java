/*
 * Builds and drives a start panel. A fixed-width sidebar sits on the left, and a rounded content
 * rail holds a search bar above a frame that stacks one page per LauncherTab, with one page
 * visible at a time. updateSearch is the central entry point: it maps a page number and query to a
 * tab, ranks search results when the query or catalog changes, and swaps page visibility. Before
 * leaving the home, apps or create tab it stores a CacheKey3 from getScrollState in scrollStates,
 * and restoreScrollState replays it when that tab returns. The catalog and pinned setters both
 * funnel into refreshPinnedAndMostUsed, which rebuilds the home page's folder and most-used
 * previews.
 */
package unnamed;

import static unnamed.UiUtils.dpToPx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanravik.launcher.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The ViewConstructor lint check is suppressed because the only constructor needs a DeskView
 * besides the Context, so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
@SuppressWarnings({"deprecation", "RedundantSuppression"})
public final class StartView extends LinearLayout {

    // Identifies the folder shown in the home folder preview. setPinnedFolder sets it from the
    // folder's timestamp, and it is compared with folderList.folderId to decide whether that
    // preview must be cleared.
    public long folderId;
    // A null, empty or literal DESK_START_PINNED value falls back to the localized pinned-folder
    // string in refreshPinnedAndMostUsed.
    public @Nullable String folderTitle;
    // One-shot task run after the next dispatchDraw and then cleared.
    public Runnable paintedAction;
    // Kept so setPalette can rebuild the layered background when it swaps background for a fresh
    // drawable.
    public @Nullable Drawable underlay;
    // Not final because setPalette replaces it when moving from a gradient to a solid color;
    // setUnderlay must then be called again to install the new one.
    public GradientDrawable background = new GradientDrawable();
    // Pinned folder items as given, unfiltered. The pinned page shows them all, while the home
    // preview keeps only item type 1 entries whose title the desk accepts through hasApp.
    public List<ItemInfo> pinnedItems = Collections.emptyList();
    // At most six launched apps, recomputed by refreshPinnedAndMostUsed; empty when fewer than
    // three apps have a positive launch count.
    public List<DeskApp> mostUsedItems = Collections.emptyList();
    // Last saved scroll position per tab. It is written only when leaving the home, apps or create
    // tab and read back when one of those is shown again.
    public final @NonNull EnumMap<LauncherTab, CacheKey3> scrollStates = new EnumMap<>(LauncherTab.class);
    // Starts as HOME, which matches the constructor leaving only the home scroll visible.
    public @NonNull LauncherTab currentPage = LauncherTab.HOME;
    // Source of apps for search and most-used. setCatalog replaces it by reference, and a
    // reference change also forces search ranking to rerun.
    public AppCatalog catalog = AppCatalog.EMPTY;
    /** The start panel's search hint; none is set in this version. */
    public HintController hint;

    // Desk that receives clicks from the panel's children and answers hasApp queries.
    public final @NonNull DeskView callbacks;
    public final @NonNull StartSidebar sidebar;
    // Rounded fill of the content rail, recolored with the surface color in setPalette.
    public final @NonNull GradientDrawable layoutBackground;
    public final @NonNull StartSearch searchBar;
    public final @NonNull FrameLayout searchContainer;
    public final @NonNull FrameLayout contentContainer;
    // Vertical scroll hosting the recent, upcoming and folders sections in that order;
    // getScrollState anchors on their tops.
    public final @NonNull FixedScreenScrollView homeScroll;
    public final @NonNull TextView recentTitle;
    public final @NonNull RecentActionsView recentActions;
    public final @NonNull LinearLayout recentSection;
    public final RecommendView recentGrid;
    public final UpcomingSection upcomingList;
    public final @NonNull LinearLayout foldersSection;
    public final @NonNull TextView foldersTitle;
    // Home preview of the pinned folder; its grid shows at most six entries.
    public final @NonNull FolderPreview folderList;
    // Second home preview, hidden until refreshPinnedAndMostUsed finds at least three launched
    // apps.
    public final @NonNull FolderPreview mostUsedList;
    public final @NonNull AppListView appsList;
    public final @NonNull CreatePage createPage;

    // Page shown for the MORE tab: a header with a back button, plus a scrolling recommended grid.
    public final @NonNull LinearLayout recommendedSection;
    public final @NonNull TextView recommendedTitle;

    @NonNull
    public final ImageView recommendedBack;
    public final @NonNull FixedScreenScrollView recommendedScroll;
    public final @NonNull RecommendView recommendedGrid;

    // Page shown for the PROFILE tab, the only tab that also hides the search bar.
    public final @NonNull ProfileEditorView morePage;
    // Grid on the pinned page; it starts with four columns, which setPinnedColumns can change.
    public final @NonNull FolderPreviewGrid pinnedGrid;
    public final @NonNull LinearLayout pinnedSection;
    public final @NonNull TextView pinnedTitle;
    public final @NonNull ImageView pinnedBack;
    public final @NonNull FixedScreenScrollView pinnedScroll;

    public StartView(
            @NonNull Context ctx,
            @NonNull DeskView desk
    ) {
        super(ctx);
        callbacks = desk;

        // The panel itself is forced left-to-right so the sidebar always sits on the left edge,
        // while the sidebar and rail below use the locale direction for their own content.
        setOrientation(HORIZONTAL);
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        setPadding(dpToPx(ctx, 6), dpToPx(ctx, 6), dpToPx(ctx, 6), dpToPx(ctx, 6));
        // Being clickable, the panel consumes touches on its padding and gaps instead of passing
        // them to views behind it.
        setClickable(true);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        background.setCornerRadius(dpToPx(ctx, 11));
        setBackground(background);

        sidebar = new StartSidebar(ctx, desk);
        sidebar.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        // The sidebar gets a fixed 60dp width; the rail takes all remaining width through weight 1
        // with a zero base width.
        var navLp = new LayoutParams(
                dpToPx(ctx, 60),
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        addView(sidebar, navLp);

        var contentRail = new LinearLayout(ctx);
        contentRail.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        contentRail.setOrientation(VERTICAL);
        // The assignment inside the call keeps a reference to the rail's drawable so setPalette
        // can recolor it later.
        contentRail.setBackground(layoutBackground = UiUtils.createRoundedDrawable(9, 0xEDFFFFFF, ctx));
        // Clipping to the rounded outline keeps page content inside the rail's corners.
        contentRail.setClipToOutline(true);
        var railLp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        railLp.leftMargin = dpToPx(ctx, 6);
        addView(contentRail, railLp);

        searchBar = new StartSearch(
                ctx,
                desk,
                desk
        );

        searchContainer = new FrameLayout(ctx);
        searchContainer.setPadding(
                dpToPx(ctx, 12),
                dpToPx(ctx, 12),
                dpToPx(ctx, 12),
                dpToPx(ctx, 6)
        );
        var searchLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        searchContainer.addView(searchBar.barView, searchLp);
        var searchRailLp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        contentRail.addView(searchContainer, searchRailLp);

        // Every page is stacked in this frame at full size, and visibility alone decides which one
        // shows. A new page therefore also needs its own line in the visibility block of
        // updateSearch.
        contentContainer = new FrameLayout(ctx);
        contentRail.addView(contentContainer, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                0,
                1
        ));

        homeScroll = new FixedScreenScrollView(ctx, VERTICAL);
        homeScroll.setVerticalScrollBarEnabled(false);
        var homeRow = new LinearLayout(ctx);
        homeRow.setOrientation(VERTICAL);
        homeRow.setPadding(
                dpToPx(ctx, 12),
                dpToPx(ctx, 4),
                dpToPx(ctx, 12),
                dpToPx(ctx, 14)
        );
        homeScroll.addView(homeRow, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        // The recent title may wrap to two lines, unlike the other titles, which createTitleView
        // keeps to one line.
        recentTitle = createTitleView(ctx, R.string.desk_start_recent);
        recentTitle.setSingleLine(false);
        recentTitle.setMaxLines(2);

        recentActions = new RecentActionsView(
                ctx,
                new ToolbarActionListener(desk, 21)
        );
        recentSection = new LinearLayout(ctx);
        recentSection.setOrientation(VERTICAL);
        recentSection.addView(createSectionHeader(
                ctx,
                null,
                recentTitle,
                recentActions
        ));
        recentGrid = new RecommendView(
                ctx, 1, desk
        );
        recentSection.addView(
                recentGrid,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        recentSection.setVisibility(View.GONE);
        homeRow.addView(recentSection);

        upcomingList = new UpcomingSection(
                ctx,
                new ActionConsumer3(desk, 1)
        );
        homeRow.addView(upcomingList);

        foldersSection = new LinearLayout(ctx);
        foldersSection.setOrientation(VERTICAL);
        foldersTitle = createTitleView(ctx, R.string.desk_start_folders);
        foldersSection.addView(foldersTitle, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(ctx, 44)
        ));
        var foldersRow = new ResponsiveLinearLayout(ctx);
        foldersRow.setOrientation(LinearLayout.HORIZONTAL);
        folderList = new FolderPreview(ctx, desk, true);
        mostUsedList = new FolderPreview(ctx, desk, false);
        // Both previews share the row equally through weight 1. The most-used one starts GONE, so
        // the folder preview takes the full width until the other appears.
        foldersRow.addView(folderList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        var mostUsedLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        mostUsedLp.setMarginStart(dpToPx(ctx, 10));
        foldersRow.addView(mostUsedList, mostUsedLp);
        mostUsedList.setVisibility(View.GONE);
        foldersSection.addView(foldersRow);
        homeRow.addView(foldersSection);
        contentContainer.addView(homeScroll, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Pages other than home start GONE, matching currentPage being HOME.
        appsList = new AppListView(ctx, desk, true);
        appsList.setVisibility(View.GONE);
        var appsLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        appsLp.leftMargin = dpToPx(ctx, 12);
        appsLp.rightMargin = dpToPx(ctx, 12);
        contentContainer.addView(appsList, appsLp);

        createPage = new CreatePage(ctx, desk);
        createPage.setVisibility(View.GONE);
        contentContainer.addView(createPage, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        recommendedSection = new LinearLayout(ctx);
        recommendedSection.setOrientation(VERTICAL);
        recommendedSection.setPadding(
                dpToPx(ctx, 12),
                0,
                dpToPx(ctx, 12),
                dpToPx(ctx, 14)
        );
        recommendedTitle = createTitleView(ctx, R.string.desk_start_recommended);
        recommendedBack = new ImageView(ctx);
        recommendedSection.addView(createSectionHeader(
                ctx, createBackButton(ctx, recommendedBack, new ToolbarActionListener(desk, 22)), recommendedTitle, null
        ));
        recommendedScroll = new FixedScreenScrollView(ctx, VERTICAL);
        recommendedScroll.setVerticalScrollBarEnabled(false);
        recommendedGrid = new RecommendView(ctx, 2, desk);
        recommendedScroll.addView(
                recommendedGrid,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        recommendedSection.addView(recommendedScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        recommendedSection.setVisibility(View.GONE);
        contentContainer.addView(recommendedSection, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // The search bar's results view is hosted in the page frame, so it replaces the other
        // pages rather than sitting beside the input.
        var searchLens = searchBar.resultsView;
        searchLens.setVisibility(View.GONE);
        contentContainer.addView(searchLens, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        morePage = new ProfileEditorView(ctx, desk);
        morePage.setVisibility(View.GONE);
        contentContainer.addView(morePage, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        pinnedGrid = new FolderPreviewGrid(ctx, desk);
        pinnedGrid.setColumns(4);
        pinnedSection = new LinearLayout(ctx);
        pinnedSection.setOrientation(VERTICAL);
        pinnedSection.setPadding(
                dpToPx(ctx, 12),
                0,
                dpToPx(ctx, 12),
                dpToPx(ctx, 14)
        );
        pinnedTitle = createTitleView(ctx, R.string.desk_start_pinned_folder);
        pinnedBack = new ImageView(ctx);
        pinnedSection.addView(createSectionHeader(
                ctx, createBackButton(ctx, pinnedBack, new ToolbarActionListener(desk, 23)), pinnedTitle, null
        ));
        pinnedScroll = new FixedScreenScrollView(ctx, VERTICAL);
        pinnedScroll.setVerticalScrollBarEnabled(false);
        pinnedScroll.addView(pinnedGrid, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        pinnedSection.addView(pinnedScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        pinnedSection.setVisibility(View.GONE);
        contentContainer.addView(pinnedSection, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Needs sidebar and createPage already built, so it must stay the last step.
        refreshFilesAvailability();
    }

    /** Closes the start panel through the desk's state machine. */
    public final void close() {
        callbacks.hideStartPanel();
    }

    // Builds a 48dp touch target around a 20dp centered back glyph. The caller keeps the glyph so
    // setPalette can tint it, and the click listener goes on the frame, not the glyph.
    public static FrameLayout createBackButton(Context ctx, ImageView glyph, View.OnClickListener click) {
        var back = new FrameLayout(ctx);
        back.setContentDescription(ctx.getString(R.string.desk_start_back));
        back.setBackground(UiUtils.createStateDrawable(6, 0, ctx));
        glyph.setImageResource(R.drawable.ic_navi_back);
        glyph.setScaleType(ImageView.ScaleType.FIT_CENTER);
        back.addView(glyph, new FrameLayout.LayoutParams(dpToPx(ctx, 20), dpToPx(ctx, 20), Gravity.CENTER));
        back.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(ctx, 48), dpToPx(ctx, 48)));
        back.setOnClickListener(click);
        return back;
    }

    // Lays out an optional leading button, then the title taking all remaining width through
    // weight 1, then optional trailing actions. The 6dp gap before the title appears only when a
    // leading view exists.
    public static LinearLayout createSectionHeader(
            Context ctx,
            @Nullable FrameLayout leading,
            TextView title,
            @Nullable RecentActionsView actions
    ) {
        var header = ServiceLocator2.createLinearLayout(ctx, LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL);
        header.setMinimumHeight(dpToPx(ctx, 44));
        if (leading != null) header.addView(leading);
        var titleLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        titleLp.leftMargin = leading != null ? dpToPx(ctx, 6) : 0;
        header.addView(title, titleLp);
        if (actions != null) header.addView(actions);
        return header;
    }

    // Titles are 14sp, weight 700, a single line with an end ellipsis, and tagged as accessibility
    // headings.
    public static @NonNull TextView createTitleView(Context ctx, int textRes) {
        var title = new TextView(ctx);
        title.setText(textRes);
        WeakHashMap registry = AnimationCompat.viewMap;
        // marks the title as an accessibility heading
        new ViewTagProperty(R.id.tag_accessibility_heading, Boolean.class, 0, 28, 3).set(title, Boolean.TRUE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        UiUtils.applyFontWeight(title, 700);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        return title;
    }

    // Captures where the visible page is scrolled so restoreScrollState can return there. Returns
    // null for tabs it does not track, or when a list has no visible section.
    public final @Nullable CacheKey3 getScrollState() {
        switch (currentPage) {
            case HOME -> {
                // The home position is stored relative to a named section rather than as raw
                // pixels, so it survives changes in content height above that section. Example:
                // scrollY 500 with the folders top at 400 gives folders and offset 100; scrollY
                // 150 with a visible upcoming list at 120 and folders at 400 gives upcoming and
                // 30.
                var nearFolders = homeScroll.getScrollY() >= foldersSection.getTop();
                var nearUpcoming = !nearFolders
                                   && upcomingList.getVisibility() == View.VISIBLE
                                   && homeScroll.getScrollY() >= upcomingList.getTop();
                // When neither section has been reached, the anchor is recent if that section is
                // visible, otherwise top. The offset then stays the raw scrollY.
                var name = nearFolders ? "folders"
                        : nearUpcoming ? "upcoming"
                        : recentSection.getVisibility() == View.VISIBLE ? "recent"
                        : "top";
                var topSliceOffset = homeScroll.getScrollY() - (
                        nearFolders ? foldersSection.getTop()
                                : nearUpcoming ? upcomingList.getTop() : 0
                );
                return new CacheKey3(
                        LauncherTab.HOME,
                        null,
                        name,
                        topSliceOffset,
                        -1
                );
            }
            // Apps and search store the topmost visible section key and its pixel top; apps also
            // records its section count.
            case APPS -> {
                var pos = appsList.findTopVisibleSection();
                return pos != null ? new CacheKey3(
                        LauncherTab.APPS,
                        pos.key,
                        null,
                        pos.top,
                        appsList.sectionCount
                ) : null;
            }
            case SEARCH -> {
                var pos = searchBar.resultsList.findTopVisibleSection();
                return pos != null ? new CacheKey3(
                        LauncherTab.SEARCH,
                        pos.key,
                        pos.top
                ) : null;
            }
            // The create page builds its own state object.
            case CREATE -> {
                return createPage.saveState();
            }
            // MORE stores the scroll of the recommended grid, since that is the page shown for
            // this tab.
            case MORE -> {
                return new CacheKey3(
                        LauncherTab.MORE,
                        null,
                        recommendedScroll.getScrollY()
                );
            }
            case PINNED -> {
                return new CacheKey3(
                        LauncherTab.PINNED,
                        null,
                        pinnedScroll.getScrollY()
                );
            }
            default -> {
                return null;
            }
        }
    }

    // Marks the sidebar's files entry available only when some activity answers the main-selector
    // intent for the files category. Below Android Q no intent is built, so the entry is
    // unavailable. A SecurityException during resolution also counts as unavailable.
    public final void refreshFilesAvailability() {
        var ctx = getContext();
        Intent filesIntent = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? null
                : Intent.makeMainSelectorActivity(
                Intent.ACTION_MAIN,
                Intent.CATEGORY_APP_FILES
        );
        boolean available;
        try {
            available = filesIntent != null && filesIntent.resolveActivity(ctx.getPackageManager()) != null;
        } catch (SecurityException e) {
            available = false;
        }
        sidebar.setFilesAvailable(available);
        // The create page is refreshed here only while it is current; otherwise updateSearch
        // refreshes it on entry.
        if (currentPage == LauncherTab.CREATE) {
            createPage.refresh();
        }
    }

    // Rebuilds the home folder preview and the most-used preview from pinnedItems, folderId,
    // folderTitle and catalog. setCatalog, setPinned and setPinnedFolder all call it after
    // changing those.
    public final void refreshPinnedAndMostUsed() {
        var pinned = new ArrayList<ItemInfo>();
        // Only item type 1 entries whose title the desk still accepts through hasApp reach the
        // home preview.
        for (var item : pinnedItems) {
            if (item.itemType == 1 && callbacks.hasApp(item.title)) {
                pinned.add(item);
            }
        }

        {
            // A different folder id drops the preview's previous content. Loading happens only
            // while the loaded flag is false, so it reruns after a clear or a release.
            if (folderList.folderId != folderId) {
                folderList.clear();
            }
            folderList.folderId = folderId;
            folderList.folderTitle = folderTitle;
            if (!folderList.loaded) {
                folderList.load();
            }
        }

        {
            var size = pinned.size();
            var grid = folderList.grid;
            // Six or fewer items show in full; more than six show five plus an overflow count.
            // Example: nine items show five with moreCount 4, while six items show all six with
            // moreCount 0.
            var first = new ArrayList<>(pinned.subList(0, size > 6 ? 5 : size));
            var extra = size > 6 ? size - 5 : 0;
            var overflowAction = new ControllerTask(folderList.callbacks, 7);
            grid.showOverflow = true;
            grid.moreCount = extra;
            grid.pendingAction = overflowAction;
            grid.setItems(first);
            var name = folderTitle;
            // The DESK_START_PINNED sentinel is treated like a null or empty title and replaced by
            // localized text.
            if (name == null || name.isEmpty() || "DESK_START_PINNED".equals(name)) {
                name = getContext().getString(R.string.desk_start_pinned_folder);
            }
            pinnedTitle.setText(name);
        }

        {
            var most = new ArrayList<>(catalog.apps);
            // Only apps launched at least once compete, and fewer than three such apps empties the
            // list, which hides the preview.
            most.removeIf(app -> app.launchCount <= 0);
            if (most.size() < 3) {
                mostUsedItems = Collections.emptyList();
            } else {
                var collator = Collator.getInstance(catalog.locale);
                // Sorted with a collator for the catalog locale; the first six are then kept in an
                // unmodifiable copy.
                most.sort(new CollatedComparator(collator, 1));
                mostUsedItems = Collections.unmodifiableList(new ArrayList<>(most.subList(0, Math.min(6, most.size()))));
            }
            var slots = new ArrayList<ItemInfo>();
            // Each slot's first argument is its position in the list, from 0 to at most 5.
            for (var app : mostUsedItems) slots.add(new ItemInfo(slots.size(), app.key, app.label));
            mostUsedList.setMostUsed(slots);
            mostUsedList.setVisibility(slots.isEmpty() ? GONE : VISIBLE);
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are drawn first, then the pending task runs. The field is cleared before
        // running so a redraw caused by the task does not run it twice, while an action the task
        // sets itself survives.
        super.dispatchDraw(canvas);
        if (paintedAction != null) {
            var task = paintedAction;
            paintedAction = null;
            task.run();
        }
    }

    // page 6 stands for search; with an empty query the fallback page is shown instead
    public final void updateSearch(int page, @NonNull String query, int lastSearchPage) {
        // Order of work: choose the tab, save the scroll of the tab being left, sync the input
        // text, rank results if needed, and select the sidebar item. Then return early when the
        // tab is unchanged; otherwise swap visibility and restore the new tab's scroll.
        LauncherTab requestedPage;
        if (page == 6 && !query.isEmpty()) {
            requestedPage = LauncherTab.SEARCH;
        } else {
            // Non-search pages, and search with an empty query (which falls back to
            // lastSearchPage), go through MathUtils.ordinalOf. Kinds 1, 2, 3, 4 and 7 select a
            // tab, and anything else lands on HOME.
            int effectivePage = page == 6 ? lastSearchPage : page;
            int pageKind = MathUtils.ordinalOf(effectivePage);
            requestedPage = switch (pageKind) {
                case 1 -> LauncherTab.APPS;
                case 2 -> LauncherTab.CREATE;
                case 3 -> LauncherTab.PINNED;
                case 4 -> LauncherTab.MORE;
                case 7 -> LauncherTab.PROFILE;
                default -> LauncherTab.HOME;
            };
        }

        // Saved before any view changes, so the anchor reflects the page as it is still laid out.
        // Only home, apps and create keep state across switches.
        if (requestedPage != currentPage && (
                currentPage == LauncherTab.HOME || currentPage == LauncherTab.APPS || currentPage == LauncherTab.CREATE)
        ) {
            scrollStates.put(currentPage, getScrollState());
        }

        var cat = catalog;
        var results = searchBar.resultsList;
        EditText input = searchBar.input;
        // The input is written only when its text differs. suppressTextEvents is raised around
        // setText and lowered in finally so it cannot stay set if setText throws, and the caret is
        // moved to the end.
        if (!String.valueOf(input.getText()).equals(query)) {
            searchBar.suppressTextEvents = true;
            try {
                input.setText(query);
                input.setSelection(query.length());
            } finally {
                searchBar.suppressTextEvents = false;
            }
        }
        searchBar.clearButton.setVisibility(query.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        {
            // Resetting lastQuery means the next non-empty query always reranks.
            if (query.isEmpty()) {
                searchBar.lastQuery = "";
            } else {
                // Ranking reruns only when the query text or the catalog reference changed.
                // Otherwise the previous results stand, and only the empty-state views below are
                // reapplied.
                if (!query.equals(searchBar.lastQuery) || cat != searchBar.lastCatalog) {
                    var sameQuery = query.equals(searchBar.lastQuery);
                    var matches = new ArrayList<SearchMatch>();
                    for (var app : cat.apps) {
                        var label = app.label;
                        // 0: whole label, 1: prefix, 2: substring, 3: characters in order, -1: no match
                        int score;
                        // The first test that passes gives the score. Example with label Maps:
                        // query Maps scores 0 and Ma scores 1 when matchesAt accepts them at
                        // offset 0, and ap scores 2 at offset 1. Query Mps scores 3 because M, p
                        // and s appear in that order.
                        rank:
                        {
                            if (query.isEmpty()) {
                                score = -1;
                            } else if (label.length() == query.length() && TextMatch.matchesAt(0, label, query)) {
                                score = 0;
                            } else if (TextMatch.matchesAt(0, label, query)) {
                                score = 1;
                            } else {
                                // Offsets run only while the query still fits in the label, so a
                                // query longer than the label goes straight to the in-order test.
                                for (int offset = 0; query.length() + offset <= label.length(); offset++) {
                                    if (TextMatch.matchesAt(offset, label, query)) {
                                        score = 2;
                                        break rank;
                                    }
                                }
                                // The in-order test walks the label once, advancing through the
                                // trimmed query whenever normalized characters are equal. A query
                                // of only spaces trims to empty and so scores 3 for any label that
                                // failed the earlier tests.
                                var trimmed = query.trim();
                                int matched = 0;
                                for (int index = 0; index < label.length() && matched < trimmed.length(); index++) {
                                    if (TextMatch.normalize(label.charAt(index)) == TextMatch.normalize(trimmed.charAt(matched))) {
                                        matched++;
                                    }
                                }
                                score = matched == trimmed.length() ? 3 : -1;
                            }
                        }
                        if (score != -1) matches.add(new SearchMatch(
                                score,
                                app.launchCount,
                                app,
                                label
                        ));
                    }
                    // Matches are ordered by DepthComparator and reduced to their apps, which
                    // become searchBar.results.
                    Collections.sort(matches, new DepthComparator(12));
                    var apps = new ArrayList<DeskApp>(matches.size());
                    for (var match : matches) apps.add(match.item);
                    searchBar.results = apps;

                    // With the same query but a new catalog, the topmost visible section is kept
                    // so the list stays in place after rebinding; a new query scrolls back to the
                    // top. If the kept key is gone, indexOfSection is negative and the list goes
                    // to position 0 with offset 0.
                    ScrollAnchor previous = sameQuery && !results.sections.isEmpty()
                            ? results.findTopVisibleSection() : null;
                    results.sections = apps;
                    LinearLayoutManager layoutManager = results.layoutManager;
                    results.adapter.notifyDataSetChanged();
                    if (previous != null) {
                        var key = previous.key;
                        if (key != null) {
                            int index = results.indexOfSection(key);
                            layoutManager.scrollToPositionWithOffset(Math.max(0, index), index < 0 ? 0 : previous.top);
                        }
                    } else {
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    }
                    results.emptyView.setVisibility(GONE);
                    searchBar.lastQuery = query;
                    searchBar.lastCatalog = cat;
                }
                // Empty-state visibility is reapplied on every non-empty query, even when ranking
                // was skipped.
                var empty = searchBar.results.isEmpty();
                results.setVisibility(empty ? GONE : VISIBLE);
                searchBar.emptyView.setVisibility(empty ? VISIBLE : GONE);
            }
        }

        // The sidebar highlights the page itself when it is a sidebar item, lastSearchPage while
        // searching, and item 1 otherwise. This runs even when the tab does not change.
        sidebar.selectItem(SidebarItems.isSidebarItem(page) ? page
                : page == 6 ? lastSearchPage
                        : 1);

        if (requestedPage == currentPage) {
            return;
        }

        // Leaving home releases and clears the folder preview; only refreshPinnedAndMostUsed loads
        // it again.
        if (currentPage == LauncherTab.HOME) {
            folderList.release();
            folderList.clear();
        }
        currentPage = requestedPage;

        // One page per tab becomes visible, and the search bar is hidden only on PROFILE.
        homeScroll.setVisibility(requestedPage == LauncherTab.HOME ? View.VISIBLE : View.GONE);
        appsList.setVisibility(requestedPage == LauncherTab.APPS ? View.VISIBLE : View.GONE);
        createPage.setVisibility(requestedPage == LauncherTab.CREATE ? View.VISIBLE : View.GONE);
        recommendedSection.setVisibility(requestedPage == LauncherTab.MORE ? View.VISIBLE : View.GONE);
        searchBar.resultsView.setVisibility(requestedPage == LauncherTab.SEARCH ? View.VISIBLE : View.GONE);
        morePage.setVisibility(requestedPage == LauncherTab.PROFILE ? View.VISIBLE : View.GONE);
        pinnedSection.setVisibility(requestedPage == LauncherTab.PINNED ? View.VISIBLE : View.GONE);
        searchContainer.setVisibility(requestedPage == LauncherTab.PROFILE ? View.GONE : View.VISIBLE);
        if (requestedPage == LauncherTab.CREATE) {
            createPage.refresh();
        }

        // Uses the state saved when this tab was last left. A tab never left yet gives null, which
        // restoreScrollState ignores.
        if (requestedPage == LauncherTab.HOME || requestedPage == LauncherTab.APPS || requestedPage == LauncherTab.CREATE) {
            restoreScrollState(scrollStates.get(requestedPage));
        }
    }

    public final void restoreScrollState(@Nullable CacheKey3 state) {
        // Does nothing for null or for a state taken on another tab, so callers must switch
        // currentPage before calling.
        if (state == null || state.kind != currentPage) return;

        var key = state.name;
        var offset = state.major;
        switch (currentPage) {
            // Scroll views are moved by posted tasks, so the move runs after pending layout, when
            // section tops are known. The last argument of ScrollToSectionTask differs for the
            // home, pinned and more scrolls.
            case HOME -> homeScroll.post(new ScrollToSectionTask(this, state, 0));
            case APPS -> {
                // Lists jump directly. A key missing from the list gives a negative index, which
                // goes to position 0 with offset 0; the saved offset is kept only when the section
                // still exists.
                if (key != null) {
                    int index = appsList.indexOfSection(key);
                    appsList.layoutManager.scrollToPositionWithOffset(Math.max(0, index), index < 0 ? 0 : offset);
                }
            }
            case CREATE -> createPage.post(new PostedAction(15, createPage, state));
            case PINNED -> pinnedScroll.post(new ScrollToSectionTask(this, state, 1));
            case MORE -> recommendedScroll.post(new ScrollToSectionTask(this, state, 2));
            case SEARCH -> {
                if (key != null) {
                    var results = searchBar.resultsList;
                    int index = results.indexOfSection(key);
                    results.layoutManager.scrollToPositionWithOffset(Math.max(0, index), index < 0 ? 0 : offset);
                }
            }
            default -> {
            }
        }
    }

    public void setCatalog(AppCatalog newCatalog) {
        // The identity check skips rebinding the apps list and rebuilding the previews when the
        // same catalog is set again.
        if (newCatalog == catalog) {
            return;
        }
        catalog = newCatalog;
        appsList.setList(newCatalog);
        refreshPinnedAndMostUsed();
    }

    public void setUnderlay(@Nullable Drawable drawable) {
        underlay = drawable;
        // The underlay draws beneath the panel fill in a LayerDrawable; with null, the fill alone
        // is installed.
        setBackground(
                drawable != null
                        ? new LayerDrawable(new Drawable[]{drawable, background})
                        : background
        );
    }

    public void setOnFirstDraw(@Nullable Runnable action) {
        // The action runs once, after the next draw completes in dispatchDraw.
        paintedAction = action;
    }

    public void setPalette(@NonNull ColorScheme p) {
        // When icon tints exist, the background becomes a top-left to bottom-right gradient of
        // them; otherwise it gets the solid surface color.
        int[] gradient = p.iconTints;
        var secondary = p.iconColor;
        var chipStroke = p.outline;
        var chipFill = p.cardColor;
        var accent = p.textPrimary;

        var current = background;
        if (gradient != null) {
            current.setOrientation(GradientDrawable.Orientation.TL_BR);
            background.setColors(p.iconTints);
        } else {
            // A drawable that still reports gradient colors is replaced by a fresh one with the
            // same corner radius. It is reinstalled through setUnderlay because the view still
            // holds the old drawable, and the solid surface color is then applied to the new one.
            if (current.getColors() != null) {
                // leave the gradient behind by switching to a fresh drawable
                var solid = new GradientDrawable();
                solid.setCornerRadius(background.getCornerRadius());
                background = solid;
                setUnderlay(underlay);
            }
            background.setColor(p.surface);
        }
        // The stroke is at least one pixel, even if dpToPx returns 0 for 1dp.
        background.setStroke(Math.max(1, dpToPx(getContext(), 1)), p.outline);
        layoutBackground.setColor(p.surface);

        sidebar.setPalette(p);
        createPage.setPalette(p);
        morePage.setPalette(p);

        recommendedBack.setImageTintList(ColorStateList.valueOf(accent));
        recentTitle.setTextColor(accent);
        recommendedTitle.setTextColor(accent);

        var actionsBackground = recentActions.background;
        actionsBackground.setColor(chipFill);
        actionsBackground.setStroke(Math.max(1, dpToPx(recentActions.getContext(), 1)), chipStroke);
        recentActions.primaryLabel.setTextColor(accent);
        recentActions.secondaryLabel.setTextColor(accent);

        pinnedGrid.setTextColor(accent);
        foldersTitle.setTextColor(accent);
        pinnedTitle.setTextColor(accent);
        pinnedBack.setImageTintList(ColorStateList.valueOf(accent));

        folderList.setPalette(p);
        mostUsedList.setPalette(p);
        upcomingList.setPalette(p);
        recentGrid.setPalette(p);
        recommendedGrid.setPalette(p);

        // Rows are rebound over the full section count so the new text color reaches rows already
        // on screen.
        appsList.textColor = accent;
        appsList.emptyView.setTextColor(secondary);
        appsList.adapter.notifyItemRangeChanged(0, appsList.sections.size());

        var field = searchBar.fieldBackground;
        field.fillPaint.setColor(p.cardColor);
        field.strokePaint.setColor(p.outline);
        field.accentPaint.setColor(p.seedColor);
        // The search field's paints are changed in place, so invalidateSelf is needed to redraw
        // them.
        field.invalidateSelf();
        searchBar.searchIcon.setImageTintList(ColorStateList.valueOf(accent));
        searchBar.actionIcon.setImageTintList(ColorStateList.valueOf(accent));
        TextView input = searchBar.input;
        input.setTextColor(accent);
        input.setHintTextColor(secondary);
        searchBar.headerText.setTextColor(accent);

        var results = searchBar.resultsList;
        results.textColor = accent;
        results.emptyView.setTextColor(secondary);
        results.adapter.notifyItemRangeChanged(0, results.sections.size());

        searchBar.emptyIcon.setImageTintList(ColorStateList.valueOf(secondary));
        searchBar.emptyText.setTextColor(secondary);
        searchBar.emptyButton.setTextColor(accent);
        var emptyButtonBackground = searchBar.emptyButtonBackground;
        emptyButtonBackground.setColor(chipFill);
        emptyButtonBackground.setStroke(Math.max(1, dpToPx(searchBar.context, 1)), chipStroke);
    }

    public void setPinned(@NonNull List<ItemInfo> items) {
        pinnedItems = items;
        // The pinned page grid gets every item unfiltered; the home preview is then rebuilt with
        // filtering.
        pinnedGrid.setItems(items);
        refreshPinnedAndMostUsed();
    }

    public void setPinnedColumns(int columns) {
        pinnedGrid.setColumns(columns);
    }

    public void setPinnedFolder(@NonNull PropertySnapshot folder) {
        // The folder timestamp serves as its id, so a new timestamp clears the home preview on the
        // next refresh.
        folderId = folder.timestamp;
        folderTitle = folder.label;
        setPinned(folder.items);
    }

    public void setRecordRecent(boolean enabled) {
        recommendedGrid.setRecordRecent(enabled);
    }

    public void setWide(boolean wide) {
        // Wide layouts give the recent grid six columns, others four.
        recentGrid.setHomeColumns(wide ? 6 : 4);
    }

    public void setAvatar(String uri)              {
        sidebar.avatarView.setAvatar(uri);
    }

    public void setProfileName(String name)        {
        sidebar.setProfileName(name);
    }

    public void setUpcoming(@NonNull ResultEvent events) {
        CacheKey3 state;
        // Upcoming content sits above the folders section, so replacing it shifts the layout. A
        // scrolled home position is therefore captured first and restored afterwards through a
        // posted scroll that lands after the new layout. At scroll 0 or on another tab nothing is
        // saved.
        if (currentPage == LauncherTab.HOME && homeScroll.getScrollY() > 0) {
            state = getScrollState();
        } else {
            state = null;
        }
        upcomingList.setSnapshot(events);
        if (state != null) {
            restoreScrollState(state);
        }
    }
}
