/*
 * Hosts many small roles in one class: the final kind field, set by each constructor, picks the
 * role, and the generic owner and grid fields hold that role's data. In the occupancy-grid role
 * (kind 1), grid is a Deletable[rows][cols] indexed row first, and owner is a list of items still
 * waiting for a cell. Call canPlace or isAreaFree before placeItem or fillArea, because those two
 * overwrite cells without checking them. The other roles are callbacks that read their
 * collaborators from owner and grid: city search results and errors, a lookup up the view tree,
 * banner revenue reporting, slider layout, a lazily built transport-backend map, and the
 * kind-switched applyResults that turns loaded item lists into UI or repository work. onError,
 * onResult and kinds 13 and 14 drop results whose request is no longer the current one.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.notification.dot.BadgeImageView;
import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdValue;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each instance serves one role only, so calling a method meant for another kind fails on the
 * casts of owner or grid rather than being rejected up front.
 */
public final class GridWrapper implements CellFilter, ListCallback, Consumer3, Terminable, ObjectPredicate, UpdateCallback, BannerAdEventCallback, RootViewBinding, VisibilityCallback, ResultCallback3, StateCallbacks, AuthCallback,
        RunnableTask4, CancelHandle {
    /**
     * Fixed at construction; getRoot, onFailure and applyResults switch on it, and the
     * constructors set 1, 7, 19, 22, 25 or 27 or take it from the caller.
     */
    public final int kind;
    /**
     * In the grid role, an ArrayList of items waiting to be placed (accept2 takes from its head;
     * clearAll and removeItem shrink it); in the callback roles, the object or request key the
     * callback acts for.
     */
    public Object owner;
    /**
     * In the grid role, the Deletable[rows][cols] array, first index row; elsewhere, the
     * collaborator the callback reports to; createBackend also caches its backend map here,
     * starting from null.
     */
    public Object grid;
    /** The postUpdate role (TaskRunnable8 kind 12): the buttons it rebinds and the new selection. */
    public Object target;
    public Object value;

    /**
     * Kind 1 grid with an empty pending list; if rows or cols is not positive, allocateGrid only
     * reports it and grid stays null.
     */
    public GridWrapper(int rows, int cols) {
        this.kind = 1;
        this.owner = new ArrayList();
        allocateGrid(rows, cols);
    }

    /**
     * Inflates the icon-only item layout without attaching it, then checks the nested views in
     * order: row, icon, then the notification card container. id always names the first view still
     * missing, so with the row and icon present but no card container, the reported name is
     * notification_card_container. On success, a kind 27 wrapper holds the root as owner and the
     * badge icon as grid, and getRoot hands back that root.
     */
    public static GridWrapper inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.minimal_app_item_icon_only, viewGroup, false);
        int id = R.id.app_row;
        if (((LinearLayout) ViewFinder2.findViewByIdRecursive(root, R.id.app_row)) != null) {
            id = R.id.icon;
            BadgeImageView view = (BadgeImageView) ViewFinder2.findViewByIdRecursive(root, R.id.icon);
            if (view != null) {
                // The layout's root must be a LinearListContainer for this cast to hold.
                LinearListContainer linearListContainer = (LinearListContainer) root;
                if (((FrameLayout) ViewFinder2.findViewByIdRecursive(root, R.id.notification_card_container)) != null) {
                    return new GridWrapper(linearListContainer, view, false, 27);
                }
                id = R.id.notification_card_container;
            }
        }
        // The caller gets null after the report and must handle it.
        ErrorReporter5.reportMissingView("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void runTask() {
        ((Runnable) this.grid).run();
    }

    @Override
    public final boolean accept2(GridPoint gridPoint) {
        DropHandler dropHandler = (DropHandler) this.grid;
        ArrayList items = (ArrayList) this.owner;
        if (items.isEmpty()) {
            return true;
        }
        Deletable item = (Deletable) items.get(0);
        int spanX = (int) item.getMetaData().spanH;
        GridDragManager drag = (GridDragManager) dropHandler.cache;
        int clampedCol = ClampUtils.clamp(spanX, 0, drag.columns);
        int spanY = (int) item.getMetaData().spanV;
        int maxRow = drag.rows;
        GridWrapper grid = drag.primaryGrid;
        int clampedRow = ClampUtils.clamp(spanY, 0, maxRow);
        int x = gridPoint.x;
        int y = gridPoint.y;
        if (grid.isAreaFree(x, clampedCol, y, clampedRow)) {
            // The item leaves the queue only when its area was free, so a blocked item keeps its
            // place at the head.
            grid.placeItem((Deletable) items.remove(0), gridPoint.x, y);
        }
        return false;
    }

    public final void openAppInfo() {
        // owner is the ComponentName whose package details are opened, using the context from the
        // AppRegistry in grid.
        AppUtils.openAppDetails((Context) ((AppRegistry) this.grid).context, ((ComponentName) this.owner).getPackageName());
    }

    /**
     * Arguments are column start, width, row start, height, and the loop variables follow that
     * order: r walks columns and c walks rows, so cells are read as grid2[c][r]. Any part of the
     * area outside the grid gives false before any cell is read. Example: on a 4-row, 5-column
     * grid, isAreaFree(3, 2, 0, 1) passes the bounds check (3 + 2 = 5) and reads [0][3] and
     * [0][4]. A zero width or height inside the bounds gives true.
     */
    public final boolean isAreaFree(int startCol, int width, int startRow, int height) {
        Deletable[][] grid2 = (Deletable[][]) this.grid;
        if (startCol < 0 || startRow < 0 || startCol + width > getColumnCount() || startRow + height > grid2.length) {
            return false;
        }
        for (int r = startCol; r < startCol + width; r++) {
            for (int c = startRow; c < startRow + height; c++) {
                if (grid2[c][r] != null) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final void onStart() {
        // Initialisation runs first so the Runnable in owner finds the launcher ready.
        LauncherUtils.ensureInitialized();
        ((Runnable) this.owner).run();
    }

    @Override
    public final void end() {
        DockSearchLayout dockSearchLayout = (DockSearchLayout) this.grid;
        // The field is cleared only if it still points at this dialog, so a dialog registered
        // later is left in place.
        if (dockSearchLayout.extraHelper == ((DialogView) this.owner)) {
            dockSearchLayout.extraHelper = null;
        }
    }

    @Override
    public final boolean accept3(Object obj) {
        PageContent content = (PageContent) ((ObservableValue) obj).getValue();
        if (content != null) {
            View view = (View) this.owner;
            ViewGroup container = content.getContainer();
            // Walk up the view hierarchy looking for the page's container
            while (view != null) {
                if (view == container) {
                    ((ValueHolder4) this.grid).value = content;
                    return true;
                }
                ViewParent parent = view.getParent();
                if (!(parent instanceof View)) {
                    return false;
                }
                view = (View) parent;
            }
            return false;
        }
        return false;
    }

    @Override
    public final void onError(String code) {
        // owner is the query this request was made for; comparing it with the view's current query
        // drops failures of searches that have since been replaced.
        final String originQuery = (String) this.owner;
        final CitySearchView searchView = (CitySearchView) this.grid;
        TextView error = searchView.emptyView;

        if (!originQuery.equals(searchView.query)) return;


        // Old results are cleared before the message is shown, so stale rows never sit next to the
        // error text.
        searchView.items.clear();
        searchView.resultsContainer.removeAllViews();


        // Only the exact code "quota" selects the quota message; any other code, null included,
        // shows the general failure text.
        int msg =
                "quota".equals(code)
                        ? R.string.metro_weather_quota
                        : R.string.metro_city_search_failed;

        error.setText(msg);
        error.setVisibility(View.VISIBLE);
    }

    @Override
    public final View getRoot() {
        // Kind 15 returns the dots indicator and kind 27 the root built by inflate; every other
        // kind assumes owner is a LinearLayout.
        switch (this.kind) {
            case 15:
                return (SearchDotsIndicator) this.owner;
            case 27:
                LinearListContainer linearListContainer = (LinearListContainer) this.owner;
                return linearListContainer;
            default:
                return (LinearLayout) this.owner;
        }
    }

    /**
     * Checks whether the item, with its spans clamped to the grid size, fits with its top-left
     * cell at (col, row). The clamped rectangle's position is used as the width and its length as
     * the height, matching isAreaFree's argument order. A null item or null metadata is logged and
     * gives false.
     */
    public final boolean canPlace(Deletable deletable, int col, int row) {
        if (deletable == null || deletable.getMetaData() == null) {
            Logger5.logIssue("canPlace failed: item or meta is null.");
            return false;
        } else {
            LauncherItemEntity meta = deletable.getMetaData();
            GuidePosition dimensions = LauncherUtils5.clampRect(
                    getColumnCount(),
                    ((Deletable[][]) this.grid).length,
                    (int) meta.spanH,
                    (int) meta.spanV
            );
            return isAreaFree(col, dimensions.position, row, dimensions.length);
        }
    }

    /**
     * Keeps the grid's size and empties the pending list and every cell.
     */
    public final void clearAll() {
        ((ArrayList) this.owner).clear();
        for (Deletable[] row : (Deletable[][]) this.grid) {
            Arrays.fill(row, (Object) null);
        }
    }

    /**
     * The list drops its first equal element, while the grid test is by reference, so every cell
     * covered by a multi-cell item is emptied.
     */
    public final void removeItem(Deletable deletable) {
        ((ArrayList) this.owner).remove(deletable);
        for (int row = 0; row < ((Deletable[][]) this.grid).length; row++) {
            for (int col = 0; col < ((Deletable[][]) this.grid)[row].length; col++) {
                if (((Deletable[][]) this.grid)[row][col] == deletable) {
                    ((Deletable[][]) this.grid)[row][col] = null;
                }
            }
        }
    }

    public final int getColumnCount() {
        // Reads row 0 only; allocateGrid and resizeGrid build rectangular arrays, so all rows
        // share this length.
        return ((Deletable[][]) this.grid)[0].length;
    }

    /**
     * Invalid sizes are reported and leave grid unchanged, which in the constructor means null.
     */
    public final void allocateGrid(int rows, int cols) {
        if (rows <= 0 || cols <= 0) {
            ErrorReporter5.reportInvalidArgument(ConcatHelpers.concatIntPair(rows, cols, "GridWrapper created by wrong ", " x "));
            return;
        }
        this.grid = new Deletable[rows][cols];
    }

    /**
     * Looks up a converter by obj's exact runtime class, so a subclass without its own entry
     * counts as unsupported. The converter reads str with owner as context; a null result falls
     * back to obj, which acts both as the type key and as the default value. Unsupported types are
     * reported and give null.
     */
    public final Object convertValue(Object obj, String str) {
        ConverterEntry converter = ((CacheStore) this.grid).codecs.get(obj.getClass());
        if (converter != null) {
            Object value = converter.converter.apply(this.owner, str);
            return value != null ? value : obj;
        }
        Logger3.reportError("Unsupported type: ".concat(obj.getClass().getSimpleName()));
        return null;
    }

    /**
     * Maps a backend name to a newly built factory. On the first call grid is null (the Context
     * constructor leaves it so), and the map is built once from the meta-data of the
     * TransportBackendDiscovery service; 128 is PackageManager.GET_META_DATA. Only String values
     * under keys starting with "backend:" count, and each comma-separated name maps to the class
     * name after that 8-character prefix. Example: "backend:a.B" = "cct, x" maps both "cct" and
     * "x" to "a.B".
     */
    public final CctBackendFactory createBackend(String name) {
        Map objectToImplementationName = (Map) this.grid;
        if (objectToImplementationName == null) {
            Context context = (Context) this.owner;
            BaseBundle bundle = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, (Class<?>) TransportBackendDiscovery.class), 128);
                    if (serviceInfo == null) {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    } else {
                        bundle = serviceInfo.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
            }
            // Missing meta-data caches an empty map, so later calls neither retry the lookup nor
            // find any backend.
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                objectToImplementationName = Collections.EMPTY_MAP;
            } else {
                objectToImplementationName = new HashMap();
                for (String key : bundle.keySet()) {
                    Object obj = bundle.get(key);
                    if ((obj instanceof String) && key.startsWith("backend:")) {
                        // The -1 limit keeps empty pieces such as those in "a,,b,", and the
                        // isEmpty check then drops them, leaving a and b.
                        for (String part : ((String) obj).split(",", -1)) {
                            String trimmed = part.trim();
                            if (!trimmed.isEmpty()) {
                                // If two keys list the same name, the one iterated last wins, and
                                // bundle key order is not defined.
                                objectToImplementationName.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
            }
            // The map is stored only after it is fully built, so later calls skip the
            // PackageManager lookup.
            this.grid = objectToImplementationName;
        }
        String className = (String) objectToImplementationName.get(name);
        CctBackendFactory cctBackendFactory = null;
        // Names absent from the map give null without logging.
        if (className == null) {
            return null;
        }
        try {
            // Needs a no-argument constructor; the reflective failures below are each logged and
            // give null.
            return ((CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]));
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
            return cctBackendFactory;
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return cctBackendFactory;
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return cctBackendFactory;
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
            return cctBackendFactory;
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
            return cctBackendFactory;
        }
    }


    /**
     * Returns null rather than throwing for any out-of-range position; the column is checked
     * against the length of that row.
     */
    public Deletable getItemAt(int col, int row) {

        if (row < 0 ||
                row >= ((Deletable[][]) this.grid).length ||
                col < 0) {
            return null;
        }

        Deletable[] rowArr = ((Deletable[][]) this.grid)[row];

        if (col >= rowArr.length) {
            return null;
        }

        return rowArr[col];
    }

    @Override
    public final void onAdPaid(final AdValue value) {
        final AdSlot adUnit = (AdSlot) this.owner;
        AppUtils2.reportAdRevenue("banner", "page_management_banner", "page_management", adUnit.adUnitId, adUnit.adSource, value, ((BannerAd) this.grid).getResponseInfo());
    }

    @Override
    public final void onResult(Object obj) {
        List<CityLocation> list = (List) obj;
        final String query = (String) this.owner;
        final CitySearchView citySearchView = (CitySearchView) this.grid;
        if (!query.equals(citySearchView.query)) {
            return;
        }

        final TextView textView = citySearchView.emptyView;
        final ArrayList<CityLocation> items = citySearchView.items;
        items.clear();
        final ViewGroup viewGroup = citySearchView.resultsContainer;
        viewGroup.removeAllViews();
        for (CityLocation cityLocation : list) {
            // The 8-row cap applies before any view is built, so items and the visible rows always
            // match.
            if (items.size() >= 8) {
                break;
            } else {
                items.add(cityLocation);
            }
        }
        if (items.isEmpty()) {
            textView.setText(R.string.metro_city_no_results);
            textView.setVisibility(View.VISIBLE);
            return;
        }

        textView.setVisibility(View.GONE);
        int padding = Math.round(citySearchView.dp(16.0F));
        for (final CityLocation city : items) {
            Context context = citySearchView.getContext();
            TextView view = new TextView(context);
            final String name = city.name;
            final String country = city.country;
            StringBuilder sb = new StringBuilder(name);
            final String region = city.admin1;
            if (!region.isEmpty()) {
                sb.append(" · ");
                sb.append(region);
            }
            if (!country.isEmpty()) {
                sb.append(" · ");
                sb.append(country);
            }
            view.setText(sb.toString());
            // The text follows the user's font scale.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
            // Rows take the theme's shadow color.
            view.setTextColor(citySearchView.theme.getShadowColor());
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setPadding(padding, 0, padding, 0);
            view.setSingleLine(true);
            view.setClickable(true);
            // The click action gets the search view and this city, so a tap knows which result was
            // chosen.
            view.setOnClickListener(new CitySearchAction(0, citySearchView, city));
            int rowHeight = Math.round(citySearchView.dp(56.0F));
            // Each row fills the width and is a fixed 56dp high.
            viewGroup.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        }
    }

    @Override
    public final void onSuccess() {
        ((Runnable) this.owner).run();
    }

    /** Kind 18 holds the prompt's error action in grid. */
    @Override
    public final void onFailure() {
        // Any other kind, or kind 18 without an action, ignores the failure.
        if (this.kind == 18 && this.grid != null) {
            ((Runnable) this.grid).run();
        }
    }

    @Override
    public final void onHide() {
    }

    /**
     * Lays out the AlphabetSlider in grid from its current size fractions. Variant 1 (from the
     * GuidePosition in owner) centres the slider vertically, shifted down by half the cluster
     * padding. Variant 0 spans the full height at least MIN_TOUCH_SIZE wide. In both,
     * sliderPosition 0 pins it to the left edge and 2 to the right; other values lay out nothing.
     * Example: a 1000x2000 container, fractions 0.1 and 0.5, padding 40 give 100x1000 at top 520,
     * so position 0 yields layout(0, 520, 100, 1520).
     */
    public final void layoutChild(int containerWidth, int containerHeight, int clusterPadding) {
        AlphabetSlider slider = (AlphabetSlider) this.grid;
        Vec3f fractions = slider.getCurrentVec();

        int childWidth = (int) (containerWidth * fractions.xValue);
        int childHeight = (int) (containerHeight * fractions.yValue);

        // Centres the child in the height, then moves it down by half the padding.
        int topOffset = (containerHeight - childHeight) / 2 + (clusterPadding / 2);

        int variant = ((GuidePosition) this.owner).position;

        if (variant != 0) {
            if (variant == 1) {
                int placement = slider.sliderPosition;

                if (placement == 0) {
                    slider.layout(0, topOffset, childWidth, topOffset + childHeight);
                } else if (placement == 2) {
                    slider.layout(containerWidth - childWidth, topOffset, containerWidth, topOffset + childHeight);
                }
            }
        } else {
            // Keeps the strip wide enough to touch even when the fraction makes it thinner.
            int peekWidth = Math.max(childWidth, SwipeTouchHandler.MIN_TOUCH_SIZE);

            int placement = slider.sliderPosition;

            if (placement == 0) {
                slider.layout(0, 0, peekWidth, containerHeight);
            } else if (placement == 2) {
                slider.layout(containerWidth - peekWidth, 0, containerWidth, containerHeight);
            }
        }
    }

    @Override
    public final void onDismiss() {
        // The dispatcher's primary object is the Context the billing screen opens from.
        BillingNavigator.openBillingManager((android.content.Context) ((TaskDispatcher2) this.grid).primary);
    }

    /**
     * Copies cell references only, so both wrappers share the same items; the copy gets a fresh,
     * empty pending list.
     */
    public final GridWrapper copyGrid() {
        GridWrapper gridWrapper = new GridWrapper(((Deletable[][]) this.grid).length, getColumnCount());
        for (int r = 0; r < ((Deletable[][]) this.grid).length; r++) {
            for (int c = 0; c < ((Deletable[][]) this.grid)[r].length; c++) {
                ((Deletable[][]) gridWrapper.grid)[r][c] = ((Deletable[][]) this.grid)[r][c];
            }
        }
        return gridWrapper;
    }

    public final void postUpdate() {
        // The rebinding runs through ThreadUtils.post, not inside this call.
        ThreadUtils.post(new TaskRunnable8(12, this));
    }

    /**
     * Writes the clamped rectangle without checking that it is free, so it overwrites other items'
     * cells; check canPlace first. Cells outside the array throw ArrayIndexOutOfBoundsException,
     * and the pending list is not touched.
     */
    public final void placeItem(Deletable deletable, int startCol, int startRow) {
        if (deletable == null || deletable.getMetaData() == null) {
            Logger5.logIssue("place failed: item or meta is null.");
            return;
        }
        LauncherItemEntity meta = deletable.getMetaData();
        GuidePosition dimensions = LauncherUtils5.clampRect(
                getColumnCount(),
                ((Deletable[][]) this.grid).length,
                (int) meta.spanH,
                (int) meta.spanV
        );
        fillArea(deletable, startCol, dimensions.position, startRow, dimensions.length);
    }

    /**
     * Column start, width, row start, height, as in isAreaFree; for example, fillArea(item, 1, 2,
     * 0, 3) writes rows 0 to 2 of columns 1 and 2, six cells.
     */
    public final void fillArea(Deletable deletable, int startCol, int width, int startRow, int height) {
        for (int r = startCol; r < startCol + width; r++) {
            for (int c = startRow; c < startRow + height; c++) {
                ((Deletable[][]) this.grid)[c][r] = deletable;
            }
        }
    }

    /** The repositories' hand-over (requestAll) reaches applyResults. */
    @Override
    public final void onResult(List list) {
        applyResults(list);
    }

    @Override
    public final void applyResults(List list) {
        switch (this.kind) {
            // Builds a picker request for the entity in owner, with a copy of the list (none for a
            // null list) as its items, and dispatches it through the launcher model's window
            // manager.
            case 2: {
                TaskDispatcher2 dispatcher = (TaskDispatcher2) this.grid;
                ComponentContext context = (ComponentContext) dispatcher.secondary;
                LauncherItemEntity meta = (LauncherItemEntity) this.owner;
                BatchActionData record = new BatchActionData();
                record.mode = 0;
                record.ownerId = meta.id;
                record.ownerLabel = meta.packageLabel;
                record.pickerTitle = ((BaseActivity) context).getString(com.lanravik.launcher.R.string.select_apps_for_holo);
                BaseActivity baseActivity = (BaseActivity) context;
                record.title = baseActivity.getString(com.lanravik.launcher.R.string.holo_apps);
                record.reorderTitle = ((BaseActivity) context).getString(com.lanravik.launcher.R.string.reorder_holo_apps);
                record.color = LauncherPrefs.getThemeColor();
                record.items = new ArrayList();
                if (list != null) {
                    record.items.addAll(list);
                }
                BaseLauncherActivity launcher = (BaseLauncherActivity) context;
                LocalWindowManager windowManager = (LocalWindowManager) launcher.getLauncherModel().windowManager;
                WindowContainerChange change = new WindowContainerChange(16, 10001, 1, new OverlayEvent(0, record));
                windowManager.dispatchOperation(change);
                break;
            }
            case 4: {
                // A non-empty list continues with a container lookup keyed by its first entity's
                // id, handing this on to a CountTask; an empty or null list posts the settings
                // page's follow-up instead.
                if (list != null && !list.isEmpty()) {
                    LauncherItemEntity meta = (LauncherItemEntity) list.get(0);
                    ((HomeMetadataRepository) this.owner).loadByContainer(
                            meta.id,
                            new CountTask(24, 
                            this
                    ));
                    break;
                } else {
                    HoloSettingsPage page = (HoloSettingsPage) ((CollapsingHeaderBridge) this.grid).target;
                    AtomicBoolean flag = HoloSettingsPage.PENDING_RESTORE;
                    ThreadUtils.post(new TaskRunnable(28, page, null));
                    break;
                }
            }
            case 5: {
                TaggedHolder2 taggedHolder2 = (TaggedHolder2) this.grid;
                Object lock = ((DockSearchLayout) taggedHolder2.secondary).stateLock;
                // Cache writes hold the layout's state lock; if the layout is destroyed, the
                // method returns before both the cache write and the wheel update.
                synchronized (lock) {
                    if (((DockSearchLayout) taggedHolder2.secondary).destroyed2) {
                        return;
                    }

                    if (list != null) {
                        for (LauncherItemEntity entry : (List<LauncherItemEntity>) list) {
                            if (entry != null) {
                                ((DockSearchLayout) taggedHolder2.secondary).entryCache.put(
                                        ((LauncherItemEntity) this.owner).id,
                                        entry
                                );
                            }
                        }
                    }
                }

                taggedHolder2 = (TaggedHolder2) this.grid;
                // The wheel update runs outside the lock with the holder's size and the full list.
                DockSearchLayout.updateWheelItems(((DockSearchLayout) taggedHolder2.secondary), taggedHolder2.size, list);
                break;
            }
            case 8: {
                StoreResult holder3 = (StoreResult) this.grid;
                MinimalWidgetPanel panel = (MinimalWidgetPanel) holder3.owner;
                List changed = (List) holder3.payload;
                ArrayList requestedPkgs = (ArrayList) this.owner;
                List<LauncherAppItem> ordered;
                // Orders the loaded apps by the package list in owner: the first app per package
                // wins, and unmatched packages are dropped. Example: requested b, a, c and loaded
                // a, b, b2 (b2 with package b) give b, a. An empty or null input on either side
                // gives an empty list.
                if (list != null && !list.isEmpty() && !requestedPkgs.isEmpty()) {
                    Map<String, LauncherAppItem> pkgToApp = new HashMap<>();

                    for (LauncherAppItem item : (List<LauncherAppItem>) list) {
                        String pkg = item.pkg;
                        if (!TextUtils.isEmpty(pkg) && !pkgToApp.containsKey(pkg)) {
                            pkgToApp.put(pkg, item);
                        }
                    }

                    ordered = new ArrayList<>();

                    for (String pkg : (List<String>) requestedPkgs) {
                        LauncherAppItem found = pkgToApp.get(pkg);
                        if (found != null) {
                            ordered.add(found);
                        }
                    }
                } else {
                    ordered = Collections.emptyList();
                }

                boolean flagChanged = holder3.flag;
                int panelId = holder3.index;

                // The panel update is posted together with the holder's changed list, index and
                // flag.
                ThreadUtils.post(new DispatchTask4(panel, panelId, changed, ordered, flagChanged, 1));
                break;
            }
            case 9: {
                Set<String> pkgSet = new HashSet<>();
                // list is iterated without a null check, so this kind needs a non-null list.
                for (LauncherAppItem item : (List<LauncherAppItem>) list) {
                    String pkg = item.pkg;
                    if (!TextUtils.isEmpty(pkg)) {
                        pkgSet.add(pkg);
                    }
                }
                List resolved = new ArrayList();
                // Keeps the entities in owner whose package was loaded, in owner's order, and
                // hands them to the dispatcher in grid.
                for (LauncherItemEntity meta : (List<LauncherItemEntity>) this.owner) {
                    if (pkgSet.contains(meta.getPackageName())) {
                        resolved.add(meta);
                    }
                }
                ((TaskDispatcher2) this.grid).applyResults(resolved);
                break;
            }
            case 13: {
                TaskDispatcher2 waveDispatch = (TaskDispatcher2) this.grid;
                DialogBuilderHolder waveHolder = (DialogBuilderHolder) waveDispatch.secondary;
                // Results for an icon request that is no longer current are dropped.
                if (((IconShapePickerFragment) waveHolder.target).isCurrentRequest(waveHolder.quality)) {
                    List inputList = (ArrayList) this.owner;
                    List<LauncherAppItem> finalList;
                    if (list != null && !list.isEmpty() && !inputList.isEmpty()) {
                        Map<String, LauncherAppItem> urlToApp = new HashMap<>();
                        for (LauncherAppItem item : (List<LauncherAppItem>) list) {
                            if (item != null && !TextUtils.isEmpty(item.getPackageName())) {
                                // Unlike kind 8, a later app with the same package replaces the
                                // earlier one.
                                urlToApp.put(item.getPackageName(), item);
                            }
                        }
                        finalList = new ArrayList<>();
                        Set<String> seenUrls = new HashSet<>();
                        for (String url : (List<String>) inputList) {
                            // seen.add makes repeated packages in the input count once.
                            if (!TextUtils.isEmpty(url) && seenUrls.add(url)) {
                                LauncherAppItem matched = urlToApp.get(url);
                                if (matched != null) {
                                    finalList.add(matched);
                                }
                            }
                        }
                    } else {
                        finalList = Collections.emptyList();
                    }
                    // With 8 or more matches the list goes straight to the fragment; shorter lists
                    // go to loadIconPreviews with the database from the dispatcher.
                    if (finalList.size() >= 8) {
                        ((IconShapePickerFragment) waveHolder.target).deliverIconList(waveHolder.quality, finalList);
                    } else {
                        IconShapePickerFragment.loadIconPreviews(
                                (IconShapePickerFragment) waveHolder.target,
                                waveHolder.quality,
                                finalList,
                                (LauncherDatabase) waveDispatch.primary
                        );
                    }
                }
                break;
            }
            case 14: {
                TaskDispatcher2 dispatch = (TaskDispatcher2) this.grid;
                DialogBuilderHolder holder = (DialogBuilderHolder) dispatch.secondary;
                // Same resolve-and-dedupe steps as kind 13, checked against the page's current
                // load.
                if (((IconThemePage) holder.target).isCurrentLoad(holder.quality)) {
                    List inputList = (ArrayList) this.owner;
                    List<LauncherAppItem> resolvedList;
                    if (list != null && !list.isEmpty() && !inputList.isEmpty()) {
                        Map<String, LauncherAppItem> urlToApp = new HashMap<>();
                        for (LauncherAppItem item : (List<LauncherAppItem>) list) {
                            if (item != null && !TextUtils.isEmpty(item.getPackageName())) {
                                urlToApp.put(item.getPackageName(), item);
                            }
                        }
                        resolvedList = new ArrayList<>();
                        Set<String> seen = new HashSet<>();
                        for (String url : (List<String>) inputList) {
                            if (!TextUtils.isEmpty(url) && seen.add(url)) {
                                LauncherAppItem match = urlToApp.get(url);
                                if (match != null) {
                                    resolvedList.add(match);
                                }
                            }
                        }
                    } else {
                        resolvedList = Collections.emptyList();
                    }
                    // The threshold here is 10 matches; below it the partial list and the database
                    // go to queryRecentIcons.
                    if (resolvedList.size() >= 10) {
                        ((IconThemePage) holder.target).publishRecentIcons(holder.quality, resolvedList);
                    } else {
                        IconThemePage.queryRecentIcons(
                                (IconThemePage) holder.target,
                                holder.quality,
                                resolvedList,
                                (LauncherDatabase) dispatch.primary
                        );
                    }
                }
                break;
            }
            case 17:
                ((ListCallback) this.owner).applyResults(
                        AppLabelRepository.filterValid((AppLabelRepository) this.grid, list)
                );
                break;
            case 21: {
                LaunchTracker tracker = (LaunchTracker) this.grid;
                String owner = (String) tracker.first;
                // The insertion-ordered set puts the tracker's own package first and drops
                // repeated packages.
                Set<String> targets = new LinkedHashSet<>();
                if (!TextUtils.isEmpty(owner)) {
                    targets.add(owner);
                }
                if (list != null && !list.isEmpty()) {
                    for (LauncherItemEntity meta : (List<LauncherItemEntity>) list) {
                        if (meta == null) continue;
                        String pkg = meta.getPackageName();
                        if (!TextUtils.isEmpty(pkg)) {
                            targets.add(pkg);
                        }
                    }
                }
                TaskRunnable5 onFinish = new TaskRunnable5(this, list, targets, 5);
                // An empty list runs the finish step at once; otherwise it runs through the
                // ImageLoader once saving is done.
                if (list.isEmpty()) {
                    onFinish.run();
                } else {
                    HomeMetadataRepository repo = (HomeMetadataRepository) tracker.source;
                    // The repository saves a copy, so later changes to the caller's list don't
                    // reach the save.
                    List copy = new ArrayList(list);
                    ImageLoader saver = new ImageLoader(10, onFinish);
                    repo.saveAllAsync(copy, saver);
                }
                break;
            }
            default:
                ThreadUtils.post(new ActionRunnable6(24, this, list));
                break;
        }
    }

    /**
     * Does nothing when the size already matches. Otherwise it keeps the top-left overlap: cells
     * past the new bounds are lost and new cells start null. Example: 4x5 to 3x6 copies rows 0 to
     * 2 with five columns each, leaves column 5 null and drops row 3. Items that are cut off stay
     * in the pending list.
     */
    public final void resizeGrid(int newRowCount, int newColumnCount) {
        if(((Deletable[][]) this.grid).length != newRowCount || getColumnCount() != newColumnCount) {
            Deletable[][] current = (Deletable[][]) this.grid;
            if (current == null || current.length == 0 || current[0] == null) {
                Logger3.reportError("Original array must not be null or empty");
            } else if (newRowCount > 0 && newColumnCount > 0) {
                int originalRows = current.length;
                // Creates the new array with the old element type, read by reflection, so the cast
                // back to Deletable[][] holds.
                Object[][] resized = (Object[][]) Array.newInstance(current.getClass().getComponentType().getComponentType(), newRowCount, newColumnCount);
                int rowsToCopy = Math.min(originalRows, newRowCount);

                for(int row = 0; row < rowsToCopy; ++row) {
                    Deletable[] originalRow = current[row];
                    if (originalRow != null) {
                        int colsToCopy = Math.min(originalRow.length, newColumnCount);
                        if (colsToCopy > 0) {
                            System.arraycopy(originalRow, 0, resized[row], 0, colsToCopy);
                        }
                    }
                }
                this.grid = ((Deletable[][]) resized);
            } else {
                // Non-positive sizes are reported and leave grid as it was.
                Logger3.reportError("newRows and newCols must be > 0");
            }
        }
    }

    /**
     * Visits in row order and includes empty cells; an item covering several cells is visited once
     * per cell, with the column passed before the row.
     */
    public final void forEachCell(Grid visitor) {
        for (int row = 0; row < ((Deletable[][]) this.grid).length; row++) {
            for (int col = 0; col < ((Deletable[][]) this.grid)[row].length; col++) {
                visitor.recordDistance(((Deletable[][]) this.grid)[row][col], col, row);
            }
        }
    }

    /**
     * General-purpose roles, which get both collaborators from the caller.
     */
    public GridWrapper(int kind, Object grid, Object owner) {
        this.kind = kind;
        this.grid = grid;
        this.owner = owner;
    }

    /**
     * Same fields, with owner first in the argument list; used by inflate for kind 27.
     */
    public GridWrapper(Object owner, Object grid, boolean z, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.grid = grid;
    }

    /**
     * Kind 19 keeps the slider in grid and leaves owner null.
     */
    public GridWrapper(Slider2 slider) {
        this.kind = 19;
        this.grid = slider;
    }

    public GridWrapper() {
        this.kind = 25;
    }

    /**
     * A null grid makes the first createBackend call build the backend map from this Context.
     */
    public GridWrapper(Context context) {
        this.kind = 22;
        this.grid = null;
        this.owner = context;
    }

    /**
     * Kind 7 matches accept3: owner is the view to locate and grid receives the matching page.
     */
    public GridWrapper(ReturnAnimationController controller, View view, ValueHolder4 holder) {
        this.kind = 7;
        this.owner = view;
        this.grid = holder;
    }

    @Override
    public final void accept(Object obj) {
        LauncherItemEntity meta = (LauncherItemEntity) obj;
        ValueHolder4 result = new ValueHolder4(0);
        AppLabelRepository appLabelRepository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        appLabelRepository.loadAt(100, new ResourceHolder(this, meta, result, 27));
    }
}
