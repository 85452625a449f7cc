/*
 * Bundles many small, unrelated helpers in one class: four untyped slots, first to fourth, hold
 * whatever the chosen constructor stored, and kind records which constructor ran. Each method
 * casts the slots to the types it expects, so it works only on an instance whose slots hold those
 * types; otherwise the cast or the following call throws. Methods in a group share slots: the
 * countdown methods share a lock object, a main-thread Handler and a current and a queued entry;
 * the window methods share a WindowManager and a stack of window views; the fragment methods share
 * an added list and a tag-keyed map; the change-tracking methods compare an initial and a current
 * map over a fixed key list. Other methods wrap action-mode callbacks, drive the search panels,
 * refresh app categories, check HMAC parameters, draw a ripple and read emoji metadata.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.core.internal.view.SupportMenuItem;

import androidx.core.internal.view.SupportMenu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithDesc;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSingleLineSwitch;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements four unrelated callback interfaces. Each interface method reads the slots in its own
 * way, so an instance is only meaningful as the listener, predicate, root provider or value
 * provider its constructor prepared it for.
 */
public final class GridLayoutResult implements EntitlementListener, ObjectPredicate, RootViewProvider, ValueProvider {
    /**
     * Like the other three slots, this field has no fixed type; the constructor that ran decides
     * what it holds, and it stays null when that constructor leaves it unset.
     */
    public        Object   fourth;
    public        Object   second;
    public        Object   third;
    /**
     * Fixed at construction. getRoot switches on it, and the int constructor uses it to decide
     * which slots to fill.
     */
    public final  int      kind;
    public        Object   first;
    /**
     * Created on the first getInstance call as a kind 22 instance; every later call returns the
     * same object.
     */
    public  static GridLayoutResult instance;

    /**
     * The first slot must hold the framework ActionMode.Callback and the second a Context, as in
     * the kind 23 constructor. The host is wrapped by getActionModeWrapper, which reuses one
     * wrapper per host, but the menu item gets a new MenuItemWrapperICS on every click.
     */
    public final boolean dispatchActionItem(ActionModeBase actionBarHost, MenuItem menuItem) {
        return ((ActionMode.Callback)this.first).onActionItemClicked(this.getActionModeWrapper(actionBarHost), new MenuItemWrapperICS((Context)this.second, (SupportMenuItem)menuItem));
    }

    /**
     * A non-empty query hides the suggestion title and grid and hands the text to the suggestions
     * panel. A null or empty query restores the suggestion view and resets the panel's query state
     * and every result section.
     */
    public final void applySearchQuery(String s) {
        SearchSuggestionsPanel searchSuggestionsPanel = (SearchSuggestionsPanel)this.third;
        SearchSuggestionPanel searchController = (SearchSuggestionPanel)this.fourth;
        if(s != null && !TextUtils.isEmpty((CharSequence)s)) {
            searchController.titleLabel.setVisibility(View.GONE);
            searchController.suggestionGrid.setVisibility(View.GONE);
            // The title container may be absent. The focus view is cleared and the grid
            // invalidated only when the container goes from shown to hidden, so repeated
            // keystrokes do not invalidate the grid again.
            if(searchController.titleContainer != null && searchController.titleContainer.getVisibility() != View.GONE) {
                searchController.focusView = null;
                searchController.titleContainer.setVisibility(View.GONE);
                searchController.grid.invalidateGrid();
            }
            searchSuggestionsPanel.onQueryChanged(s);
        }
        else {
            ((SearchTitleBinder)this.second).titleLabel.setText(R.string.search_suggestions);
            searchController.titleLabel.setVisibility(View.VISIBLE);
            searchController.suggestionGrid.setVisibility(View.VISIBLE);
            searchController.refreshSuggestionView();
            // requestCounter is raised before the pending query is cancelled and the sections are
            // cleared.
            ++searchSuggestionsPanel.requestCounter;
            searchSuggestionsPanel.cancelPendingQuery();
            searchSuggestionsPanel.removePrompt();
            searchSuggestionsPanel.gridContainer.setVisibility(View.GONE);
            searchSuggestionsPanel.clearWebSuggestions();
            searchSuggestionsPanel.hideWidgetsSection();
            searchSuggestionsPanel.clearAllSections();
            searchSuggestionsPanel.clearWidgetSections();
        }
    }

    /**
     * A null info is ignored. Otherwise the suggestions are reset, the active query, if any, is
     * run again, and a pending entry for the same package makes the search controller run.
     */
    public final void onAppRemoved(LauncherActivityInfo launcherActivityInfo) {
        if(launcherActivityInfo != null) {
            // The search panel keeps hidden apps by package name (as SharedState.removeSearchApp removes them).
            String displayName = launcherActivityInfo.getComponentName().getPackageName();
            SearchSuggestionsPanel searchSuggestionsPanel = (SearchSuggestionsPanel)this.third;
            searchSuggestionsPanel.resetSuggestions();
            // Because of short-circuiting, hiddenKeys.remove runs only for a non-empty package
            // name. Example: query "ma" and the package was hidden, so it is removed and the query
            // reruns as is. Query "ma" and the package was not hidden, so the else branch clears
            // the widget sections first and then reruns. An empty query does neither, even when
            // the remove succeeded.
            if(!TextUtils.isEmpty((CharSequence)displayName) && searchSuggestionsPanel.hiddenKeys.remove(displayName) && !TextUtils.isEmpty((CharSequence)searchSuggestionsPanel.query)) {
                searchSuggestionsPanel.onQueryChanged(searchSuggestionsPanel.query);
            }
            else if(!TextUtils.isEmpty(searchSuggestionsPanel.query)) {
                searchSuggestionsPanel.clearWidgetSections();
                searchSuggestionsPanel.onQueryChanged(searchSuggestionsPanel.query);
            }

            SearchSuggestionPanel searchController = (SearchSuggestionPanel)this.fourth;
            // getClass() on the panel throws a NullPointerException if the fourth slot is null,
            // before pendingItems is touched.
            searchController.getClass();
            // As above, the remove runs only for a non-empty name, and run() follows only when an
            // entry was actually taken out.
            if(!TextUtils.isEmpty((CharSequence)displayName) && searchController.pendingItems.remove(displayName)) {
                searchController.run();
            }
        }
    }

    /**
     * The fourth slot caches one MenuWrapper per framework Menu, so repeated prepare calls for the
     * same menu pass the callback the same wrapper object.
     */
    public final boolean prepareActionMode(ActionModeBase actionBarHost, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback)this.first;
        WrappedActionMode actionModeWrapper = this.getActionModeWrapper(actionBarHost);
        SimpleMap simpleMap = (SimpleMap)this.fourth;
        Menu menuWrapper = (Menu)simpleMap.get(menu);
        if(menuWrapper == null) {
            menuWrapper = new MenuWrapper((Context)this.second, (SupportMenu)menu);
            simpleMap.put(menu, menuWrapper);
        }

