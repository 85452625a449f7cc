/*
 * Builds and updates the result sections shown under a launcher's search board. These are a grid
 * of up to four app cells, plus contacts, widget and shortcut sections, a store-search row and a
 * web-suggestion card, all stacked in one vertical root that sits in a frame placed on the
 * carousel grid. onQueryChanged trims and stores the query, bumps requestCounter and starts a
 * label lookup tagged with that counter, and isQueryCurrent lets later steps check that their
 * counter and query still match. Placement data for widget rows comes from a lazily built
 * SuggestionCache, whose waiters list and loading flag are changed only while synchronized on the
 * cache. Section changes end in updateLayoutOffsets and updateVisibility, which resize the frame's
 * row span and show or hide it, and onHide cancels the pending query job and releases the pending
 * load.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.ui.container.sys.base.absolute.fast.FastAbsoluteLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Uses context, viewModel, navigator and host from BasePresenter. context is cast to Context,
 * BaseActivity, ComponentContext and LauncherHost throughout, so an object that is not all of
 * these makes those casts throw ClassCastException.
 */
public final class SearchSuggestionsPanel extends BasePresenter {
    //region view
    public LinearLayout contactsLayout;
    /**
     * Created once by addContactsSection, together with contactsLayout and contactsList, and
     * reused for every later query.
     */
    public TextView contactsTitle;
    public LinearLayout contactsList;

    /**
     * The shown code only ever hides this layout, in clearAllSections.
     */
    public FrameLayout hintLayout;
    /**
     * The prompt view. While it is set, isPrefixMatch can keep the prompt and web card across
     * query edits, and removePrompt detaches it and clears this field.
     */
    public View prefixView;
    public LinearLayout widgetsLayout;
    public TextView widgetsTitle;
    public LinearLayout widgetsList;
    public LinearLayout shortcutsLayout;
    public TextView shortcutsTitle;
    public LinearLayout shortcutsList;
    public FrameLayout widgetContainer;
    public LinearLayout suggestionsRoot;
    public TextView webSuggestionsTitle;
    public LinearLayout webSuggestionsLayout;
    /**
     * removePrompt clears this only when it points at the same view as prefixView.
     */
    public View trackedView;
    /**
     * When true, updateLayoutOffsets reserves 6 base rows, whatever else is visible.
     */
    public boolean promptShown;
    //endregion

    public QueryJob pendingTask;
    /**
     * Always stored trimmed by onQueryChanged, with null stored as "". isQueryCurrent compares
     * against it exactly, so callers must pass trimmed text.
     */
    public String query;
    /**
     * The query the prompt belongs to. isPrefixMatch keeps the prompt only while the new query
     * starts with this text, ignoring case.
     */
    public String pendingQuery;
    /**
     * Raised once per onQueryChanged, so a step carrying an older value fails isQueryCurrent and
     * does nothing.
     */
    public int requestCounter;
    /**
     * The debounced web-suggestion task posted by requestWebSuggestions. cancelPendingQuery
     * removes it before a new one is posted.
     */
    public ActionRunnable14 pendingRunnable;

    /**
     * The last widget-placement request from showWidgetSuggestions. Running it is how it is
     * released, which happens in onHide and when a newer request replaces it.
     */
    public SuggestionLoad pendingLoad;
    /** The wait for the suggestion source's entries (DispatchRunnable5 11); a newer query releases it. */
    public PendingLoad sourceLoad;
    /**
     * Reset to false by clearWebSuggestions. hasVisibleSections counts the web card only while
     * this is true.
     */
    public boolean webSuggestionsShown;
    /**
     * Wrapped in a synchronized set. addPrivateSpaceAndApps skips any app whose package name is in
     * it, and a skipped app does not take a grid cell.
     */
    public final Set hiddenKeys = Collections.synchronizedSet(new HashSet<>());

    /**
     * Set by onShow and cleared by onHide. onSuggestionClicked ignores taps while it is false.
     */
    public boolean resumed;
    /**
     * Both isQueryCurrent and onSuggestionClicked require this to be true.
     */
    public boolean active;
    /**
     * The app-result grid: 4 columns by 1 row, padded by the page's horizontal inset.
     */
    public final GridLayoutContainer gridContainer;

    /**
     * Holds the inflated store-search layout. primary is its root LinearLayout and secondary is
     * the clickable frame inside it.
     */
    public final CompositeHolder rootContainer;
    public SuggestionCache suggestionCache;
    public PendingSearchHelper helper;

    /**
     * showEmptyState blanks its titleLabel.
     */
    public final SearchTitleBinder titleBinder;
    public final int[] anchorLocation = new int[2];
    /**
     * Refreshed from the search view model on every onQueryChanged and read by
     * getMatchingSuggestions, together with shortcutsEnabled.
     */
    public boolean contactsEnabled = true;
    public boolean shortcutsEnabled = true;