        return callback.onPrepareActionMode(actionModeWrapper, menuWrapper);
    }

    /**
     * The first slot lists the request keys in order, and the second maps each key to its
     * LauncherAppItem list. A null category map ends the request: every item is counted as done.
     * Otherwise each item either finishes at once or gets an async category fetch, and the shared
     * holder is told when the request is done.
     */
    public final void refreshCategories(LinkedHashMap linkedHashMap, Logger2 logger5) {
        if(linkedHashMap == null) {
            Iterator keyIterator = ((List)this.first).iterator();

            while(keyIterator.hasNext()) {
                String key = (String)keyIterator.next();
                // Keys with no item list are skipped in both branches, so they neither add
                // progress nor count toward the remaining total.
                List items = (List)((HashMap)this.second).get(key);
                if(items == null) {
                    continue;
                }

                Iterator itemIterator = items.iterator();

                // Progress rises by one for each item, so the repository's completed count stays
                // in step with the item count even though no category was fetched.
                while(itemIterator.hasNext()) {
                    LauncherAppItem item = (LauncherAppItem)itemIterator.next();
                    ((AppLabelRepository)this.fourth).completedCount.incrementAndGet();
                    ((AppLabelRepository)this.fourth).updateProgress();
                }
            }

            // The flag, the choice of stored logger and the done call are made under the holder's
            // monitor, so they happen as one step with respect to other code that locks the same
            // holder.
            SharedStateHolder holder = (SharedStateHolder)this.third;
            synchronized(holder) {
                ((AtomicBoolean)holder.tertiary).set(true);
                // The stored outcome is replaced when the current one has code 1 or the new one
                // has code 3. Any other combination keeps the current logger.
                if(((Logger2)holder.quinary).code == 1) {
                    holder.quinary = logger5;
                } else if(logger5.code == 3) {
                    holder.quinary = logger5;
                }

                holder.onCategoryRequestDone();
            }

        } else {
            // Taken once, so every item finished in this call gets the same updatedAt value and
            // the fetch callbacks get the same timestamp.
            long now = System.currentTimeMillis();
            ArrayList pendingItems = new ArrayList();
            Iterator keyIterator = ((List)this.first).iterator();

            while(keyIterator.hasNext()) {
                String key = (String)keyIterator.next();
                List items = (List)((HashMap)this.second).get(key);
                if(items != null) {
                    pendingItems.addAll(items);
                }
            }

            // With no items at all, nothing would ever count down to zero, so the done call is
            // made here directly.
            if(pendingItems.isEmpty()) {
                ((SharedStateHolder)this.third).onCategoryRequestDone();
            } else {
                // Set to the total item count across all keys before any item is handled. Example:
                // keys a with 2 items and b with 1 start the counter at 3, and only the third
                // decrement reaches zero.
                AtomicInteger remaining = new AtomicInteger(pendingItems.size());
                Iterator categoryIterator = ((List)this.first).iterator();

                while(categoryIterator.hasNext()) {
                    String key = (String)categoryIterator.next();
                    // A key missing from the category map yields null. That matches neither rule
                    // below, so null goes to toDisplayCategory unchanged.
                    String category = (String)linkedHashMap.get(key);
                    // Normalise the raw store category before mapping it to a display category.
                    if(TextUtils.equals(category, "UNKNOWN")) {
                        category = "";
                    } else if(!TextUtils.isEmpty(category) && category.toLowerCase(Locale.ROOT).contains("game")) {
                        category = "GAMES";
                    }

                    Pair2 displayCategory = AppCategories.toDisplayCategory(CoreApplication.instance, category);
                    List items = (List)((HashMap)this.second).get(key);
                    if(items != null) {
                        Iterator itemIterator = items.iterator();

                        while(itemIterator.hasNext()) {
                            LauncherAppItem item = (LauncherAppItem)itemIterator.next();
                            // An empty display name means there is nothing to fetch: the item is
                            // stamped, refreshed without a category and counted here, and the item
                            // that brings the counter to zero triggers the done call.
                            if(TextUtils.isEmpty((CharSequence)displayCategory.first)) {
                                item.updatedAt = now;
                                ((AppLabelRepository)this.fourth).refreshAsync(item, null);
                                ((AppLabelRepository)this.fourth).completedCount.incrementAndGet();
                                ((AppLabelRepository)this.fourth).updateProgress();
                                SharedStateHolder holder = (SharedStateHolder)this.third;
                                if(remaining.decrementAndGet() == 0) {
                                    holder.onCategoryRequestDone();
                                }
                            } else {
                                // The callback gets this instance, the item, the shared timestamp
                                // and the shared counter, and the fetch task is posted to run on
                                // the main thread.
                                AppCategoryStore categoryStore = (AppCategoryStore)ServiceLocator2.get(AppCategoryStore.class, true);
                                CategoryFetchCallback categoryFetchCallback = new CategoryFetchCallback();
                                categoryFetchCallback.owner = this;
                                categoryFetchCallback.item = item;
                                categoryFetchCallback.timestamp = now;
                                categoryFetchCallback.remaining = remaining;
                                AsyncDataStore.runOnMainThread(new TaskRunner2(categoryStore, displayCategory, null, categoryFetchCallback, 2));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the slots by kind and leaves the rest null. Kind 14 makes the four paints drawRipple
     * uses. Kind 20 makes four empty maps. Kind 22 makes the lock object and main-thread Handler
     * of the countdown methods. Kind 25 makes two CompactMaps and two sparse arrays. Any other
     * kind makes the fragment store's list and two maps.
     */
    public GridLayoutResult(int kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                {
                    Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    this.first = fillPaint;
                    Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    this.second = strokePaint;
                    Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    this.third = glowPaint;
                    Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    this.fourth = shadowPaint;
                    fillPaint.setStyle(Paint.Style.FILL);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setStrokeWidth(2.0F);
                    // The gradients are centred on the origin because drawRipple translates the
                    // canvas to the ripple centre first. Radii 23 and 21 are the same radii it
                    // uses to draw the glow and shadow circles.
                    int[] glowColors = {1509949439, 1509949439, 16777215};
                    float[] glowStops = {0.0F, 0.65217394F, 1.0F};
                    Shader.TileMode mode = Shader.TileMode.CLAMP;
                    glowPaint.setShader(new RadialGradient(0.0F, 0.0F, 23.0F, glowColors, glowStops, mode));
                    int[] shadowColors = {1191182336, 1191182336, 0};
                    shadowPaint.setShader(new RadialGradient(0.0F, 0.0F, 21.0F, shadowColors, new float[]{0.0F, 0.5714286F, 1.0F},
                            mode));
                    return;
                }
            case 20:
                this.first = new HashMap();
                this.second = new HashMap();
                this.third = new HashMap();
                this.fourth = new HashMap();
                return;
            case 22:
                {
                    this.first = new Object();
                    Looper mainLooper = Looper.getMainLooper();
                    // The callback gets this instance and receives the delayed dismiss messages
                    // that scheduleDismiss posts on this Handler.
                    MessageCallback callback = new MessageCallback(2, this);
                    this.second = new Handler(mainLooper, callback);
                    return;
                }
            case 25:
                // No method shown here reads the kind 25 slots.
                this.first = new CompactMap(0);
                this.second = new SparseArray();
                this.third = new androidx.collection.LongSparseArray();
                this.fourth = new CompactMap(0);
                return;
            // fourth stays null here. removeActive casts it to FragmentRetainer when a fragment is
            // removing, so a retainer must be stored before then.
            default:
                this.first = new ArrayList();
                this.second = new HashMap();
                this.third = new HashMap();
                return;
        }
    }

    /**
     * Tears down search: the ad provider's lifecycle is cleared, the suggestion view is removed,
     * and the panel is made inactive, with its pending work cancelled and its query and every
     * section cleared.
     */
    public final void resetSearch() {
        // fourth is the SearchSuggestionPanel (SearchBarWidget builds it); these two steps are its onDetach.
        SearchSuggestionPanel searchController = (SearchSuggestionPanel)this.fourth;
        // Throws a NullPointerException early if the fourth slot is empty.
        searchController.getClass();
        NativeSearchAdProvider.INSTANCE.setLifecycle(null);
        searchController.removeSuggestionView();
        SearchSuggestionsPanel searchSuggestionsPanel = (SearchSuggestionsPanel)this.third;
        searchSuggestionsPanel.active = false;
        // Each pending object is taken out of its field before it is cancelled or released, so the
        // panel no longer refers to it once this runs.
        QueryJob pendingCallback = searchSuggestionsPanel.pendingTask;
        searchSuggestionsPanel.pendingTask = null;
        if(pendingCallback != null) {
            pendingCallback.cancel();
        }

        PendingLoad pendingRequest = searchSuggestionsPanel.sourceLoad;
        searchSuggestionsPanel.sourceLoad = null;
        if(pendingRequest != null) {
            pendingRequest.release();
        }

        ++ searchSuggestionsPanel.requestCounter;
        // The query is cleared here. onAppRemoved reads query to decide whether to search again,
        // so after a reset a removed app no longer triggers a new search.
        searchSuggestionsPanel.query = null;
        searchSuggestionsPanel.cancelPendingQuery();
        SuggestionDebouncer.instance.cancel();
        searchSuggestionsPanel.removePrompt();
        searchSuggestionsPanel.clearWebSuggestions();
        searchSuggestionsPanel.clearAllSections();
        searchSuggestionsPanel.clearWidgetSections();
    }

    /**
     * Locks the kind 22 lock object. Only the current entry can be paused, and pausing twice has
     * no effect. Its delayed dismiss message is dropped by using the entry as the token, which
     * matches the obj of the message scheduleDismiss posted.
     */
    public final void pauseCountdown(CountdownTarget countdownTarget) {
        synchronized(this.first) {
            if(this.isCurrentTarget(countdownTarget)) {
                CountdownEntry entry = (CountdownEntry)this.third;
                if(!entry.paused) {
                    entry.paused = true;
                    ((Handler)this.second).removeCallbacksAndMessages(entry);
                }
            }
        }
    }

    /**
     * Resuming schedules a dismiss with the entry's full duration; the time already spent before
     * the pause is not subtracted.
     */
    public final void resumeCountdown(CountdownTarget countdownTarget) {
        synchronized(this.first) {
            if(this.isCurrentTarget(countdownTarget)) {
                CountdownEntry entry = (CountdownEntry)this.third;
                if(entry.paused) {
                    entry.paused = false;
                    this.scheduleDismiss(entry);
                }
            }
        }
    }

    /**
     * Posts a what=0 message carrying the entry on the countdown Handler. Duration -2 schedules
     * nothing. -1 becomes 1500 ms. 0 or any other negative becomes 2750 ms. A positive value is
     * used as it is. Example: duration -7 gives 2750 ms.
     */
    public final void scheduleDismiss(CountdownEntry countdownEntry) {
        Handler handler = (Handler)this.second;
        int duration = countdownEntry.duration;
        if(duration == -2) {
            return;
        }

        if(duration <= 0) {
            if(duration == -1) {
                duration = 1500;
            } else {
                duration = 2750;
            }
        }

        // Earlier messages for this entry are removed first, so at most one dismiss message is
        // pending for it.
        handler.removeCallbacksAndMessages(countdownEntry);
        Message message = Message.obtain(handler, 0, countdownEntry);
        handler.sendMessageDelayed(message, (long)duration);
    }

    /**
     * Returns the bundle previously stored under the key, or null. Passing null removes the key
     * instead of storing a null value.
     */
    public final Bundle putBundle(String key, Bundle bundle) {
        HashMap savedState = (HashMap)this.third;
        if(bundle != null) {
            return (Bundle)savedState.put(key, bundle);
        } else {
            return (Bundle)savedState.remove(key);
        }
    }

    /**
     * The UndoBar is built once, on first use, from the desktop's accent and theme values, with a
     * CleanupRunnable of type 1 bound to this instance. Font weights are applied on every call.
     */
    public final void attachSuggestionsView() {
        ContainerHolder holder = (ContainerHolder)this.second;
        if((UndoBar)this.fourth == null) {
            MetroSettings settings = holder.desktop.getThemeState();
            this.fourth = new UndoBar(holder.desktop.getContext(), ValueParser.fromContext(holder.desktop.getContext(), (Integer)settings.accent.getValue(), (String)settings.theme.getValue()), new CleanupRunnable(this, 1));
        }

        ViewFinder2.applyFontWeights((UndoBar)this.fourth);
        View undoBar = (UndoBar)this.fourth;
        ViewGroup desktop = holder.desktop;
        // Adding a view that already has a parent throws IllegalStateException, so an attached bar
        // is left where it is; the bar is added only when it is detached.
        if (undoBar.getParent() != null) {
            return;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        desktop.addView(undoBar, params);
    }

    /**
     * Moves the entry in the fourth slot to the third and empties the fourth. If its target is
     * gone, the third slot goes back to null and nothing is posted. Otherwise a what=0 message
     * with the target id goes to the shared AnimatedViewHolder handler.
     */
    public final void dismissPending() {
        CountdownEntry countdownEntry = (CountdownEntry)this.fourth;
        if(countdownEntry != null) {
            this.third = countdownEntry;
            this.fourth = null;
            CountdownTarget countdownTarget = countdownEntry.ref.get();
            if(countdownTarget != null) {
                Handler handler = AnimatedViewHolder.handler;
                handler.sendMessage(handler.obtainMessage(0, countdownTarget.id));
            } else {
                this.third = null;
            }
        }
    }

    /**
     * The runnable is stored under the third slot's lock before it is posted, so cancelRemoval can
     * find it. The post waits 5,400,000 ms, which is 90 minutes.
     */
    public final void scheduleRemoval(ResultItem windowRemoval) {
        // getClass() throws a NullPointerException for a null item before anything is stored.
        windowRemoval.getClass();
        TaskRunnable14 removalRunnable = new TaskRunnable14(16, this, windowRemoval);
        synchronized(this.third) {
            ((LinkedHashMap)this.fourth).put(windowRemoval, removalRunnable);
        }

        MultiHolder2 settingsContainer = (MultiHolder2)this.first;
        ((Handler)settingsContainer.value).postDelayed(removalRunnable, 5400000L);
    }

    /**
     * All four page actions are removed, then the ones that apply are added back. No adapter, zero
     * items or disabled user input leaves none. The first slot runs the next-page action and the
     * second the previous-page action.
     */
    public final void updateAccessibilityActions() {
        MultiHolder holder = (MultiHolder)this.second;
        GradientRenderer manager = (GradientRenderer)this.first;
        ViewPager2 pager = (ViewPager2)this.fourth;
        androidx.core.view.ViewCompat.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageLeft);
        androidx.core.view.ViewCompat.setImportantForAccessibility(pager, 0);
        androidx.core.view.ViewCompat.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageRight);
        androidx.core.view.ViewCompat.setImportantForAccessibility(pager, 0);
        androidx.core.view.ViewCompat.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageUp);
        androidx.core.view.ViewCompat.setImportantForAccessibility(pager, 0);
        androidx.core.view.ViewCompat.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageDown);
        androidx.core.view.ViewCompat.setImportantForAccessibility(pager, 0);
        if(pager.getAdapter() != null) {
            int itemCount = pager.getAdapter().getItemCount();
            if(itemCount != 0 && pager.isUserInputEnabled()) {
                // Horizontal pagers map next and previous to page right and page left, swapped
                // under right-to-left layout. Vertical pagers use page down and page up. Example:
                // horizontal, left-to-right, 3 items, current 0: only page right is added. At item
                // 2 only page left is added.
                if(pager.getOrientation() == 0) {
                    boolean rtl = pager.getLayoutDirection() == 1;

                    int nextAction;
                    if(rtl) {
                        nextAction = android.R.id.accessibilityActionPageLeft;
                    } else {
                        nextAction = android.R.id.accessibilityActionPageRight;
                    }

                    int previousAction;
                    if(rtl) {
                        previousAction = android.R.id.accessibilityActionPageRight;
                    } else {
                        previousAction = android.R.id.accessibilityActionPageLeft;
                    }

                    // Next is offered only before the last item and previous only after the first,
                    // so a single-item pager gets neither.
                    if(pager.getCurrentItem() < itemCount - 1) {
                        androidx.core.view.ViewCompat.replaceAccessibilityAction(pager, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(nextAction, null), null, manager);
                    }

                    if(pager.getCurrentItem() > 0) {
                        androidx.core.view.ViewCompat.replaceAccessibilityAction(pager, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(previousAction, null), null, holder);
                    }
                } else {
                    if(pager.getCurrentItem() < itemCount - 1) {
                        androidx.core.view.ViewCompat.replaceAccessibilityAction(pager, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageDown, null), null, manager);
                    }

                    if(pager.getCurrentItem() > 0) {
                        androidx.core.view.ViewCompat.replaceAccessibilityAction(pager, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageUp, null), null, holder);
                    }
                }
            }
        }
    }

    /**
     * The instance is created on first use only; there is no locking around the check.
     */
    public static final GridLayoutResult getInstance() {
        if(instance == null) {
            instance = new GridLayoutResult(22);
        }

        return instance;
    }

    /**
     * Kind 24. The third slot is the lock object and the fourth maps each item to its pending
     * removal runnable. The holder's value must be the Handler that scheduleRemoval posts to and
     * cancelRemoval removes from.
     */
    public GridLayoutResult(MultiHolder2 holder, CompletionListener completionListener) {
        super();
        this.kind = 24;
        // Throws a NullPointerException for a null holder.
        holder.getClass();
        this.first = holder;
        this.second = completionListener;
        this.third = new Object();
        this.fourth = new LinkedHashMap();
    }

    /**
     * Reads the current-value map of a kind 26 instance. Both unknown keys and keys whose value is
     * null return null.
     */
    public String lookupValue(String key) {
        return (String)((LinkedHashMap)this.third).get(key);
    }

    /**
     * The first slot is the added list, and adding to it is done under its own monitor. A fragment
     * that is already present is reported to ErrorReporter3 and not added again.
     */
    public final void addFragment(androidx.fragment.app.Fragment baseFragment) {
        if(!((ArrayList)this.first).contains(baseFragment)) {
            synchronized((ArrayList)this.first) {
                ((ArrayList)this.first).add(baseFragment);
            }

        } else {
            ErrorReporter3.report(baseFragment, "Fragment already added: ");
        }
    }

    /**
     * The new window is pushed onto the stack in the third slot and added to the WindowManager. If
     * it is alpha-adjustable, it is first linked to the lowest alpha-adjustable window that is
     * visible now, or to the workspace when none is visible or none qualifies.
     */
    public final void addWindow(WindowContainerView windowContainerView, DisplayMetrics displayMetrics) {
        DragCallback windows = (DragCallback)this.third;
        // Asserts that the call is on the main thread before the stack is read or changed.
        ThreadUtils.assertMainThread();
        if(windowContainerView.containerController.isAlphaAdjustable()) {
            DragCallback visible = this.getVisibleWindows();
            // getVisibleWindows keeps the windows in bottom-to-top order, so the loop picks the
            // lowest window that qualifies.
            if(!visible.isEmpty()) {
                Boolean found = Boolean.FALSE;
                visible.prepare();
                int count = visible.size();

                for(int index = 0; index < count; ++index) {
                    WindowContainerView candidate = (WindowContainerView)visible.items.get(index);
                    if(candidate.containerController.isAlphaAdjustable()) {
                        windowContainerView.setAlphaAdjustable(candidate);
                        found = Boolean.TRUE;
                        break;
                    }
                }

                if(found == Boolean.FALSE) {
                    windowContainerView.setAlphaAdjustable(((BaseLauncherActivity)windowContainerView.getLauncher()).getWorkspace());
                }
            } else {
                windowContainerView.setAlphaAdjustable(((BaseLauncherActivity)windowContainerView.getLauncher()).getWorkspace());
            }
        }

        windows.add(windowContainerView);
        windowContainerView.setOnLocalBackInvokedListener((BaseActivity)this.second);
        // If adding the view fails, the push is undone and the exception rethrown, so the stack
        // never lists a window the WindowManager did not accept.
        try {
            this.addWindowView(windowContainerView, displayMetrics);
        } catch (RuntimeException exception) {
            windows.prepare();
            windows.items.remove(windowContainerView);
            throw exception;
        }
    }

    /**
     * b true returns an empty list. Otherwise a key is listed, in key-list order, when its current
     * value differs from its initial one and the target both allows the change and reports try-on
     * as available for the current values.
     */
    public final List getChangedKeys(boolean b) {
        ImageLoader imageLoader = (ImageLoader)this.fourth;
        LinkedHashMap currentValues = (LinkedHashMap)this.third;
        if(b) {
            return Collections.emptyList();
        }
        else {
            // A read-only view of the live current map, not a copy, so the availability check sees
            // every current value.
            Map snapshot = Collections.unmodifiableMap((Map)currentValues);
            ArrayList changedKeys = new ArrayList();
            Iterator keyIterator = ((List)this.first).iterator();
            while(keyIterator.hasNext()) {
                String key = (String)keyIterator.next();
                String value = (String)currentValues.get(key);
                if(!Objects.equals(currentValues.get(key), ((LinkedHashMap)this.second).get(key)) && ((TryOnLayer)imageLoader.target).isChangeAllowed(key, value) && ((TryOnLayer) imageLoader.target).isTryOnAvailable(key, snapshot)) {
                    changedKeys.add(key);
                }
            }
            return Collections.unmodifiableList(changedKeys);
        }
    }

    /**
     * Checks, in order, that key size, tag size, hash and variant are set; the first one missing
     * is logged and null is returned. Key size must be at least 16 and tag size at least 10. Each
     * hash caps the tag at its digest length: 20, 28, 32, 48 or 64 bytes for SHA1 to SHA512.
     */
    public final HmacParameters buildAeadParams() throws GeneralSecurityException {
        if((Integer)this.first != null){
            if((Integer)this.second != null){
                if((HashAlgorithm)this.third != null){
                    if((OutputPrefixType2)this.fourth != null){
                        if((Integer)this.first >= 16){
                            Integer tagSize = (Integer)this.second;
                            int i = tagSize;
                            HashAlgorithm hashAlgorithm = (HashAlgorithm)this.third;
                            if(i < 10){
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize));
                            }

                            // Example: SHA256 with tag size 33 throws. SHA256 with key size 32 and
                            // tag size 16 passes. A hash outside the five listed is logged and
                            // gives null rather than an exception.
                            if(hashAlgorithm == HashAlgorithm.SHA1){
                                if( i > 20){
                                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize));
                                }
                            }else if(hashAlgorithm == HashAlgorithm.SHA224){
                                if(i > 28){
                                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize));
                                }
                            }else if(hashAlgorithm == HashAlgorithm.SHA256){
                                if(i > 32){
                                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize));
                                }
                            }else if(hashAlgorithm == HashAlgorithm.SHA384){
                                if(i > 48){
                                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize));
                                }
                            }else if(hashAlgorithm == HashAlgorithm.SHA512){
                                if(i > 64){
                                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize));
                                }
                            }else{
                                ErrorReporter5.log("unknown hash type; must be SHA256, SHA384 or SHA512");
                                return null;
                            }
                            // HmacParameters takes key size, tag size, variant, then hash, which
                            // is not the order of the slots.
                            return new HmacParameters((Integer)this.first, (Integer)this.second, (OutputPrefixType2)this.fourth, (HashAlgorithm)this.third);
                        }else {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes", (Integer)this.first));
                        }
                    }else{
                        ErrorReporter5.log("variant is not set");
                        return null;
                    }
                }else {
                    ErrorReporter5.log("hash type is not set");
                    return null;
                }
            }else{
                ErrorReporter5.log("tag size is not set");
                return null;
            }
        }else {
            ErrorReporter5.log("key size is not set");
            return null;
        }
    }

    @Override
    public final View getRoot() {
        // Kinds 5, 6, 11, 13 and 17 return the first slot as their root view. Every other kind
        // casts it to LinearListContainer, which throws ClassCastException if it holds something
        // else.
        switch(this.kind) {
            case 5:
                return (View)(DnaScrollView)this.first;
            case 6:
                return (View)(LinearLayout)this.first;
            case 11:
                return (View)(LinearLayout)this.first;
            case 13:
                return (View)(LinearLayout)this.first;
            case 17:
                return (View)(ConstraintLayout)this.first;
            default:
                return (View)(LinearListContainer)this.first;
        }
    }

    /**
     * Returns false when the entry's target is gone. Otherwise any pending dismiss for the entry
     * is cancelled, and a what=1 message carrying the event in arg1 and the target id is sent to
     * the shared handler.
     */
    public boolean postResult(CountdownEntry countdownEntry, int event) {
        CountdownTarget countdownTarget = countdownEntry.ref.get();
        if(countdownTarget != null) {
            ((Handler)this.second).removeCallbacksAndMessages(countdownEntry);
            Handler handler = AnimatedViewHolder.handler;
            handler.sendMessage(handler.obtainMessage(1, event, 0, countdownTarget.id));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empties the window stack and removes every window. flag chooses removeViewImmediate over
     * removeView. Each failure is logged and the loop goes on, so every window still gets
     * closeWindow.
     */
    public final void clearAllWindows(boolean flag) {
        WindowManager wm = (WindowManager) this.first;
        DragCallback cb = (DragCallback) this.third;

        ArrayList windows;
        if (!cb.isEmpty()) {
            cb.prepare();
            // The loop runs over a copy and the stack is cleared before any removal, so windows
            // are not read from the stack while they are being torn down.
            windows = new ArrayList(cb.items);
            if (!cb.isEmpty()) {
                cb.items.clear();
            }

            Iterator windowIterator = windows.iterator();

            while (windowIterator.hasNext()) {
                WindowContainerView windowContainerView = (WindowContainerView)windowIterator.next();

                try {
                    if (flag) {
                        windowContainerView.getClass();
                        wm.removeViewImmediate(windowContainerView);
                    } else {
                        windowContainerView.getClass();
                        wm.removeView(windowContainerView);
                    }
                } catch (IllegalArgumentException ex) {
                    try {
                        Logger5.logMessage("WindowModel", "clearAllWindows removeView failed: " + ex, true);
                    } catch (RuntimeException ignored) {
                    }
                } catch (RuntimeException ex) {
                    try {
                        Logger5.logMessage("WindowModel", "clearAllWindows removeView failed: " + ex, true);
                    } catch (RuntimeException ignored) {
                    }

                    windowContainerView.getClass();
                    // Any other removal failure is logged, and a task carrying the manager and the
                    // view is posted to the main thread.
                    ThreadUtils.postToMain(new TaskRunnable14(24, wm, windowContainerView));
                }
                // closeWindow runs whether or not removal succeeded. Each logging call has its own
                // catch, so a failure there cannot end the loop early.
                try {
                        windowContainerView.closeWindow();
                } catch (RuntimeException ex) {
                    try {
                        Logger5.logMessage("WindowModel", "clearAllWindows onRemoved failed: " + ex, true);
                    } catch (RuntimeException ignored) {
                    }
                }
            }

        }
    }

    /**
     * Returns, in key-list order, the keys whose current value differs from the initial one. With
     * flag false only changes the target does not allow are kept; with flag true every change is
     * kept. Example: a changed and allowed, b changed and not allowed: false gives {b}, true gives
     * {a, b}.
     */
    public final Map getChangedEntries(boolean flag) {
        LinkedHashMap stateMap = (LinkedHashMap)this.third;
        Map result = new LinkedHashMap();
        Iterator keyIterator = ((List)this.first).iterator();

        while(true) {
            String key;
            String value;
            do {
                if (!keyIterator.hasNext()) {
                    return Collections.unmodifiableMap(result);
                }

                key = (String)keyIterator.next();
                value = (String)stateMap.get(key);
            } while(Objects.equals(stateMap.get(key), ((LinkedHashMap)this.second).get(key)));

            if (flag || !((TryOnLayer)((ImageLoader)this.fourth).target).isChangeAllowed(key, value)) {
                result.put(key, value);
            }
        }
    }

    /**
     * The verification outcome is computed from the entitlement map. An active result calls the
     * negative-cache store for the purchase token, and any runtime failure there is ignored. An
     * inactive one records the decision with its detail, parsed tier and error code.
     */
    @Override
    public final void onEntitlementsUpdated(Map entitlements) {
        Entitlement cache = (Entitlement)this.second;
        SkinManager skinManager = (SkinManager)this.fourth;
        EntitlementState result = skinManager.applyVerification(entitlements, (Callback4)this.first, cache, (String)this.third);
        if(result.active) {
            AdEventListener adEventListener = skinManager.cache;
            String token = (String)cache.token;
            adEventListener.getClass();

            try {
                String key = AdEventListener.negativeCacheKey(token);
                CacheStore.getInstance().putAsync("", key);
            } catch (RuntimeException ignored) {
            }
        } else {
            SkinManager.cacheVerifyDecision(skinManager, cache, result.detail, AppUtils2.parseState(result.tier), result.errorCode);
        }

    }

    /**
     * Removes the layout items with the given ids from the layout store, including children of
     * type 209 items and parents left empty, then persists the removal and runs a PendingBind for
     * the widget items. An empty list returns at once without running the bind.
     */
    public final void removeTasks(ArrayList itemRefs) {
        if(itemRefs.isEmpty()) {
            return;
        }

        ArrayList ids = new ArrayList();
        for(CacheEntry itemRef : (ArrayList<CacheEntry>)itemRefs) {
            ids.add(Long.valueOf(itemRef.id));
        }

        ContainerHolder holder = (ContainerHolder)this.second;
        MetroScreen desktop = holder.desktop;
        LockedAppsRepository layoutStore = desktop.layoutStore;
        ArrayList widgetItems = new ArrayList();
        // Widget items are looked up before any removal, because byId no longer holds them once
        // the removal loop has run.
        for(Long id : (ArrayList<Long>)ids) {
            id.getClass();
            LauncherItemEntity homeMetadata = (LauncherItemEntity)layoutStore.byId.get(id);
            if(homeMetadata != null && homeMetadata.itemType == 20000) {
                widgetItems.add(homeMetadata);
            }
        }

        WidgetHost localWidgetContainer = desktop.widgetHost;
        PendingBind pendingBind = new PendingBind(holder, localWidgetContainer, widgetItems, 0);
        ResultQueue queue = layoutStore.queue;
        HashMap childrenByParent = layoutStore.byContainer;
        HashMap itemsById = layoutStore.byId;
        ArrayList removed = new ArrayList();
        Set updatedParents = new LinkedHashSet();
        for(Long id : (ArrayList<Long>)ids) {
            LauncherItemEntity homeMetadata = (LauncherItemEntity)itemsById.remove(id);
            if(homeMetadata != null) {
                removed.add(homeMetadata);
                // Only items of type 209 have their child list dropped with them, keyed by the
                // item's id in byContainer.
                if(homeMetadata.itemType != 209) {
                    continue;
                }

                List children = (List)childrenByParent.remove(Long.valueOf(homeMetadata.id));
                if(children != null) {
                    removed.addAll(children);
                }
                continue;
            }

            // Not a top-level item: look for it among the children of a parent item.
            long itemId = id;
            LauncherItemEntity child = null;
            Iterator entries = childrenByParent.entrySet().iterator();
            // The labelled break stops at the first match, so an id found under several parents is
            // taken out of only the first list.
            search:
            while(entries.hasNext()) {
                Map.Entry entry = (Map.Entry)entries.next();
                List value = (List)entry.getValue();
                for(int index = 0; index < value.size(); ++index) {
                    if(((LauncherItemEntity)value.get(index)).id == itemId) {
                        child = (LauncherItemEntity)value.remove(index);
                        updatedParents.add((Long)entry.getKey());
                        break search;
                    }
                }
            }

            if(child != null) {
                removed.add(child);
            }
        }

        // Nothing matched any id, so nothing is persisted and only the bind runs.
        if(removed.isEmpty()) {
            pendingBind.run();
            return;
        }

        ArrayList updatedItems = new ArrayList();
        boolean parentRemoved = false;
        // Example: id 5 was the only child of parent 9, so the list is empty and 9 is removed too,
        // which forces a transaction. If 9 still held 6, its remaining children are collected as
        // updates instead.
        for(Long parentId : (Set<Long>)updatedParents) {
            List children = (List)childrenByParent.get(parentId);
            if(children != null && children.isEmpty()) {
                childrenByParent.remove(parentId);
                LauncherItemEntity parent = (LauncherItemEntity)itemsById.remove(parentId);
                if(parent != null) {
                    removed.add(parent);
                    parentRemoved = true;
                }
                continue;
            }

            layoutStore.collectChildren(parentId, updatedItems);
        }

        // A plain removal is enough when no remaining children changed and no parent went away;
        // otherwise one transaction carries both the removals and the updates.
        if(updatedItems.isEmpty() && !parentRemoved) {
            LockedAppsRepository.getInstance().removeItems(removed, new RunnableCallback(pendingBind), queue);
            return;
        }

        LockedAppsRepository.getInstance().applyTransaction(new DispatchConsumer2(10, removed, updatedItems), new RunnableCallback(pendingBind), queue);
    }

    /**
     * Draws a hit marker: shadow, glow, fill, then stroke, so the stroke ends up on top. Hidden
     * areas and alpha at or below zero draw nothing. save and restore keep the translate and scale
     * from leaking into later drawing.
     */
    public final void drawRipple(Canvas canvas, HitArea hitArea, float scaleX, float scaleY) {
        Paint glowPaint = (Paint)this.third;
        Paint shadowPaint = (Paint)this.fourth;
        Paint strokePaint = (Paint)this.second;
        Paint fillPaint = (Paint)this.first;
        boolean visible = hitArea.visible;
        float alpha = hitArea.alpha;
        if(visible && !(alpha <= 0.0F)) {
            // Gradient alpha is capped at full. Example: alpha 0.5 gives round(127.5) = 128 for
            // shadow and glow, round(70) = 70 for the fill and round(115) = 115 for the stroke.
            int alphaValue = Math.round(255.0F * Math.min(1.0F, alpha));
            canvas.save();
            // The centre is offset by 15 units and scaled per axis, but the circles are scaled
            // uniformly by scaleX times the area's own scale.
            canvas.translate((15.0F + hitArea.centerX) * scaleX, (15.0F + hitArea.centerY) * scaleY);
            float scale = scaleX * hitArea.scale;
            canvas.scale(scale, scale);
            shadowPaint.setAlpha(alphaValue);
            // The shadow is drawn 2 units lower, and the shift is undone before the glow is drawn.
            canvas.translate(0.0F, 2.0F);
            canvas.drawCircle(0.0F, 0.0F, 21.0F, shadowPaint);
            canvas.translate(0.0F, -2.0F);
            glowPaint.setAlpha(alphaValue);
            canvas.drawCircle(0.0F, 0.0F, 23.0F, glowPaint);
            fillPaint.setColor(-1929379841);
            // setAlpha after setColor replaces the alpha of the colour just set, so only the RGB
            // part of the constant is kept.
            fillPaint.setAlpha(Math.round(alpha * 140.0F));
            canvas.drawCircle(0.0F, 0.0F, 15.0F, fillPaint);
            strokePaint.setColor(-419430401);
            strokePaint.setAlpha(Math.round(alpha * 230.0F));
            canvas.drawCircle(0.0F, 0.0F, 14.0F, strokePaint);
            canvas.restore();
        }
    }

    /**
     * The second slot maps tags to androidx.fragment.app.a entries. This returns the c field of
     * the entry stored under the tag, or null when the tag is missing or cleared.
     */
    public final androidx.fragment.app.Fragment findFragmentByTag(String tag) {
        androidx.fragment.app.a stateManager = (androidx.fragment.app.a)((HashMap)this.second).get(tag);
        if(stateManager != null) {
            return stateManager.c;
        } else {
            return null;
        }
    }

    /**
     * For each non-null entry, its c fragment is returned if its tag matches, else the result of a
     * search of its child fragment manager. Entries are visited in HashMap order, so when several
     * match, which one is returned is not fixed.
     */
    public final androidx.fragment.app.Fragment findFragmentRecursive(String fragmentTag) {
        for(androidx.fragment.app.a stateManager : (Collection<androidx.fragment.app.a>)((HashMap)this.second).values()) {
            if(stateManager == null) continue;
            androidx.fragment.app.Fragment found = stateManager.c;
            if(!fragmentTag.equals(found.getTag())) {
                found = found.getChildFragmentManager().findFragmentByTag(fragmentTag);
            }
            if(found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Each pending migration is taken out of the container, the queued CleanupRunnable is
     * cancelled and the undo bar is detached, then removeTasks runs on the entries taken.
     */
    public final void dismissSuggestions() {
        MigrationContainer holder = (MigrationContainer)this.first;
        holder.getClass();
        LinkedHashMap migrations = holder.mMigrations;
        // Copied before clear, so removeTasks still gets the entries after the container is
        // emptied.
        ArrayList snapshot = new ArrayList(migrations.values());
        migrations.clear();
        ((ContainerHolder)this.second).desktop.removeCallbacks((CleanupRunnable)this.third);
        View undoBar = (UndoBar)this.fourth;
        if(undoBar != null) {
            ViewGroup parent = (ViewGroup)undoBar.getParent();
            if(parent != null) {
                parent.removeView(undoBar);
            }
        }

        this.removeTasks(snapshot);
    }

    /**
     * Finds the wrapper whose delegate is this exact host, using reference equality, or creates
     * one and caches it. The list grows by one for each distinct host and is never pruned here.
     */
    public final WrappedActionMode getActionModeWrapper(ActionModeBase actionBarHost) {
        ArrayList wrappers = (ArrayList)this.third;
        int size = wrappers.size();

        for(int index = 0; index < size; ++index) {
            WrappedActionMode wrapper = (WrappedActionMode)wrappers.get(index);
            if(wrapper != null && wrapper.delegate == actionBarHost) {
                return wrapper;
            }
        }

        WrappedActionMode created = new WrappedActionMode((Context)this.second, actionBarHost);
        wrappers.add(created);
        return created;
    }

    /**
     * If the fragment is being removed it is handed to the retainer first. Its tag's slot is then
     * set to null, but only while it still holds this entry, so a newer entry under the same tag
     * is kept.
     */
    public final void removeActive(androidx.fragment.app.a stateManager) {
        HashMap active = (HashMap)this.second;
        androidx.fragment.app.Fragment fragment = stateManager.c;
        if(fragment.isRemoving()) {
            ((FragmentRetainer)this.fourth).removeFragment(fragment);
        }

        // The key stays in the map with a null value. getFragmentStates reports such a slot as
        // null, and addActive treats it as free.
        if(active.get(fragment.getTag()) == stateManager && (androidx.fragment.app.a)active.put(fragment.getTag(), null) != null) {
            if(androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                fragment.toString();
            }
        }
    }

    /**
     * Lists the map's non-null entries in HashMap order; cleared slots are left out.
     */
    public final ArrayList getActiveFragments() {
        ArrayList stateManagers = new ArrayList();
        Iterator iterator = ((HashMap)this.second).values().iterator();

        while(iterator.hasNext()) {
            androidx.fragment.app.a stateManager = (androidx.fragment.app.a)iterator.next();
            if(stateManager != null) {
                stateManagers.add(stateManager);
            }
        }

        return stateManagers;
    }

    /**
     * One element per map key, in HashMap order, with null for cleared slots, so the size always
     * equals the number of tags ever added.
     */
    public final ArrayList getFragmentStates() {
        ArrayList states = new ArrayList();
        for (androidx.fragment.app.a stateManager : (Collection<androidx.fragment.app.a>)((HashMap)this.second).values()) {
            if(stateManager != null) {
                states.add(stateManager.c);
            } else {
                states.add(null);
            }
        }
        return states;
    }

    /**
     * The failure is recorded first. For the "pro_lifetime" product with purchase history left and
     * an expired-type error, verification is retried with the next purchase. Otherwise a
     * verify_failed stage is reported and a failure status is sent to the callback.
     */
    @Override
    public final void onVerificationResult(String result) {
        SkinManager skinManager = (SkinManager)this.fourth;
        Entitlement cache = (Entitlement)this.second;
        String productId = (String)cache.productId;
        SkinManager.cacheVerifyDecision(skinManager, cache, result, 0, 0);
        Callback4 callback = (Callback4)this.first;
        List purchases = (List)cache.history;
        if(!purchases.isEmpty() && SkinManager.matchesAny(result, SkinManager.EXPIRED_ERRORS) && "pro_lifetime".equals(productId)) {
            Entitlement retryCache;
            if(purchases.isEmpty()) {
                retryCache = null;
            } else {
                // Example: history [p1, p2] retries with p1 and leaves [p2]. A second failure
                // retries with p2 and []. A third finds the history empty and reports failure.
                PurchaseRecord purchase = (PurchaseRecord)purchases.get(0);
                ArrayList remaining;
                if(purchases.size() <= 1) {
                    remaining = new ArrayList();
                } else {
                    remaining = new ArrayList(purchases.subList(1, purchases.size()));
                }

                retryCache = new Entitlement(purchase.productId, purchase.token, purchase.signature, purchase.orderId, purchase.payload, cache.offer, (CompositeHolder)cache.holder, remaining, cache.source);
                retryCache.eventLogger = cache.eventLogger;
            }

            // A retry is made only when the rebuilt entitlement has a non-empty purchase token;
            // otherwise the code falls through to the failure report.
            if(retryCache != null && !((String)retryCache.purchaseToken).isEmpty()) {
                skinManager.verifyPurchase(retryCache, callback);
                return;
            }
        }

        SkinManager.reportStage(cache, "verify_failed", "failed", result, null, false);
        int errorCode = SkinManager.errorKind(result);
        // Any error kind except 6 gets a non-retryable status with the product id as its payload.
        // Kind 6 gets an unverified status that carries the raw result as its message.
        if(errorCode != 6) {
            EntitlementState event = EntitlementState.fromEntitlement(errorCode, "", "", result, "entitlement_backend", -20);
            event.payload = productId;
            event.retryable = false;
            SkinManager.deliverStatus(callback, event);
            return;
        }

        EntitlementState event = EntitlementState.unverified(-20, "entitlement_backend");
        event.message = result;
        SkinManager.deliverStatus(callback, event);
    }

    /**
     * Returns a copy made under the list's lock, so later changes do not affect the caller. An
     * empty list returns the shared immutable empty list without taking the lock.
     */
    public final List snapshotWindows() {
        if(((ArrayList)this.first).isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        synchronized((ArrayList)this.first) {
            return new ArrayList((ArrayList)this.first);
        }
    }

    /**
     * An existing non-null entry under the same tag wins, and the new one is ignored. A slot left
     * null by removeActive is filled again.
     */
    public final void addActive(androidx.fragment.app.a stateManager) {
        androidx.fragment.app.Fragment fragment = stateManager.c;
        String tag = fragment.getTag();
        HashMap active = (HashMap)this.second;
        if(active.get(tag) != null) {
            return;
        }

        active.put(fragment.getTag(), stateManager);
        if(androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            fragment.toString();
        }

    }

    /**
     * Assigns the same slots as the five-argument constructor; only the parameter order differs.
     */
    public GridLayoutResult(Object fourth, Object first, Object second, Object third, int kind, boolean reordered) {
        super();
        this.kind = kind;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }


    /**
     * Returns the windows to show, bottom to top. An empty stack returns the holder's delegate
     * instead of a new list. Windows whose state is not 0 are skipped.
     */
    public final DragCallback getVisibleWindows() {
        MultiHolder holder = (MultiHolder)this.fourth;
        DragCallback stack = (DragCallback)this.third;
        holder.getClass();
        if(stack.isEmpty()) {
            return (DragCallback)holder.delegate;
        }

        // Example: stack A, B, C from bottom to top, all state 0, B backable with type 2, A of
        // type 3. C, then B, then A are inserted at the front, giving A, B, C.
        DragCallback visible = new DragCallback();
        WindowContainerView topBackable = null;
        boolean foundBackable = false;

        // Walk from the top window down, collecting windows until a backable one is reached.
        for(int index = stack.size() - 1; index >= 0; --index) {
            WindowContainerView window = (WindowContainerView)stack.items.get(index);
            if(window.state == 0) {
                // Windows are collected downward up to and including the first backable one.
                // Example: A, B, C all state 0 and only C backable gives just C.
                if(!foundBackable) {
                    visible.prepare();
                    visible.items.add(0, window);
                    foundBackable = window.windowAttr.backable;
                    if(foundBackable) {
                        topBackable = window;
                    }
                } else if(topBackable != null && topBackable.component.getContentType() == 2 && window.component.getContentType() == 3) {
                    visible.prepare();
                    visible.items.add(0, window);
                }
            }
        }

        return visible;
    }

    /**
     * Adds the window full screen with the type from its attributes. A view that is still attached
     * is removed at once first, with errors ignored, because the WindowManager does not accept a
     * view it already holds.
     */
    public final void addWindowView(WindowContainerView windowContainerView, DisplayMetrics displayMetrics) {
        WindowManager windowManager = (WindowManager)this.first;
        if(windowContainerView.isAttachedToWindow()) {
            try {
                windowManager.removeViewImmediate(windowContainerView);
            } catch (Exception ignored) {

            }
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = 48;
        params.format = 1;
        params.height = -1;
        params.width = -1;
        // When cutout support is available ApiCompat sets the cutout mode; otherwise flag 512 is
        // added instead.
        if(DeviceFlags.cutoutSupported) {
            ApiCompat.enableCutoutMode(params);
        } else {
            params.flags |= 512;
        }

        params.type = windowContainerView.windowAttr.type;
        params.flags |= 0x88010110;
        params.softInputMode = 48;
        windowManager.addView(windowContainerView, params);
    }

    /**
     * True only when there is a current entry, the target is non-null, and the entry's ref returns
     * that very object.
     */
    public final boolean isCurrentTarget(CountdownTarget countdownTarget) {
        CountdownEntry entry = (CountdownEntry)this.third;
        return entry != null && countdownTarget != null && entry.ref.get() == countdownTarget;
    }

    /**
     * Accepts a page only if it is a ViewFinder holding a view, keyed by the user's serial number
     * and flattened component, that the animation controller reports as a visible icon. That view
     * is then stored in the holder in the third slot.
     */
    @Override
    public final boolean accept3(Object instance) {
        ObservableValue target = (ObservableValue) instance;
        PageContent content = (PageContent)target.getValue();
        if(!(content instanceof ViewFinder)) {
            return false;
        }
        ViewFinder page = (ViewFinder)content;
        ResourceHolder displayItem = (ResourceHolder)this.first;
        UserHandle user = (UserHandle)displayItem.third;
        String component = ((ComponentName)displayItem.first).flattenToString();
        View source = page.findView(CliSetupUtils.buildKeyString(Shared.INSTANCE.getSerialNumber(user), component));
        ReturnAnimationController animationController = (ReturnAnimationController)this.fourth;

        if(animationController.isIconVisible((ComponentContext)this.second, source)) {
            ValueHolder4 holder = (ValueHolder4)this.third;
            holder.value = source;
            return true;
        }
        return false;
    }

    /**
     * Takes the runnable out of the map under the same lock scheduleRemoval uses. If it was still
     * pending it is cancelled on the same Handler; an unknown item does nothing.
     */
    public final void cancelRemoval(ResultItem windowRemoval) {
        windowRemoval.getClass();
        Runnable removalRunnable;
        synchronized(this.third) {
            removalRunnable = (Runnable)((LinkedHashMap)this.fourth).remove(windowRemoval);
        }

        if(removalRunnable != null) {
            ((Handler)((MultiHolder2) this.first).value).removeCallbacks(removalRunnable);
        }
    }

    /**
     * Leaves all four slots null.
     */
    public GridLayoutResult(int kind, boolean empty) {
        super();
        this.kind = kind;
    }

    /**
     * Builds a new session initializer from the current provider values on every call.
     */
    @Override
    public Object get() {
        // The first slot is read directly, while the other three are providers asked for a fresh
        // value on each call.
        AppInstance appInstance = (AppInstance) ((ValueHolder3) this.first).value;
        SessionSettings sessionSettings = (SessionSettings) ((ValueProvider) this.second).get();
        ContextChain contextChain = (ContextChain) ((ValueProvider) this.third).get();
        ActivityLifecycleListener lifecycleListener = (ActivityLifecycleListener) ((ValueProvider) this.fourth).get();
        return new SessionInitializer(appInstance, sessionSettings, contextChain, lifecycleListener);
    }

    /**
     * Stores the four slots as given, without checks.
     */
    public GridLayoutResult(Object first, Object second, Object third, Object fourth, int kind) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kind 21. The third slot is a channel with Integer.MAX_VALUE capacity, which kotlinx treats
     * as unlimited. If the provider's context holds a parent job, a cancellation handler is
     * attached that carries the scope holder and this instance.
     */
    public GridLayoutResult(BuilderProvider provider, ValueFunction scopeHolder, CallbackTarget target) {
        this.kind = 21;
        this.first = provider;
        this.second = target;
        this.third = kotlinx.coroutines.channels.ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.fourth = new StateHolder(0);
        JobHandle parentTask = (JobHandle)provider.getBuilder().get(PreferencesSerializer.KIND_EIGHT);
        if(parentTask != null) {
            parentTask.attachCancelCallback(false, true, new JobCompletionHandler(2, scopeHolder, this));
        }
    }

    /**
     * Kind 29, the window model. The activity is set as the back listener of each added window.
     * The MultiHolder's delegate is what getVisibleWindows returns when the stack is empty.
     */
    public GridLayoutResult(WindowManager windowManager, BaseActivity activity) {
        this.kind = 29;
        this.first = windowManager;
        this.second = activity;
        this.third = new DragCallback();
        this.fourth = new MultiHolder(27);
    }

    /**
     * Kind 13. Only the root, list and two middle text views are stored; the header and footer
     * views are not kept.
     */
    public GridLayoutResult(LinearLayout root, RecyclerView list, TextView headerView, TextView primaryText, TextView secondaryText, TextView footerView) {
        this.kind = 13;
        this.first = root;
        this.second = list;
        this.third = primaryText;
        this.fourth = secondaryText;
    }

    /**
     * Kind 26. The keys are copied into an unmodifiable list that fixes their order. Keys absent
     * from the given map get an explicit null in both maps, so they are still compared later.
     */
    public GridLayoutResult(ArrayList keys, Map values, ImageLoader imageLoader) {
        this.kind = 26;
        this.second = new LinkedHashMap();
        this.third = new LinkedHashMap();
        List keyList = Collections.unmodifiableList(new ArrayList(keys));
        this.first = keyList;
        this.fourth = imageLoader;
        // Both the initial and the current value start from the given map.
        for(String key : (List<String>)keyList) {
            ((LinkedHashMap)this.second).put(key, (String)values.get(key));
            ((LinkedHashMap)this.third).put(key, (String)values.get(key));
        }
    }

    /**
     * Kind 20. Each map is copied, so later changes to the snapshot do not reach this instance,
     * and changes here do not reach the snapshot.
     */
    public GridLayoutResult(MapSnapshot snapshot) {
        this.kind = 20;
        this.first = new HashMap(snapshot.base);
        this.second = new HashMap(snapshot.overrides);
        this.third = new HashMap(snapshot.extras);
        this.fourth = new HashMap(snapshot.defaults);
    }

    /**
     * Kind 5. Only the scroll root, the two description items and the first seek bar are kept.
     */
    public GridLayoutResult(DnaScrollView root, DnaSettingItemSingleViewWithDesc firstItem, LinearLayoutCompat itemContainer, FrameLayout frame,
            DnaSettingItemSingleViewWithDesc secondItem, DnaSettingSeekbar firstSeekbar, DnaSettingSpinner spinner,
            DnaSettingSingleLineSwitch toggle, DnaSettingSeekbar secondSeekbar) {
        this.kind = 5;
        this.first = root;
        this.second = firstItem;
        this.third = secondItem;
        this.fourth = firstSeekbar;
    }

    /**
     * Kind 12. The third slot is the CleanupRunnable that dismissSuggestions cancels on the
     * desktop; the fourth stays null until attachSuggestionsView creates the undo bar.
     */
    public GridLayoutResult(ContainerHolder holder) {
        this.kind = 12;
        this.first = new MigrationContainer(0);
        this.third = new CleanupRunnable(this, 0);
        this.second = holder;
    }

    /**
     * Kind 10. Reads a flatbuffer metadata table: one char pair per glyph for its id, and a trie
     * in the third slot where each glyph is placed by its code point sequence.
     */
    public GridLayoutResult(Typeface typeface, EmojiMetadataTable metadataTable) {
        this.kind = 10;
        this.fourth = typeface;
        this.first = metadataTable;
        this.third = new EmojiTrieNode(1024);
        // Length of the metadata vector stored in the flatbuffer table.
        int listOffset = metadataTable.fieldOffset(6);
        int listLength;
        if(listOffset != 0) {
            // The int stored at the field's position is an offset relative to that position, and
            // the int at the vector start it leads to is the vector length.
            int vectorPosition = listOffset + metadataTable.position;
            int vectorStart = metadataTable.buffer.getInt(vectorPosition) + vectorPosition;
            listLength = metadataTable.buffer.getInt(vectorStart);
        } else {
            listLength = 0;
        }
        // Two chars per entry, because Character.toChars writes two chars for a supplementary code
        // point and one for a BMP code point.
        this.second = new char[listLength * 2];
        int countOffset = metadataTable.fieldOffset(6);
        int glyphCount;
        if(countOffset != 0) {
            int vectorPosition = countOffset + metadataTable.position;
            int vectorStart = metadataTable.buffer.getInt(vectorPosition) + vectorPosition;
            glyphCount = metadataTable.buffer.getInt(vectorStart);
        } else {
            glyphCount = 0;
        }
        for(int index = 0; index < glyphCount; index++) {
            EmojiGlyph glyph = new EmojiGlyph(this, index);
            GlyphTable idTable = glyph.getTable();
            int idOffset = idTable.fieldOffset(4);
            // An absent id field writes code point 0. Example: glyph 3 writes from index 6; a BMP
            // id fills only index 6 and leaves index 7 as the array's initial zero.
            Character.toChars(idOffset != 0 ? idTable.buffer.getInt(idOffset + idTable.position) : 0, (char[])this.second, index * 2);
            GlyphTable codepointTable = glyph.getTable();
            int codepointOffset = codepointTable.fieldOffset(16);
            int codepointLength;
            if(codepointOffset != 0) {
                int vectorPosition = codepointOffset + codepointTable.position;
                int vectorStart = codepointTable.buffer.getInt(vectorPosition) + vectorPosition;
                codepointLength = codepointTable.buffer.getInt(vectorStart);
            } else {
                codepointLength = 0;
            }
            // A glyph with no code points fails this check; the trie insert below needs at least
            // one code point.
            Checks.checkArgument("invalid metadata codepoint length", codepointLength > 0);
            EmojiTrieNode rootNode = (EmojiTrieNode)this.third;
            GlyphTable lengthTable = glyph.getTable();
            int lengthOffset = lengthTable.fieldOffset(16);
            int codepointCount;
            if(lengthOffset != 0) {
                int vectorPosition = lengthOffset + lengthTable.position;
                int vectorStart = lengthTable.buffer.getInt(vectorPosition) + vectorPosition;
                codepointCount = lengthTable.buffer.getInt(vectorStart);
            } else {
                codepointCount = 0;
            }
            // The glyph is inserted with end index count - 1, so its whole code point sequence
            // forms its path in the trie.
            rootNode.put(glyph, 0, codepointCount - 1);
        }
    }

    /**
     * Kind 23. The third slot caches one WrappedActionMode per host and the fourth one MenuWrapper
     * per menu, so the callback sees stable wrapper objects.
     */
    public GridLayoutResult(Context context, ActionMode.Callback callback) {
        this.kind = 23;
        this.second = context;
        this.first = callback;
        this.third = new ArrayList();
        this.fourth = new SimpleMap(0);
    }

    /**
     * Kind 28: the view-type lookup of one nested adapter (ItemBinder) inside the combined adapter,
     * owned by its view-type store: first maps local to global types, second global to local.
     */
    public GridLayoutResult(DialogBuilderHolder owner, ItemBinder spanProvider) {
        this.kind = 28;
        this.fourth = owner;
        this.first = new SparseIntArray(1);
        this.second = new SparseIntArray(1);
        this.third = spanProvider;
    }

    /**
     * Kind 9. The package name is taken from the component at construction, so a null component
     * throws here.
     */
    public GridLayoutResult(Intent intent, ComponentName component, String label) {
        this.kind = 9;
        this.first = intent;
        this.second = component;
        this.third = component.getPackageName();
        this.fourth = label;
    }

    /**
     * Kind 27. Both helpers get this instance; updateAccessibilityActions attaches the first as
     * the next-page command and the second as the previous-page command.
     */
    public GridLayoutResult(ViewPager2 pager) {
        this.kind = 27;
        this.fourth = pager;
        this.first = new GradientRenderer(28, this);
        this.second = new MultiHolder(22, this);
    }
}