    /**
     * Inflates the store-search layout and checks that six child views are present, but keeps only
     * the frame and the description text in the CompositeHolder. If any check fails, the resource
     * name of the first missing id is reported, and throw null then raises a NullPointerException,
     * so no panel is created.
     */
    public SearchSuggestionsPanel(
            ComponentContext adapter2,
            SearchTitleBinder searchTitleBinder,
            ScrollableCarouselView gridLayoutContainer,
            LauncherItemFactory launcherItemFactory
    ) {
        super(adapter2, gridLayoutContainer, launcherItemFactory);
        titleBinder = searchTitleBinder;

        gridContainer = new GridLayoutContainer((Context) context);
        gridContainer.setBackgroundResource(R.drawable.search_web_suggestions_panel_bg);

        // Inflated without a parent and not attached. loadContent later adds it to
        // suggestionsRoot.
        View parent = LayoutInflater.from((Context) context).inflate(R.layout.search_by_play_store_layout, null, false);

        // id is reassigned before each lookup, so after a failed lookup it still holds the id of
        // the missing view for the report below.
        int id;
        id = R.id.search_by_play_store;
        FrameLayout fl = (FrameLayout) ViewBindings.findChildViewById(parent, id);
        if (fl != null) {
            id = R.id.search_by_play_store_arrow;
            ImageView iv = (ImageView) ViewBindings.findChildViewById(parent, id);
            if (iv != null) {
                id = R.id.search_by_play_store_desc;
                TextView tv1 = (TextView) ViewBindings.findChildViewById(parent, id);
                if (tv1 != null) {
                    id = R.id.search_by_play_store_icon;
                    ImageView iv2 = (ImageView) ViewBindings.findChildViewById(parent, id);
                    if (iv2 != null) {
                        id = R.id.search_by_play_store_subtitle;
                        TextView tv2 = (TextView) ViewBindings.findChildViewById(parent, id);
                        if (tv2 != null) {
                            id = R.id.search_by_play_store_title;
                            TextView tv3 = (TextView) ViewBindings.findChildViewById(parent, id);
                            if (tv3 != null) {
                                // The arrow, icon, subtitle and title views are only checked for
                                // presence and are not stored.
                                rootContainer = new CompositeHolder((LinearLayout) parent, fl, tv1, 11);
                                return;
                            }
                        }
                    }
                }
            }
        }

        ErrorReporter3.report("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        throw null;
    }

    /**
     * Created on first call and reused. resetSuggestions and getMatchingSuggestions lock on the
     * returned instance while reading or writing its loaded, entries and version fields.
     */
    public final PendingSearchHelper getHelper() {
        if (helper == null)
            helper = new PendingSearchHelper((Context) context);
        return helper;
    }

    @Override
    public final void onShow() {
        resumed = true;
    }

    /**
     * Each field is cleared before its old value is used, so anything stored into it during cancel
     * or run stays in place.
     */
    @Override
    public final void onHide() {
        resumed = false;
        QueryJob t = pendingTask;
        pendingTask = null;
        if (t != null) {
            t.cancel();
        }
        SuggestionLoad r = pendingLoad;
        pendingLoad = null;
        if (r != null) {
            // Runs the load, which releases it, in the same way showWidgetSuggestions releases an
            // older load before starting a new one.
            r.run();
        }
    }

    /**
     * Sets up the app grid, then makes sure the frame, the store-search row and the web header
     * exist. Views that already have a parent are not added again, so calling this more than once
     * only refreshes columns, padding and margins.
     */
    @Override
    public final void loadContent() {
        GridLayoutContainer o = gridContainer;
        o.setColumnCount(4);
        o.setRowCount(1);
        BaseActivity a = (BaseActivity) (ComponentContext) context;
        int m = a.pageMetrics.getHorizontalInset();
        o.setPadding(m, 0, m, 0);
        // Only the first call finds the grid without a parent. It is added to the carousel
        // invisible, with column and row specs taken from getGridCol and getRowCountMultiply.
        if (o.getParent() == null) {
            o.setVisibility(View.INVISIBLE);

            ScrollableCarouselView grid = viewModel;
            GridLayoutParams params = new GridLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    MetricsValues.create(0, 1, grid.getGridCol()),
                    MetricsValues.create(0, 1, grid.getRowCountMultiply())
            );
            grid.addView(o, params);

            AnimUtils.runOnLayout(o, true, new ActionListener(26, this));
        }

        addFrameSection();

        // By now both views already exist and are attached, so this second call changes nothing.
        addFrameSection();

        // Half the inset, because the row sits inside the frame rather than the padded grid. For
        // example, an inset of 24 px gives 12 px on each side.
        int sp = a.pageMetrics.getHorizontalInset() / 2;
        CompositeHolder o2 = rootContainer;
        LinearLayout ll = (LinearLayout) o2.primary;
        ll.setPadding(sp, 0, sp, 0);

        // Attached only once. hideWidgetsSection hides this store-search row
        // (rootContainer.primary) right after it is added, so it starts GONE.
        if (ll.getParent() == null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            suggestionsRoot.addView(ll, lp);
            ((FrameLayout) o2.secondary).setOnClickListener(new HomeActionClickListener(this, 0));

            hideWidgetsSection();
        }

        // Added after the store row, so the web title and card follow it in suggestionsRoot.
        addWebSuggestionsHeader();
    }

    /**
     * Creates the contacts container, its bold title and its rounded list on first use, then
     * attaches any that have no parent. The container starts GONE, and this method never makes it
     * visible.
     */
    public final void addContactsSection() {
        Context p = (Context) context;
        // Ensures suggestionsRoot exists before the contacts container is inserted into it.
        addFrameSection();
        int e = ((BaseActivity) (ComponentContext) context).pageMetrics.getHorizontalInset() / 2;

        if (contactsLayout == null) {
            LinearLayout n = new LinearLayout(p);
            n.setClipChildren(false);
            n.setClipToPadding(false);
            n.setOrientation(LinearLayout.VERTICAL);
            n.setVisibility(View.GONE);
            contactsLayout = n;
        }
        if (contactsTitle == null) {
            TextView tv = new TextView(p);
            tv.setText(R.string.search_contacts);
            tv.setTextColor(p.getColor(R.color.white_60));
            tv.setTextSize(14.5f);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            contactsTitle = tv;
        }
        if (contactsList == null) {
            LinearLayout n = new LinearLayout(p);
            n.setClipChildren(false);
            n.setClipToPadding(false);
            n.setOrientation(LinearLayout.VERTICAL);
            n.setBackgroundResource(R.drawable.search_web_suggestions_panel_bg);
            contactsList = n;
        }

        if (contactsLayout.getParent() == null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Side margins are half the inset, with an 8dp gap above.
            lp.setMargins(e, AppUtils5.dipToPx(8), e, 0);
            // Index 0 places contacts above the store row, the web title and card, and any widget
            // sections already in the root.
            suggestionsRoot.addView(contactsLayout, 0, lp);
        }
        if (contactsTitle.getParent() == null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            lp.setMargins(AppUtils5.dipToPx(10), AppUtils5.dipToPx(10), AppUtils5.dipToPx(10), AppUtils5.dipToPx(6));
            contactsLayout.addView(contactsTitle, lp);
        }
        if (contactsList.getParent() == null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            contactsLayout.addView(contactsList, lp);
        }
    }

    /**
     * Creates the frame and its vertical root on first use. The frame goes into the carousel grid
     * and the root goes inside the frame, and the parent checks let every section method call this
     * first.
     */
    public final void addFrameSection() {
        Context p = (Context) context;

        if (widgetContainer == null) {
            FrameLayout n = new FrameLayout(p);
            n.setClipChildren(false);
            n.setClipToPadding(false);
            widgetContainer = n;
        }

        if (suggestionsRoot == null) {
            LinearLayout n = new LinearLayout(p);
            n.setClipChildren(false);
            n.setClipToPadding(false);
            n.setOrientation(LinearLayout.VERTICAL);
            suggestionsRoot = n;
        }

        if (widgetContainer.getParent() == null) {
            ScrollableCarouselView grid = viewModel;
            GridLayoutParams params = new GridLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    MetricsValues.create(0, 1, grid.getGridCol()),
                    MetricsValues.create(0, 1, grid.getRowCountMultiply() * 4)
            );
            grid.addView(widgetContainer, params);
            // Starts hidden. updateVisibility shows it once any section inside is visible.
            widgetContainer.setVisibility(View.GONE);
        }

        if (suggestionsRoot.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            widgetContainer.addView(suggestionsRoot, lp);
        }
    }

    /**
     * Appends v to layout. A 1px divider with 18dp side margins goes in front only when the layout
     * already has children, so n entries get n-1 dividers. Dividers count as children too.
     */
    public final void addDividedView(LinearLayout layout, View v) {
        if (layout.getChildCount() > 0) {
            Context context = (Context) this.context;
            View divider = new View(context);
            divider.setBackgroundColor(context.getColor(R.color.white_15));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1
            );
            lp.setMargins(AppUtils5.dipToPx(18), 0, AppUtils5.dipToPx(18), 0);
            divider.setLayoutParams(lp);
            layout.addView(divider);
        }
        layout.addView(v, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    /**
     * Places up to four cells into gridContainer and returns how many it placed. Cell e goes to
     * column e % getGridCol() and row e / getGridCol() of the carousel. For example, with 4
     * columns, cell 3 is column 3, row 0, and with 2 columns, cell 2 is column 0, row 1.
     */
    public final int addPrivateSpaceAndApps(List a) {
        Context p = (Context) context;
        boolean b = AppFilter.isEnabled(2);
        FastAbsoluteLayout grid = gridContainer;
        GridLayoutContainer vm = viewModel;
        int e = 0;

        if (b) {
            String query = this.query;
            // Matching is a substring test on the lowercased, trimmed query. " Priv " becomes
            // "priv", which is 4 characters and is contained in "private space", so it matches.
            // "p" is too short, and "space" also matches.
            String trim = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
            boolean matches = trim.length() >= 2
                    && (p.getString(R.string.private_space_title).toLowerCase(Locale.ROOT).contains(trim)
                    || "private space".contains(trim));

            if (matches) {
                ItemRowBinding b2 = ItemRowBinding.inflate(LayoutInflater.from(p), null);
                b2.icon.setImageResource(R.drawable.ic_private_space);
                b2.title.setText(R.string.private_space_title);
                View root = b2.root;
                root.setOnClickListener(new HomeActionClickListener(this, 3));
                grid.addView(root, new GridLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        MetricsValues.create(e % vm.getGridCol(), 1, 1),
                        MetricsValues.create(e / vm.getGridCol(), 1, 1)
                ));
                // The private space entry takes cell 0, so apps start at cell 1 and at most three
                // fit.
                e = 1;
            }
        }

        // Stops at four cells or at the end of the list. Elements must be LauncherAppItem, or the
        // cast throws.
        for (int i = 0; i < a.size() && e < 4; i++) {
            LauncherAppItem app = (LauncherAppItem) a.get(i);
            if (hiddenKeys.contains(app.getPackageName())) {
                continue;
            }
            LauncherItemEntity item = ViewFinder2.createAppMetadata(5_000_001, app);
            Deletable fiv = navigator.createItem(item);
            GridLayoutParams params = new GridLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    MetricsValues.create(e % vm.getGridCol(), 1, 1),
                    MetricsValues.create(e / vm.getGridCol(), 1, 1)
            );
            grid.addView(fiv.getView(), params);
            e++;
        }
        return e;
    }

    /**
     * Makes sure the web title and the rounded card exist in suggestionsRoot. On later calls it
     * only refreshes the title text and the margins, so a changed inset is picked up.
     */
    public final void addWebSuggestionsHeader() {
        Context p = (Context) context;
        addFrameSection();
        int sp = ((BaseActivity) (ComponentContext) context).pageMetrics.getHorizontalInset() / 2;

        if (webSuggestionsTitle == null) {
            TextView tv = new TextView(p);
            tv.setTextColor(p.getColor(R.color.white_60));
            tv.setTextSize(14.5f);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            webSuggestionsTitle = tv;
        }

        SearchEngineViewModel engineModel = SearchPromptController.getViewModel();
        // With no search view model, the engine falls back to GOOGLE.
        SearchEngine n = engineModel == null
                ? SearchEngines.GOOGLE
                : AppUtils4.resolveSearchProvider(engineModel);
        // An engine whose suggest is null shows GOOGLE's name in the title instead of its own.
        webSuggestionsTitle.setText(
                p.getString(R.string.search_suggestions_from, (n.suggest == null ? SearchEngines.GOOGLE : n).name)
        );

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title sits directly in the root, so it gets the half inset plus 10dp. This lines it
        // up with section titles, which get 10dp inside a layout already inset by the half inset.
        lp.setMargins(
                sp + AppUtils5.dipToPx(10),
                AppUtils5.dipToPx(20),
                sp + AppUtils5.dipToPx(10),
                0
        );

        if (webSuggestionsTitle.getParent() == null) {
            // idx is -1 when the card is not yet created or not in the root, and then the title is
            // appended. Otherwise the title is inserted just before the card.
            int idx = webSuggestionsLayout == null ? -1 : suggestionsRoot.indexOfChild(webSuggestionsLayout);
            LinearLayout root = suggestionsRoot;
            TextView child = webSuggestionsTitle;
            if (idx >= 0) {
                root.addView(child, idx, lp);
            } else {
                root.addView(child, lp);
            }
            // Hidden on first attachment. Later calls keep the title's current visibility and only
            // update its margins.
            webSuggestionsTitle.setVisibility(View.GONE);
        } else {
            webSuggestionsTitle.setLayoutParams(lp);
        }

        if (webSuggestionsLayout == null) {
            LinearLayout n2 = new LinearLayout(p);
            n2.setClipChildren(false);
            n2.setClipToPadding(false);
            // Clipping to the background outline keeps the rows and their ripples inside the
            // card's shape.
            n2.setClipToOutline(true);
            n2.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            n2.setOrientation(LinearLayout.VERTICAL);
            n2.setBackgroundResource(R.drawable.search_web_suggestions_panel_bg);
            webSuggestionsLayout = n2;
        }
        // Padding is forced to zero on every call, so rows run to the card's edges.
        webSuggestionsLayout.setPadding(0, 0, 0, 0);

        if (webSuggestionsLayout.getParent() == null) {
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp2.setMargins(sp, AppUtils5.dipToPx(8), sp, 0);
            suggestionsRoot.addView(webSuggestionsLayout, lp2);
            // Clears the card on first attachment: the prompt if it is inside the card, the rows,
            // the shown flag, and then the layout and visibility.
            clearWebSuggestions();
        } else if (webSuggestionsLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) webSuggestionsLayout.getLayoutParams();
            lp2.setMargins(sp, AppUtils5.dipToPx(8), sp, 0);
            webSuggestionsLayout.setLayoutParams(lp2);
        }
    }

    /**
     * Attaches a section container at idx, clamped to [0, child count]. For example, idx 5 with 3
     * children appends, and -1 inserts at the front. The title and list are added inside only if
     * they have no parent. An already attached container keeps its position even when idx changes.
     */
    public final void addSection(LinearLayout layout, TextView textView, LinearLayout layout2, int idx, int margin) {
        if (layout.getParent() == null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            lp.setMargins(margin, AppUtils5.dipToPx(8), margin, 0);

            ViewGroup root = suggestionsRoot;
            int min = Math.max(0, Math.min(idx, root.getChildCount()));
            root.addView(layout, min, lp);
        }
        if (textView.getParent() == null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            lp.setMargins(
                    AppUtils5.dipToPx(10),
                    AppUtils5.dipToPx(10),
                    AppUtils5.dipToPx(10),
                    AppUtils5.dipToPx(6)
            );
            layout.addView(textView, lp);
        }
        if (layout2.getParent() == null) {
            layout.addView(layout2, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        }
    }

    /**
     * Rebuilds list-layout rows from the suggestions. An empty list hides the whole section and
     * leaves the list empty. Otherwise each suggestion becomes one row, and the section is made
     * visible at the end.
     */
    public final void populateRows(
            LinearLayout layout,
            LinearLayout layout2,
            ArrayList list,
            HashMap hashMap
    ) {
        layout2.removeAllViews();
        if (list.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            SearchSuggestion s = (SearchSuggestion) list.get(i);
            TaskRecord2 placementInfo = null;
            // Only widget suggestions look up placement info. The key is looked up first in
            // hashMap and then in the suggestion cache, under the cache's lock.
            if (s.isWidget()) {
                String key = ToastUtil.buildKey(s.packageName, s.className);
                if (hashMap != null) { placementInfo = (TaskRecord2) hashMap.get(key); }
                if (placementInfo == null) {
                    SuggestionCache sc = getSuggestionCache();
                    synchronized (sc) { placementInfo = (TaskRecord2) ((HashMap) sc.cacheMap).get(key); }
                }
            }
            Context p = (Context) context;

            String subtitleText = s.subtitle;
            // True only for widgets whose placement count (major) is above zero. Such rows get a
            // separate add button.
            boolean alreadyOnHome = s.isWidget() && placementInfo != null && placementInfo.major > 0;

            LinearLayout row = new LinearLayout(p);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setMinimumHeight(AppUtils5.dipToPx(58));
            row.setPadding(AppUtils5.dipToPx(16), 0, AppUtils5.dipToPx(14), 0);
            row.setClickable(true);
            row.setFocusable(true);
            row.setBackgroundResource(R.drawable.search_web_suggestion_row_ripple);
            // The row listener gets the flag and placement info, so a tap can react to whether the
            // widget is already placed.
            row.setOnClickListener(new WidgetShortcutClickListener(this, alreadyOnHome, s, placementInfo));

            ImageView iv = new ImageView(p);
            iv.setImageResource(s.isWidget() ? R.drawable.ic_widgets : R.drawable.ic_link);
            iv.setColorFilter(p.getColor(R.color.white_80));
            row.addView(iv, new LinearLayout.LayoutParams(AppUtils5.dipToPx(34), AppUtils5.dipToPx(34)));

            LinearLayout textColumn = new LinearLayout(p);
            textColumn.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(AppUtils5.dipToPx(16), 0, AppUtils5.dipToPx(8), 0);
            row.addView(textColumn, lp);

            TextView title = new TextView(p);
            title.setText(s.title);
            title.setTextColor(p.getColor(R.color.white));
            title.setTextSize(16);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            textColumn.addView(title);

            TextView subtitle = new TextView(p);
            // placementInfo is only ever set for widgets, so shortcut subtitles are shown
            // unchanged.
            if (placementInfo != null) {
                int count = placementInfo.major;
                String suffix;
                if (count > 0) {
                    // If major is 3, the text is search_widget_placed_multi with 3. If major is 1
                    // and minor is 3, it is the dock text. If major is 1 with revision 0, it is
                    // the page text with 1, because the zero-based revision is shown one-based. If
                    // revision is negative, it is the generic placed text.
                    suffix = count > 1
                            ? p.getString(R.string.search_widget_placed_multi, count)
                            : placementInfo.minor == 3
                                ? p.getString(R.string.search_widget_placed_dock)
                                : placementInfo.revision >= 0
                                    ? p.getString(R.string.search_widget_placed_page, placementInfo.revision + 1)
                                    : p.getString(R.string.search_widget_placed);
                } else {
                    suffix = p.getString(R.string.search_widget_not_placed);
                }
                String typeText = subtitleText;
                // An empty type text shows the placement text alone. Otherwise the two are joined
                // with " · ".
                subtitleText = typeText.isEmpty() ? suffix : ConcatHelpers.concatThree(typeText, " · ", suffix);
            }
            subtitle.setText(subtitleText);
            subtitle.setTextColor(p.getColor(R.color.white_60));
            subtitle.setTextSize(12.5f);
            subtitle.setSingleLine(true);
            subtitle.setEllipsize(TextUtils.TruncateAt.END);
            textColumn.addView(subtitle);

            if (alreadyOnHome) {
                FrameLayout addButton = new FrameLayout(p);
                addButton.setClickable(true);
                addButton.setFocusable(true);
                addButton.setBackgroundResource(R.drawable.search_web_suggestion_row_ripple);
                addButton.setContentDescription(p.getString(R.string.search_widget_add_content_description));
                // The add button is clickable itself, so taps on it go to its own listener and not
                // to the row's.
                addButton.setOnClickListener(new ClickDispatcher4(11, this, s));

                ImageView addIcon = new ImageView(p);
                addIcon.setImageResource(R.drawable.ic_add);
                addIcon.setColorFilter(p.getColor(R.color.white_80));

                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(AppUtils5.dipToPx(24), AppUtils5.dipToPx(24));
                iconParams.gravity = Gravity.CENTER;
                addButton.addView(addIcon, iconParams);
                row.addView(addButton, new LinearLayout.LayoutParams(AppUtils5.dipToPx(44), AppUtils5.dipToPx(44)));
            } else {
                ImageView arrow = new ImageView(p);
                arrow.setImageResource(R.drawable.ic_arrow_outward);
                arrow.setColorFilter(p.getColor(R.color.white_80));
                row.addView(arrow, new LinearLayout.LayoutParams(
                        AppUtils5.dipToPx(24), AppUtils5.dipToPx(24)
                ));
            }

            layout2.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        }
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * True only when a prompt view exists, pendingQuery is not empty, and q (trimmed and
     * lowercased) is non-empty and starts with the trimmed, lowercased pendingQuery. For example,
     * with "wea" pending, "Weather" is true and "we" is false.
     */
    public final boolean isPrefixMatch(String q) {
        if (prefixView == null || TextUtils.isEmpty(pendingQuery)) {
            return false;
        }
        String trimmed = q == null ? "" : q.trim();
        String lowerCase = trimmed.toLowerCase(Locale.ROOT);
        String pending = pendingQuery;
        String t = (pending == null ? "" : pending.trim()).toLowerCase(Locale.ROOT);
        return !lowerCase.isEmpty() && !t.isEmpty() && lowerCase.startsWith(t);
    }

    /**
     * The provider source is cancelled even when no runnable is pending.
     */
    public final void cancelPendingQuery() {
        ActionRunnable14 r = pendingRunnable;
        if (r != null) {
            ThreadUtils.cancelRunnable(r);
            pendingRunnable = null;
        }
        WebSuggestions.provider.source.cancel();
    }

    /**
     * Uses the same style as the contacts title: bold, 14.5sp, 60% white, one line, end ellipsis.
     */
    public final TextView createTitleView(int i) {
        Context p = (Context) context;
        TextView tv = new TextView(p);
        tv.setText(i);
        tv.setTextColor(p.getColor(R.color.white_60));
        tv.setTextSize(14.5f);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    /**
     * Hides only the contacts parts and the hint. Web and widget sections keep their state.
     */
    public final void clearAllSections() {
        if (contactsList != null) {
            contactsList.removeAllViews();
            contactsList.setVisibility(View.GONE);
        }
        if (hintLayout != null) {
            hintLayout.setVisibility(View.GONE);
        }
        if (contactsTitle != null) {
            contactsTitle.setVisibility(View.GONE);
        }
        if (contactsLayout != null) {
            contactsLayout.setVisibility(View.GONE);
        }
        // hasVisibleSections is read after the hiding, so the offsets reflect only what is left.
        updateLayoutOffsets(hasVisibleSections());
        updateVisibility();
    }

    /**
     * Nothing matched the query: the results title is blanked and the app grid and contacts are
     * hidden (the caller then shows the Play Store row).
     */
    public final void showEmptyState() {
        titleBinder.titleLabel.setText("");
        gridContainer.setVisibility(View.GONE);
        if (contactsLayout != null) {
            contactsLayout.setVisibility(View.GONE);
        }
        updateVisibility();
    }

    /**
     * Hides the store-search row, which is rootContainer.primary, and rechecks the frame.
     */
    public final void hideWidgetsSection() {
        ((LinearLayout) rootContainer.primary).setVisibility(View.GONE);
        updateVisibility();
    }

    /**
     * Empties and hides the web card and its title. The prompt is removed first only when it sits
     * inside the card, because removeAllViews would otherwise detach it while prefixView and
     * promptShown kept their values.
     */
    public final void clearWebSuggestions() {
        if (prefixView != null && prefixView.getParent() == webSuggestionsLayout) {
            removePrompt();
        }
        webSuggestionsShown = false;
        if (webSuggestionsLayout != null) {
            webSuggestionsLayout.removeAllViews();
            webSuggestionsLayout.setVisibility(View.GONE);
        }
        if (webSuggestionsTitle != null) {
            webSuggestionsTitle.setVisibility(View.GONE);
        }
        updateLayoutOffsets(hasVisibleSections());
        updateVisibility();
    }

    public final void clearWidgetSections() {
        if (widgetsList != null) {
            widgetsList.removeAllViews();
        }
        if (shortcutsList != null) {
            shortcutsList.removeAllViews();
        }
        if (widgetsLayout != null) {
            widgetsLayout.setVisibility(View.GONE);
        }
        if (shortcutsLayout != null) {
            shortcutsLayout.setVisibility(View.GONE);
        }
        updateLayoutOffsets(hasVisibleSections());
        updateVisibility();
    }

    /**
     * All conditions must hold. With requestCounter 7 and query "ab", the call (6, "ab") fails
     * because a newer query exists, and (7, "a") fails on both the query match and the length.
     * Phone-number-like text and an unready provider also fail.
     */
    public final boolean isQueryCurrent(int i, String s) {
        return active
                && i == requestCounter
                && TextUtils.equals(query, s)
                && WebSuggestions.provider.isReady()
                && !TextUtils.isEmpty(s)
                && !LauncherUtils3.isValidPhoneNumber(s)
                && s.length() >= 2;
    }

    /**
     * Marks the helper's entries unloaded and empty and bumps its version, all under the helper's
     * lock, then resets the placement cache.
     */
    public final void resetSuggestions() {
        PendingSearchHelper h = getHelper();
        synchronized (h) {
            h.loaded = false;
            h.entries = Collections.EMPTY_LIST;
            h.version++;
        }
        getSuggestionCache().reset();
    }

    /**
     * Returns nothing until the helper has loaded. Contacts and shortcuts each need a workspace, a
     * dock item count other than 2 or 3, and their own toggle. For example, a count of 2 empties
     * the result whatever the toggles say. The entries reference is read under the lock, but
     * filtering runs outside it.
     */
    public final List getMatchingSuggestions(String s) {
        PendingSearchHelper h = getHelper();
        boolean loaded;
        synchronized (h) { loaded = h.loaded; }
        if (!loaded) {
            return Collections.EMPTY_LIST;
        }

        int dockState;
        LauncherHost launcherHost = (LauncherHost) (ComponentContext) context;
        boolean contactsAvailable = launcherHost.getWorkspace() != null
                && (dockState = launcherHost.getWorkspace().getDockItemCount()) != 2
                && dockState != 3
                && contactsEnabled;

        launcherHost = (LauncherHost) (ComponentContext) context;
        boolean shortcutsAvailable = launcherHost.getWorkspace() != null
                && (dockState = launcherHost.getWorkspace().getDockItemCount()) != 2
                && dockState != 3
                && shortcutsEnabled;

        if (!contactsAvailable && !shortcutsAvailable) {
            return Collections.EMPTY_LIST;
        }

        PendingSearchHelper h2 = getHelper();
        List entries;
        synchronized (h2) { entries = h2.entries; }
        return PendingSearchHelper.filterSuggestions(entries, s, contactsAvailable, shortcutsAvailable);
    }

    /**
     * Detaches the prompt view from whatever ViewGroup holds it and clears all prompt state. The
     * notifier fires only if there was a view or the prompt flag was set, so a second call is
     * silent.
     */
    public final void removePrompt() {
        View v = prefixView;
        if (v != null && trackedView == v) {
            trackedView = null;
        }
        boolean hadPrompt = promptShown;
        prefixView = null;
        pendingQuery = null;
        promptShown = false;
        if (v != null) {
            ViewParent p = v.getParent();
            if (p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(v);
            }
        }
        if (v != null || hadPrompt) {
            PromptNotifier.instance.notifyChanged();
        }
    }

    /**
     * Does nothing unless the trimmed query is still current. With web suggestions enabled, the
     * fetch is debounced: each call cancels the previous one and posts a new one 300 ms later, so
     * typing "w", "we", "wea" quickly leaves only "wea" scheduled. Otherwise it may show an opt-in
     * dialog once.
     */
    public final void requestWebSuggestions(int i, String s, boolean z) {
        String trimmed = s == null ? "" : s.trim();
        if (!isQueryCurrent(i, trimmed)) {
            return;
        }
        if (WebSuggestions.isEnabled()) {
            cancelPendingQuery();
            ThreadUtils.postDelayed(pendingRunnable = new ActionRunnable14(this, trimmed, i, z, 3), 300L);
            return;
        }
        SearchEngineViewModel vm = SearchPromptController.getViewModel();
        // No dialog while suggestions are already enabled or the prompt has already been shown.
        if (vm == null || (Boolean) vm.suggestionsEnabled.getValue() || (Boolean) vm.promptShown.getValue()) {
            return;
        }
        Object p = context;
        PromptResultCallback callback = new PromptResultCallback(this, trimmed, i, z);
        SearchEngineViewModel current = SearchPromptController.getViewModel();
        // The view model is fetched and checked again, this time also against a dialog already
        // showing and an unready provider.
        if (current == null
                || SearchPromptController.promptShowing
                || !WebSuggestions.provider.isReady()
                || (Boolean) current.suggestionsEnabled.getValue()
                || (Boolean) current.promptShown.getValue()) {
            return;
        }

        // Unwrap the context chain to find the hosting activity
        Activity activity;
        // An Activity is itself a ContextWrapper, so it is tested inside the wrapper branch. A
        // non-wrapper, including a null base context, ends the loop with null unless it is an
        // Activity.
        while (true) {
            if (!(p instanceof ContextWrapper)) {
                activity = p instanceof Activity ? (Activity) p : null;
                break;
            }
            if (p instanceof Activity) {
                activity = (Activity) p;
                break;
            }
            p = ((ContextWrapper) p).getBaseContext();
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Window window = activity.getWindow();
        // Without a window token the decor view is not attached, and showing a dialog there would
        // fail.
        if (window == null || window.getDecorView().getWindowToken() == null) {
            return;
        }

        // Set before the dialog is built, so an overlapping call is stopped by the check above.
        SearchPromptController.promptShowing = true;
        try {
            current.promptShown.setValue(Boolean.TRUE);
            ThemedDialogBuilder builder = new ThemedDialogBuilder(activity, R.style.Theme_MaterialComponents_DayNight_Dialog);
            View view = LayoutInflater.from(((DialogParams) builder.params).context)
                    .inflate(R.layout.search_suggestions_prompt, null, false);
            SearchPromptController.bindPromptView(view);
            DialogParams params = (DialogParams) builder.params;
            params.view = view;
            builder.background = DrawableLoader.load(params.context, R.drawable.search_suggestions_prompt_bg);
            PromptDismissListener dismissListener = new PromptDismissListener();
            DialogParams params1 = (DialogParams) builder.params;
            params1.onDismissListener = dismissListener;
            // Not cancelable, so the dialog closes through one of its two buttons. Both buttons
            // get the callback carrying the query, counter and flag.
            params1.cancelable = false;
            AppAlertDialog dialog = builder.create();
            view.findViewById(R.id.prompt_enable).setOnClickListener(new PromptButtonListener(current, callback, dialog, 0));
            view.findViewById(R.id.prompt_not_now).setOnClickListener(new PromptButtonListener(current, callback, dialog, 1));
            dialog.show();
        } catch (RuntimeException e) {
            // Any RuntimeException while building or showing the dialog resets both flags, so a
            // later call can try again.
            SearchPromptController.promptShowing = false;
            current.promptShown.setValue(Boolean.FALSE);
        }
    }

    /**
     * Starts a new query generation. A query that extends pendingQuery keeps the prompt and web
     * card: for example, "wea" to "weat" keeps them, and "we" clears them. The label lookup gets
     * the generation id and query, so its result can be checked against newer input.
     */
    public final void onQueryChanged(String s) {
        query = (s == null ? "" : s).trim();
        int id = ++requestCounter;

        AppContainer instance = AppContainer.instance;
        ServiceRegistry2 sl = instance;
        SearchEngineViewModel vm = sl.getService(SearchEngineViewModel.class);
        contactsEnabled = (Boolean) vm.contactsEnabled.getValue();
        shortcutsEnabled = (Boolean) vm.shortcutsEnabled.getValue();

        cancelPendingQuery();
        if (!isPrefixMatch(query)) {
            removePrompt();
            clearWebSuggestions();
        }
        AppLabelRepository repo = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        repo.loadByKey(query, new StatusLine(id, 0, this, query));
    }

    /**
     * False whenever the app grid is not visible, whatever else shows. The web card counts only
     * while webSuggestionsShown is set and the card or its title is visible.
     */
    public final boolean hasVisibleSections() {
        View f = gridContainer;
        if (f == null || f.getVisibility() != View.VISIBLE) {
            return false;
        }
        boolean contactsShown = contactsLayout != null && contactsLayout.getVisibility() == View.VISIBLE;
        boolean webShown = webSuggestionsLayout != null && webSuggestionsLayout.getVisibility() == View.VISIBLE;
        boolean titleShown = webSuggestionsTitle != null && webSuggestionsTitle.getVisibility() == View.VISIBLE;
        boolean webSectionShown = webSuggestionsShown && (webShown || titleShown);
        boolean widgetSectionsShown = (widgetsLayout != null && widgetsLayout.getVisibility() == View.VISIBLE)
                || (shortcutsLayout != null && shortcutsLayout.getVisibility() == View.VISIBLE);
        return contactsShown || widgetSectionsShown || webSectionShown;
    }

    /**
     * Splits the suggestions into widgets and shortcuts and shows each in its own section after
     * contacts. If none are given, both sections are cleared. Rows are first built from cached
     * placements only, and a cache request then follows for widget keys not fully cached.
     */
    public final void showWidgetSuggestions(int i, String s, List list, boolean z) {
        ArrayList widgets = new ArrayList();
        ArrayList shortcuts = new ArrayList();
        for (Object suggestion : list) {
            SearchSuggestion ss = (SearchSuggestion) suggestion;
            if (ss.isWidget()) {
                widgets.add(ss);
            } else {
                shortcuts.add(ss);
            }
        }
        if (widgets.isEmpty() && shortcuts.isEmpty()) {
            clearWidgetSections();
            return;
        }

        addContactsSection();
        int sp = ((BaseActivity) (ComponentContext) context).pageMetrics.getHorizontalInset() / 2;

        if (widgetsLayout == null) {
            LinearLayout layout = new LinearLayout((Context) context);
            layout.setClipChildren(false);
            layout.setClipToPadding(false);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setVisibility(View.GONE);
            widgetsLayout = layout;

            widgetsTitle = createTitleView(R.string.search_widgets);

            LinearLayout list2 = new LinearLayout((Context) context);
            list2.setClipChildren(false);
            list2.setClipToPadding(false);
            list2.setOrientation(LinearLayout.VERTICAL);
            list2.setBackgroundResource(R.drawable.search_web_suggestions_panel_bg);
            widgetsList = list2;
        }
        if (shortcutsLayout == null) {
            LinearLayout layout = new LinearLayout((Context) context);
            layout.setClipChildren(false);
            layout.setClipToPadding(false);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setVisibility(View.GONE);
            shortcutsLayout = layout;

            shortcutsTitle = createTitleView(R.string.search_shortcuts);

            LinearLayout list2 = new LinearLayout((Context) context);
            list2.setClipChildren(false);
            list2.setClipToPadding(false);
            list2.setOrientation(LinearLayout.VERTICAL);
            list2.setBackgroundResource(R.drawable.search_web_suggestions_panel_bg);
            shortcutsList = list2;
        }

        // The insertion index is right after contacts, which is normally at 0, so widgets go to 1
        // and shortcuts right after widgets. The index only matters on first attachment.
        addSection(widgetsLayout, widgetsTitle, widgetsList, suggestionsRoot.indexOfChild(contactsLayout) + 1, sp);
        addSection(shortcutsLayout, shortcutsTitle, shortcutsList, suggestionsRoot.indexOfChild(widgetsLayout) + 1, sp);

        populateRows(widgetsLayout, widgetsList, widgets, null);
        populateRows(shortcutsLayout, shortcutsList, shortcuts, null);

        updateLayoutOffsets(z);
        updateVisibility();
        viewModel.refresh();

        if (widgets.isEmpty()) {
            return;
        }
        ArrayList keys = new ArrayList(widgets.size());
        for (SearchSuggestion ss : (ArrayList<SearchSuggestion>) widgets) {
            keys.add(ToastUtil.buildKey(ss.packageName, ss.className));
        }
        // A quick exit outside the lock. The check is repeated under the lock below, because the
        // cache may have filled in between.
        if (getSuggestionCache().isFullyCached(keys)) {
            return;
        }

        SuggestionLoad load = pendingLoad;
        pendingLoad = null;
        if (load != null) {
            load.run();
        }

        SuggestionCache sc = getSuggestionCache();
        MacDigest updateCallback = new MacDigest(this, i, s, widgets, 8);

        // Drop null, empty and duplicate keys while keeping their order
        List uniqueKeys;
        // Keeps the first occurrence of each key. For example, ["a", "", "a", "b"] becomes ["a",
        // "b"].
        if (keys.isEmpty()) {
            uniqueKeys = Collections.EMPTY_LIST;
        } else {
            HashSet seen = new HashSet();
            ArrayList deduped = new ArrayList(keys.size());
            for (String key : (ArrayList<String>) keys) {
                if (key != null && !key.isEmpty() && seen.add(key)) {
                    deduped.add(key);
                }
            }
            uniqueKeys = deduped;
        }
        SuggestionLoad req = new SuggestionLoad(uniqueKeys, updateCallback);
        boolean needToFlush;
        HashMap immediate;
        synchronized (sc) {
            if (sc.isFullyCached(uniqueKeys)) {
                immediate = sc.getCached(uniqueKeys);
                needToFlush = false;
            } else {
                ((ArrayList) sc.waiters).add(req);
                // Only the request that flips loading to true starts a flush. Later requests just
                // join waiters while loading stays true.
                if (!sc.loading) {
                    sc.loading = true;
                    needToFlush = true;
                } else {
                    needToFlush = false;
                }
                immediate = null;
            }
        }
        // Results already cached are delivered at once, outside the lock.
        if (immediate != null) {
            req.setResult(immediate);
            req.run();
        } else if (needToFlush) {
            // Called after the synchronized block, so the cache lock is not held during the flush.
            sc.flushPending();
        }
        pendingLoad = req;
    }

    /** The revealed board's follow-up (ActionListener 28): the panel shows the sections it holds. */
    public final void run() {
        updateVisibility();
    }

    /** The delayed follow-up (ActionListener 27): as run, the panel shows the sections it holds. */
    public final void onPostDelay() {
        updateVisibility();
    }

    /**
     * Shows the frame when any of the web card, web title, store row, contacts, widgets or
     * shortcuts is visible, and hides it otherwise. The app grid is not part of this check, and
     * setVisibility is called only when the value changes.
     */
    public final void updateVisibility() {
        if (widgetContainer != null) {
            boolean webVisible = webSuggestionsLayout != null && webSuggestionsLayout.getVisibility() == View.VISIBLE;
            boolean titleVisible = webSuggestionsTitle != null && webSuggestionsTitle.getVisibility() == View.VISIBLE;
            boolean suggestions = rootContainer != null && ((LinearLayout) rootContainer.primary).getVisibility() == View.VISIBLE;
            boolean contactsVisible = contactsLayout != null && contactsLayout.getVisibility() == View.VISIBLE;
            boolean shortcutsVisible = false;
            if (widgetsLayout != null && widgetsLayout.getVisibility() == View.VISIBLE
                    || shortcutsLayout != null && shortcutsLayout.getVisibility() == View.VISIBLE) {
                shortcutsVisible = true;
            }

            boolean show = webVisible || titleVisible || suggestions || contactsVisible || shortcutsVisible;
            View panel = widgetContainer;
            int desired = show ? View.VISIBLE : View.GONE;
            if (panel.getVisibility() != desired) {
                panel.setVisibility(desired);
            }
        }
    }

    /**
     * Sizes the frame's row spec from what it shows and shifts it up when only contacts are
     * visible. It returns early until the frame is attached with GridLayoutParams.
     */
    public final void updateLayoutOffsets(boolean z) {
        if (widgetContainer == null || widgetContainer.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = widgetContainer.getLayoutParams();
        if (!(lp instanceof GridLayoutParams)) {
            return;
        }
        GridLayoutParams layoutParams = (GridLayoutParams) lp;
        GridLayoutContainer grid = viewModel;
        // Written to the row spec's width. It is the carousel's row multiplier when z is true, and
        // 0 otherwise.
        int columnCount = z ? grid.getRowCountMultiply() : 0;

        boolean promptOnly = promptShown;
        // A card holding only one child does not count as content.
        boolean webHasContent = webSuggestionsLayout != null && webSuggestionsLayout.getChildCount() > 1;
        boolean widgetsShown = widgetsLayout != null && widgetsLayout.getVisibility() == View.VISIBLE;
        boolean shortcutsShown = shortcutsLayout != null && shortcutsLayout.getVisibility() == View.VISIBLE;

        int baseRows;
        // Base rows are 6 with the prompt. Otherwise they are 5 when z is true or the card has
        // content, and 4 in the remaining case.
        if (z) {
            baseRows = promptOnly ? 6 : 5;
        } else {
            if (promptOnly) {
                baseRows = 6;
            } else if (webHasContent) {
                baseRows = 5;
            } else {
                baseRows = 4;
            }
        }

        int totalRows = baseRows;
        if (widgetsShown) totalRows++;
        if (shortcutsShown) totalRows++;
        // For example, with z false, no prompt, a card of 3 children, widgets shown, shortcuts
        // hidden and a multiplier of 2: (5 + 1) * 2 = 12.
        int rowSpan = grid.getRowCountMultiply() * totalRows;

        if (widgetContainer != null) {
            // The frame moves up by 40% of the row axis's renderingStart only when the app grid is
            // hidden and contacts show a visible, non-empty list. In every other case it is not
            // moved.
            float ty = (gridContainer != null && gridContainer.getVisibility() == View.VISIBLE)
                    || contactsLayout == null
                    || contactsLayout.getVisibility() != View.VISIBLE
                    || contactsList == null
                    || contactsList.getVisibility() != View.VISIBLE
                    || contactsList.getChildCount() <= 0
                    ? 0.0f
                    : -grid.rowAxis.renderingStart * 0.4f;
            // Changes of half a pixel or less are skipped, which avoids redundant redraws.
            if (Math.abs(widgetContainer.getTranslationY() - ty) > 0.5f) {
                widgetContainer.setTranslationY(ty);
            }
        }

        MetricsValues bounds = layoutParams.rowSpec;
        // The layout params are reassigned only when a value changed, so an unchanged layout does
        // not request a relayout.
        if (bounds.width != columnCount || bounds.height != rowSpan) {
            bounds.width = columnCount;
            bounds.height = rowSpan;
            widgetContainer.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
        }
    }

    /**
     * Built on first call. The loader holds the launcher context only through a WeakReference, so
     * the cache does not keep that context alive.
     */
    public final SuggestionCache getSuggestionCache() {
        if (suggestionCache == null) {
            ComponentContext launcher = (ComponentContext) context;
            WeakReference ref = new WeakReference(launcher);
            WeakSuggestionLoader loader = new WeakSuggestionLoader(1, ref);
            SuggestionCache created = new SuggestionCache(0);
            created.cacheMap = new HashMap();
            created.waiters = new ArrayList();
            created.dispatcher = SuggestionCache.DEFAULT_DISPATCHER;
            created.loader = loader;
            suggestionCache = created;
        }
        return suggestionCache;
    }

    /**
     * Handles a tap on a widget or shortcut row, but only while the panel is both resumed and
     * active. It logs the query length and kind, removes a window, passes the launcher's touch
     * state through edit mode, and dispatches an operation carrying the query, target, kind label
     * and class name.
     */
    public static void onSuggestionClicked(
            SearchSuggestionsPanel panel,
            SearchSuggestion suggestion
    ) {
        ComponentContext launcher = (ComponentContext) panel.host;
        if (!panel.resumed || !panel.active) {
            return;
        }
        String q = panel.query;
        if (q == null) {
            q = "";
        }
        // Only the length of the query is logged, not its text.
        logSearchEvent("widget_shortcut_click",
                new AnalyticsParam("query_length", String.valueOf(q.length()), null, null),
                new AnalyticsParam("kind", ConcatHelpers.sourceName(suggestion.kind), null, null));

        LauncherHost host = (LauncherHost) launcher;
        LocalWindowManager wm = (LocalWindowManager) host.getLauncherModel().windowManager;

        wm.removeWindow(new WindowContainerChange(0, 1, -1, null));

        PlayerScope overlay = ((BaseLauncherActivity) host).launcherHost.touchController.touchState;
        EditModeController editMode = (EditModeController) overlay.editMode;

        // Edit mode is started if it is not active, overlay.mode is set to 10, and stopEditMode is
        // then called.
        if (!editMode.active) {
            editMode.beginEditMode();
        }
        overlay.mode = 10;
        editMode.stopEditMode();

        boolean isWidget = suggestion.isWidget();
        StringQuad payload = new StringQuad(
                q,
                suggestion.target,
                isWidget ? "widget" : "shortcut",
                suggestion.className
        );
        OverlayEvent state = new OverlayEvent(100, payload);

        WindowContainerChange op = new WindowContainerChange(8, 6, 1, state);
        ((LocalWindowManager) host.getLauncherModel().windowManager).dispatchOperation(op);
    }

    /**
     * Puts the action entry first, then appends the given parameters in order while dropping null
     * ones, and logs them as one "dna_search_event".
     */
    public static void logSearchEvent(String action, AnalyticsParam... params) {
        ArrayList eventParams = new ArrayList();
        eventParams.add(new AnalyticsParam("action", action, null, null));
        for (AnalyticsParam param : params) {
            if (param != null) {
                eventParams.add(param);
            }
        }
        DefaultHolder3.DEFAULT.logEvent("dna_search_event", (AnalyticsParam[]) eventParams.toArray(new AnalyticsParam[0]));
    }
}
