/*
 * Holds the navigation state of a key-driven launcher screen, turns key events into state changes,
 * and asks the host to redraw after each one. Keys enter through handleKey, which passes most of
 * them to handleNavigation; that method dispatches on the current view state. View changes go
 * through setViewState, which clears mode-specific state, rebuilds visibleItems through
 * rebuildVisibleItems and puts the selection on the first row. Favorites live in
 * favoriteState.primary as a RetroRefs that is replaced through withApps or withSlot and saved
 * with host.onRefsRequested. Searches, shortcut loads and launch records are posted to TaskRunner,
 * each carrying a token that is incremented per request. Callers must keep selectedIndex,
 * selectedKey and scrollOffset consistent with visibleItems, so most mutations end with
 * ensureSelection or scrollToSelection and then host.refreshView.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.UserHandle;
import android.view.View;
import android.widget.EditText;

import com.lanravik.launcher.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Renderer {

    /**
     * Receives redraw requests, hints, text-input actions, dial requests and favorite saves. Its
     * view field is cast to DeviceSkinSettingsPage to reach the loaders and the hint bar, and
     * every such access first checks destroyed3.
     */
    public final ImageLoader host;
    /**
     * Passed to MiscUtils.toSearchKey when picker rows are filtered by typedText. The constructor
     * always sets it to KIND_ELEVEN.
     */
    public final PreferencesSerializer collator;
    /**
     * May be null, in which case gestureState reports 5 and handleGesture does nothing.
     */
    public final GestureTracker gestureTracker;

    /**
     * Holds at most one pending launch-record token. recordLaunch creates a token only when the
     * tracker is not busy and nothing is pending, and setViewState clears the pending token on
     * every view change.
     */
    public final RequestTracker requestTracker = new RequestTracker();

    /**
     * The primary field holds the favorites as a RetroRefs. The secondary field holds the list of
     * assignable items. The quaternary, quinary and senary fields hold the labels for an unknown
     * slot, the add action and the clear action. The constructor fills every field with an empty
     * value, so reads never see null before data arrives.
     */
    public final SharedStateHolder favoriteState;
    /**
     * Capped at 200 entries by handleKey, which drops the oldest entry before appending a new one.
     */
    public final ArrayDeque history = new ArrayDeque();
    /**
     * Placed before allApps and extraEntries when categoryIndex is 0.
     */
    public List recentApps = Collections.emptyList();
    public List allApps = Collections.emptyList();
    // Entries that are not apps (kind 2, such as the snake game), listed after all apps.
    public List extraEntries = Collections.emptyList();
    public final RowLabels labels = new RowLabels();
    public String allTabLabel = "";
    public List visibleItems = Collections.emptyList();
    /**
     * Starts at 1, the home state. isListState is false for 1, 3 and 9, and isSearchState is true
     * for 2, 6 and 7. In this class the field changes only inside setViewState.
     */
    public int viewState = 1;
    /**
     * selectedKey and selectedIndex always move together. They are null and -1 when the view has
     * no selectable rows, and moveSelection does nothing in that case.
     */
    public String selectedKey;
    public int selectedIndex = -1;
    /**
     * Incremented on every search start and on every path that abandons a search. Each search task
     * receives the current value.
     */
    public long refreshToken;
    /**
     * categories is the raw list that rebuildCategoryFilter turns into categoryFilter. A
     * categoryIndex of 0 means all apps, and n greater than 0 means categoryFilter.entries.get(n -
     * 1).
     */
    public List categories = Collections.emptyList();
    public ChannelIndex categoryFilter = ChannelIndex.EMPTY;
    public int categoryIndex;
    /**
     * The focused position in the favorites strip (view 3). clampFavoriteIndex keeps it in
     * 0..itemCount()-1, or at 0 when there are no favorites.
     */
    public int favoriteIndex;
    /**
     * Set by openAssignPicker. Callers pass 1 to add a favorite, 2 with a favorite index in
     * pendingIndex to replace it, and 3 with a number-key slot in pendingIndex. commitEdit picks
     * its action from this value, and setViewState resets it when leaving view 5.
     */
    public int pickMode;
    public int pendingIndex = -1;
    public String lastQuery = "";
    /**
     * A copy of the search view (6 or 7), with its query and results, taken when launchApp opens
     * the options menu. restorePending uses it to return to that search. setViewState nulls it for
     * every state except 8.
     */
    public ListAdapter2 pendingState;
    /**
     * The options menu. name holds the app key, value holds the label, and type holds the state to
     * return to. count holds the menu mode: 1 for the main options, 2 for the slot-assign list and
     * 3 for the shortcut list. flags of 3 adds a disabled shortcuts row, items holds the
     * shortcuts, and timestamp is incremented per menu opening.
     */
    public final ConfigEntry menuState = new ConfigEntry();
    public int resultKind;
    public int reservedState;
    /**
     * May be null; rebuildVisibleItems falls back to MenuStyle.DEFAULT for the option labels.
     */
    public MenuStyle menuStyle = MenuStyle.DEFAULT;
    /**
     * scrollOffset is measured in units where one row equals scrollStep, so maxScroll is (rows in
     * list - visibleRows) * scrollStep.
     */
    public int visibleRows = 1;
    public int scrollOffset;
    public int scrollStep = 1;
    /**
     * Filled by animateScroll. settleScroll ends the animation at once by snapping the offset, and
     * cancelScrollAnimation only clears enabled.
     */
    public final PlaybackStats scrollAnimator = new PlaybackStats();
    /**
     * 1 is normal input, 2 is reordering favorites (set by beginReorder), and 3 is confirming a
     * clear of all favorites (set by handleSpecialEntry).
     */
    public int inputMode = 1;
    /**
     * Only meaningful while inputMode is 3. Left sets it, right clears it, and confirmEdit empties
     * the favorites only when it is true.
     */
    public boolean pendingClear;
    /**
     * Set by beginReorder. reorderIndex follows the moved item, and savedOrder is the favorites
     * list from before reordering, which setViewState and the cancel key write back.
     */
    public int reorderIndex = -1;
    public ArrayList savedOrder;
    /**
     * While set, handleKey, selectItem and animateScroll return early.
     */
    public boolean locked;
    // The loader's filter version that search results must carry to be shown.
    public int filterVersion;
    /**
     * Set by moveItem. It decides whether finishing a reorder saves the favorites.
     */
    public boolean dirty = false;
    /**
     * The snapshot taken by openAssignPicker; closePicker returns to its view.
     */
    public ResourceVersion returnState = ResourceVersion.DEFAULT;
    /**
     * typedText holds the digits typed into the digit search (view 6) or the picker filter. The
     * picker's filtering in rebuildVisibleItems reads it. typedTextSecondary holds the free-text
     * query of view 7, which the host's text input fills. setViewState clears typedText unless it
     * enters view 6, and clears typedTextSecondary unless it enters view 7.
     */
    public String typedText = "";
    public String typedTextSecondary = "";
    /**
     * Shown as visibleItems while the search views are active.
     */
    public List searchResults = Collections.emptyList();
    /**
     * The state to return to when a search is abandoned. It is captured before the search view
     * opens.
     */
    public ResourceVersion lastTypedState = ResourceVersion.DEFAULT;

    /**
     * Builds favoriteState and menuState with empty values so that every getter and rebuild works
     * before any data is loaded. The menu starts in main-option mode with no shortcuts.
     */
    public Renderer(ImageLoader host, GestureTracker gestureTracker) {
        PreferencesSerializer serializer = PreferencesSerializer.KIND_ELEVEN;
        SharedStateHolder holder = new SharedStateHolder(16, false);
        holder.primary = RetroRefs.EMPTY;
        List empty = Collections.EMPTY_LIST;
        holder.secondary = empty;
        holder.tertiary = Collections.EMPTY_MAP;
        holder.quaternary = "";
        holder.quinary = "";
        holder.senary = "";
        this.favoriteState = holder;
        menuState.type = ResourceVersion.DEFAULT;
        menuState.count = 1;
        menuState.flags = 1;
        menuState.items = empty;
        this.host = host;
        this.collator = serializer;
        this.gestureTracker = gestureTracker;
    }

    /**
     * Compares two lists of CellInfo position by position on key, label and kind. Lists of equal
     * size that differ in one label return false. refreshItems uses this method to keep the
     * current selection when a rebuild produced the same rows.
     */
    public static boolean sameItems(List before, List after) {
        if (before.size() != after.size()) {
            return false;
        }
        for (int i = 0; i < before.size(); i++) {
            CellInfo left = (CellInfo) before.get(i);
            CellInfo right = (CellInfo) after.get(i);
            if (!Objects.equals(left.key, right.key)
                    || !Objects.equals(left.label, right.label)
                    || left.kind != right.kind) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the shared empty list for null or empty input, and the result of
     * ServiceLocator2.immutableCopy otherwise.
     */
    public static List copyOrEmpty(List source) {
        return source == null || source.isEmpty() ? Collections.emptyList() : ServiceLocator2.immutableCopy(source);
    }

    /**
     * True only for a string of exactly one character from '0' to '9'. "0" passes, while "10", ""
     * and null do not.
     */
    public static boolean isDigit(String key) {
        return key != null && key.length() == 1 && key.charAt(0) >= '0' && key.charAt(0) <= '9';
    }

    /**
     * Leaves the options menu. When the menu was opened from a search, the method rebuilds that
     * search with its results and query. Otherwise it returns to the saved state.
     */
    public final void restorePending(boolean keepAnimations) {
        // Read before any setViewState call, because leaving view 8 resets menuState.type to
        // DEFAULT.
        ResourceVersion currentState = menuState.type;
        ListAdapter2 pending = pendingState;
        if (pending != null) {
            lastTypedState = (ResourceVersion) pending.returnState;
            searchResults = (List) pending.results;
            resultKind = pending.resultKind;
            int mode = pending.viewState;
            if (mode == 6) {
                // Set before setViewState because setViewState keeps typedText only when it enters
                // view 6.
                typedText = (String) pending.query;
            }
            setViewState(mode, keepAnimations);
            // Reapplied after setViewState. Entering view 7 with keepAnimations false makes the
            // host's text input visible and empties it, so the saved query is pushed back through
            // applyTextAction.
            if (mode == 7) {
                typedTextSecondary = (String) pending.shortcutQuery;
                host.applyTextAction(1, typedTextSecondary);
            }
            // Restores the selection against the state saved when the menu opened, after
            // setViewState has rebuilt the rows from the restored results.
            restoreSelection(currentState);
            // Restarts the search without clearing the restored results, so the old rows stay on
            // screen until new ones arrive. Any mode other than 6 restarts the text search.
            if (mode == 6) {
                startSearch(false);
            } else {
                startShortcutSearch(false);
            }
            host.refreshView();
        } else {
            restoreState(currentState);
        }
    }

    /**
     * Leaves the picker. Returning to the favorites strip needs only favoriteIndex. Returning to a
     * list view selects chosenKey when that key is present.
     */
    public final void closePicker(String chosenKey) {
        ResourceVersion state = returnState;
        pickMode = 0;
        pendingIndex = -1;
        int view = state.viewState;
        if (view == 3) {
            favoriteIndex = state.favoriteIndex;
            setViewState(3, true);
            return;
        }
        setViewState(view, true);
        if (chosenKey != null) {
            // indexOfItem gives -1 when the key is not listed, and selectIndex ignores -1, so the
            // selection stays on the first row.
            selectIndex(indexOfItem(chosenKey));
            host.refreshView();
        }
    }

    /**
     * Example: 10 rows, 4 visible, step 48 gives (10 - 4) * 48 = 288. With fewer rows than
     * visibleRows the result is 0.
     */
    public final int maxScroll() {
        return Math.max(0, (visibleItems.size() - visibleRows) * scrollStep);
    }

    /**
     * Moves the selection without wrapping. At index 0 a delta of -1 clamps to 0 and returns
     * without a redraw.
     */
    public final void moveSelection(int delta) {
        // Settles any running animation first, so scrollToSelection starts from a whole-row
        // offset.
        settleScroll();
        if (selectedIndex < 0 || visibleItems.isEmpty()) {
            return;
        }
        int newIndex = Math.max(0, Math.min(visibleItems.size() - 1, selectedIndex + delta));
        if (newIndex == selectedIndex) {
            return;
        }
        selectedIndex = newIndex;
        selectedKey = ((CellInfo) visibleItems.get(selectedIndex)).key;
        scrollToSelection();
        host.refreshView();
    }

    /**
     * Up and down move one row. Left and right move by a page of visibleRows, at least 1 so that a
     * zero row count still moves the selection.
     */
    public final void navigateByKey(String key) {
        if ("up".equals(key)) {
            moveSelection(-1);
        } else if ("down".equals(key)) {
            moveSelection(1);
        } else if ("left".equals(key)) {
            moveSelection(-Math.max(1, visibleRows));
        } else if ("right".equals(key)) {
            moveSelection(Math.max(1, visibleRows));
        }
    }

    /**
     * Moves the favorite being reordered by delta. The list is copied and the RetroRefs replaced,
     * because withApps produces the new favorites. Example: from 2 with delta -1 removes index 2
     * and reinserts it at 1. A target out of range leaves everything unchanged.
     */
    public final void moveItem(int delta) {
        settleScroll();
        int from = reorderIndex;
        int to = delta + from;
        SharedStateHolder favoriteState = this.favoriteState;
        ArrayList apps = new ArrayList(((RetroRefs) favoriteState.primary).apps);
        if (from < 0 || from >= apps.size() || to < 0 || to >= apps.size() || from == to) {
            return;
        }
        Object moved = apps.remove(from);
        apps.add(to, moved);
        favoriteState.primary =
                ((RetroRefs) favoriteState.primary).withApps(apps);
        reorderIndex = to;
        // The change is only marked here. It is saved when the reorder is confirmed and discarded
        // on cancel or on any view change.
        dirty = true;
        rebuildVisibleItems();
        // Selects the moved row after the rebuild so the highlight follows the item.
        selectIndex(reorderIndex);
        host.refreshView();
    }

    /**
     * Entry point for key events. Every event except those arriving while locked is appended to
     * history. Events pass on only when consumePublic is set and eventType is not 3. Type 1 goes
     * to handleNavigation, type 2 handles keys that act at once, and type 4 handles vertical keys
     * allowed by KeyNames for the current view.
     */
    public final void handleKey(String key, int eventType, String focusedId, boolean consumePublic) {
        if (locked) {
            return;
        }
        ArrayDeque history = this.history;
        // Keeps history at 200 entries at most by dropping the oldest one first.
        if (history.size() >= 200) {
            history.removeFirst();
        }
        history.addLast(new ColorTheme2(14));
        if (consumePublic && eventType != 3) {
            if (eventType == 1) {
                handleNavigation(key, focusedId);
                return;
            }
            if (eventType == 2) {
                if (!"star".equals(key) && !"soft_left".equals(key)) {
                    if ("center".equals(key)) {
                        centerAction(focusedId);
                        return;
                    }
                    // On the home state, digits 1 to 9 launch the favorite in that slot. An empty
                    // slot opens the picker in slot mode. A slot whose app is no longer known
                    // shows a hint and then opens the picker for that slot.
                    if (viewState == 1 && KeyNames.isNonZeroDigit(key)) {
                        int position = key.charAt(0) - '0';
                        FavoriteSlot assignedApp = ((RetroRefs) favoriteState.primary).getApp(position);
                        if (assignedApp == null) {
                            openAssignPicker(3, position);
                            return;
                        }
                        if (!favoriteState.isKnownItem(assignedApp)) {
                            DeviceSkinSettingsPage screen = (DeviceSkinSettingsPage) host.view;
                            if (!screen.destroyed3) {
                                RetroKeyboardView hintBar = screen.launcherView;
                                if (hintBar != null) {
                                    hintBar.showMessage(screen.getContext().getString(R.string.retro_hint_shortcut_unavailable));
                                }
                            }
                            openAssignPicker(3, position);
                            return;
                        }
                        // findItem may return null here, and recordLaunch ignores null.
                        recordLaunch(favoriteState.findItem(assignedApp.id));
                    }
                } else {
                    // In view 6 this is the same exit sequence used by the other abandon paths: it
                    // clears both queries and the results, bumps refreshToken so the running
                    // search is outdated, and returns to lastTypedState. View 7 asks the host for
                    // text action 3, and view 5 empties the picker filter.
                    if (viewState == 6) {
                        ResourceVersion prevState = lastTypedState;
                        typedText = "";
                        typedTextSecondary = "";
                        searchResults = Collections.emptyList();
                        refreshToken++;
                        restoreState(prevState);
                    } else if (viewState == 7) {
                        host.applyTextAction(3, null);
                    } else if (viewState == 5) {
                        setTypedText("");
                    }
                }
            } else if (eventType == 4 && KeyNames.isVerticalKeyForMode(viewState, key)) {
                settleScroll();
                // In view 4, vertical keys do nothing while inputMode is 3. While reordering (mode
                // 2), up moves the item by -1 and any other allowed key moves it by +1.
                if (viewState != 4 || inputMode != 3) {
                    if (viewState == 4 && inputMode == 2) {
                        moveItem("up".equals(key) ? -1 : 1);
                        return;
                    }
                    navigateByKey(key);
                }
            }
        }
    }

    /**
     * Selects the row with this key and then acts on it according to the index MathUtils.toIndex
     * gives for the view. For index 3 only kind-4 action rows respond, index 4 commits a picker
     * choice, index 7 runs a menu option, and every other index opens the entry. The method is
     * ignored outside list states and in view 4 while reordering or confirming a clear.
     */
    public final void selectItem(String key) {
        if (locked || !isListState()) {
            return;
        }
        int index = indexOfItem(key);
        if (index < 0 || viewState == 4 && inputMode != 1) {
            return;
        }
        selectedIndex = index;
        selectedKey = ((CellInfo) visibleItems.get(index)).key;
        scrollToSelection();
        host.refreshView();
        CellInfo item = (CellInfo) visibleItems.get(index);
        int typeIndex = MathUtils.toIndex(viewState);
        if (typeIndex == 3) {
            if (item.kind == 4) {
                handleSpecialEntry(item);
            }
        } else if (typeIndex == 4) {
            commitEdit(item.key);
        } else if (typeIndex == 7) {
            handleOption(item);
        } else {
            openEntry(item);
        }
    }

    /**
     * A null key falls back to the current selection. The method returns without action when that
     * key is not in visibleItems.
     */
    public final void activateItem(String itemKey) {
        int index = indexOfItem(itemKey == null ? selectedKey : itemKey);
        if (index < 0) {
            return;
        }
        openEntry((CellInfo) visibleItems.get(index));
    }

    /**
     * Acts on a favorite from the strip. With no favorites it opens the picker in add mode. A null
     * key resolves to the item at favoriteIndex through findItem. Kind-3 entries reopen the picker
     * to replace that favorite at its index, and all others are recorded as launches.
     */
    public final void openItem(String fromKey) {
        SharedStateHolder favoriteState = this.favoriteState;
        List items = favoriteState.buildItemList();
        if (items.isEmpty()) {
            openAssignPicker(1, -1);
            return;
        }
        CellInfo entry = findItem(fromKey);
        if (entry == null) {
            return;
        }
        if (entry.kind == 3) {
            openAssignPicker(2, favoriteState.indexOfKey(entry.key));
            return;
        }
        recordLaunch(entry);
    }

    /**
     * Kind-2 entries open view 9. If the tracker has reached state 5, it first receives a new
     * gesture and is set back to state 1, so the view starts fresh. All other kinds are recorded
     * as launches.
     */
    public final void openEntry(CellInfo tag) {
        if (tag.kind == 2) {
            GestureTracker gestureTracker = this.gestureTracker;
            if (gestureTracker != null && gestureTracker.state == 5) {
                gestureTracker.reset();
                gestureTracker.gesture =
                        new MiscTileHelper(gestureTracker.randomSource);
                gestureTracker.state = 1;
            }
            setViewState(9, true);
        } else {
            recordLaunch(tag);
        }
    }

    /**
     * Opens the options menu (view 8) for a kind-1 entry rather than starting the app. Kind 2
     * shows hint 1, and other kinds are ignored. The method then posts a shortcut load tied to
     * this menu opening.
     */
    public final void launchApp(CellInfo tag) {
        if (tag != null) {
            ImageLoader h = this.host;
            if (tag.kind == 2) {
                h.showHint(1, null, 0);
                return;
            }
            if (tag.kind != 1) {
                return;
            }
            // Taken before any state changes, so the menu can later return to the exact list
            // position.
            ResourceVersion prevState = snapshotState();
            int vs = this.viewState;
            // Only the two search views are saved. Their results and queries would otherwise be
            // lost, because setViewState(8) clears both queries.
            ListAdapter2 dualState = vs == 6 || vs == 7 ? new ListAdapter2(vs, this.typedText, this.typedTextSecondary, this.searchResults, this.lastTypedState, this.resultKind) : null;
            String key = tag.key;
            String label = tag.label;
            ConfigEntry ms = this.menuState;
            ms.enabled = true;
            ms.name = key;
            ms.value = label;
            ms.type = prevState;
            ms.count = 1;
            ms.flags = 1;
            ms.items = Collections.emptyList();
            // This menu's request id. Each call increments it, so shortcut results from an earlier
            // menu carry an older value.
            long t = ++ms.timestamp;
            // setViewState leaves menuState untouched when the target is 8. pendingState is
            // assigned afterwards so the transition cannot null it.
            setViewState(8, true);
            this.pendingState = dualState;
            String appKey = tag.key;
            DeviceSkinSettingsPage screen = (DeviceSkinSettingsPage) h.view;
            if (!screen.destroyed3) {
                PendingLoader repository = screen.appListController;
                if (repository != null) {
                    MenuLoadCallback callback = new MenuLoadCallback(t, h, appKey);
                    if (!repository.released) {
                        LauncherAppItem app = repository.items.get(appKey);
                        // The component exists only when the loader knows the app with both
                        // package and activity. Otherwise no shortcut load is posted and the menu
                        // shows no shortcut entries.
                        ComponentName component = app != null && app.pkg != null && app.activity != null
                                ? new ComponentName(app.pkg, app.activity) : null;
                        if (component != null) {
                            // Remember which menu request is current so stale shortcut loads are ignored
                            repository.itemStates.put(appKey, t);
                            long userSerial = app.user;
                            TaskRunner.post(new LoadShortcutsTask(repository, component, userSerial, appKey, t, callback));
                        }
                    }
                }
            }
        }
    }

    /**
     * In the favorites strip it opens the menu for the focused kind-1 favorite, where a null key
     * means favoriteIndex. In search states it uses the given key or the selection.
     */
    public final void centerAction(String maybeKey) {
        if (viewState == 3) {
            CellInfo tag = findItem(maybeKey);
            if (tag != null && tag.kind == 1) {
                launchApp(tag);
            }
        } else if (isSearchState()) {
            int index = indexOfItem(maybeKey == null ? selectedKey : maybeKey);
            if (index >= 0) {
                launchApp((CellInfo) visibleItems.get(index));
            }
        }
    }

    /**
     * Finishes the clear-confirmation mode. The favorites are emptied only when the user chose yes
     * (pendingClear) and there is something to change, judged by the app list or includeList.
     * inputMode is reset before rebuilding so the list is built in normal mode.
     */
    public final void confirmEdit() {
        boolean dirtyFlag = false;
        if (pendingClear) {
            SharedStateHolder fs = this.favoriteState;
            if (!((RetroRefs) fs.primary).apps.isEmpty() || !((RetroRefs) fs.primary).includeList) {
                fs.primary =
                        ((RetroRefs) fs.primary).withApps(Collections.emptyList());
                dirtyFlag = true;
            }
        }
        inputMode = 1;
        pendingClear = false;
        if (dirtyFlag) {
            // saveFavorites persists the change and also rebuilds and redraws, so only one of the
            // two paths runs.
            saveFavorites();
        } else {
            rebuildVisibleItems();
            ensureSelection();
            host.refreshView();
        }
    }

    /**
     * Handles keys in the game view. KeyNames-style mapping comes from AppUiHelper.toRemoteCommand
     * for the tracker state. A command with an offset is a direction, and the others change the
     * tracker state by ordinal.
     */
    public final void handleGesture(String key) {
        GestureTracker tracker;
        GameAction command = AppUiHelper.toRemoteCommand(gestureState(), key);
        if (command == null || (tracker = gestureTracker) == null) {
            return;
        }
        Offset point = command.offset;
        if (point != null) {
            if (tracker.state == 2) {
                MiscTileHelper r = (MiscTileHelper) tracker.gesture;
                ArrayDeque stroke = (ArrayDeque) r.third;
                // Directions are queued only while the tracker is in state 2 and r.lastBottom is
                // 1. At most two can be waiting, so fast presses cannot pile up.
                if (r.lastBottom == 1 && stroke.size() < 2) {
                    Offset lastAdded = (Offset) r.topGradient;
                    // Ignore a repeat of the last move and an immediate reversal of it
                    boolean duplicate = point == lastAdded || lastAdded != null && point.dx + lastAdded.dx == 0 && point.dy + lastAdded.dy == 0;
                    if (!duplicate) {
                        stroke.addLast(point);
                        r.topGradient = point;
                    }
                }
            }
            return;
        }
        switch (command.ordinal()) {
            // Ordinal 0 starts from state 1, ordinal 1 calls pause, ordinal 2 resumes from state
            // 3, ordinal 3 restarts with a new gesture from states 3 or 4, and ordinal 4 ends the
            // tracker and returns home without the redraw below, because setViewState already
            // redraws.
            case 0:
                if (tracker.state == 1) {
                    tracker.state = 2;
                    tracker.begin();
                }
                break;
            case 1:
                tracker.pause();
                break;
            case 2:
                if (tracker.state == 3) {
                    tracker.state = 2;
                    tracker.begin();
                }
                break;
            case 3:
                if (tracker.state == 3 || tracker.state == 4) {
                    tracker.reset();
                    tracker.gesture = new MiscTileHelper(tracker.randomSource);
                    tracker.state = 1;
                }
                break;
            case 4:
                if (tracker.state != 5) {
                    tracker.state = 5;
                    tracker.reset();
                    tracker.gesture = null;
                }
                resetToHome();
                return;
            default:
                break;
        }
        host.refreshView();
    }

    /**
     * Kind-4 rows are the two action rows appended by rebuildVisibleItems. Add opens the picker in
     * add mode. Clear enters confirmation mode with pendingClear false, so confirming does nothing
     * unless the user first moves to yes. Other kinds start a reorder at the favorite's index,
     * which beginReorder ignores when it is -1.
     */
    public final void handleSpecialEntry(CellInfo tag) {
        if (tag.kind == 4) {
            if ("action:add_favorite".equals(tag.key)) {
                openAssignPicker(1, -1);
                return;
            }
            if ("action:clear_favorites".equals(tag.key)) {
                inputMode = 3;
                pendingClear = false;
                host.refreshView();
                return;
            }
            return;
        }
        beginReorder(favoriteState.indexOfKey(tag.key));
    }

    /**
     * Runs a menu row according to the menu mode. The assign list writes a slot, the main list
     * maps the option key to an action, and the shortcut list launches a shortcut through the
     * loader's stored ShortcutInfo.
     */
    public final void handleOption(CellInfo item) {
        ConfigEntry ms = menuState;
        int menuMode = MathUtils.toIndex(ms.count);
        int index = -1;
        if (menuMode == 1) {
            String key = item.key;
            // Accepts only "assign:" followed by a single digit 1 to 9. Example: "assign:5" gives
            // 5. Anything else leaves -1, which assignSlot rejects.
            if (key != null && key.startsWith("assign:") && key.length() == 8) {
                char slotChar = key.charAt(7);
                if (slotChar >= '1' && slotChar <= '9') {
                    index = slotChar - '0';
                }
            }
            assignSlot(index);
            return;
        }
        ImageLoader h = this.host;
        if (menuMode != 2) {
            // Kind 5 is the disabled shortcuts row added when menuState.flags is 3. It only shows
            // hint 5.
            if (item.kind == 5) {
                h.showHint(5, null, 0);
                return;
            }
            // Captured now because restorePending and setViewState null menuState.name when they
            // leave view 8.
            String favoriteId = ms.name;
            String key = item.key;
            switch (key) {
                case "option:move":
                    index = 0;
                    break;
                case "option:open":
                    index = 1;
                    break;
                case "option:assign":
                    index = 2;
                    break;
                case "option:add_favorite":
                    index = 3;
                    break;
                case "option:app_info":
                    index = 4;
                    break;
                case "option:remove_favorite":
                    index = 5;
                    break;
                case "option:shortcuts":
                    index = 6;
                    break;
                default:
                    break;
            }
            SharedStateHolder favoriteState = this.favoriteState;
            switch (index) {
                case 0: {
                    int favoriteIndex = favoriteState.indexOfKey(favoriteId);
                    if (favoriteIndex >= 0) {
                        // Enters view 4 before beginReorder, because setViewState cancels any
                        // reorder and resets inputMode to 1.
                        setViewState(4, true);
                        selectIndex(favoriteIndex);
                        beginReorder(favoriteIndex);
                    }
                    break;
                }
                case 1:
                    // Leaves the menu first. The launch is then recorded after setViewState has
                    // cleared the pending token.
                    restorePending(false);
                    recordLaunch(favoriteState.findItem(favoriteId));
                    break;
                case 2:
                    setOptionMode(2, null);
                    break;
                case 3:
                    // addItem reports whether the favorites changed. The hint is shown only when
                    // host.onRefsRequested returns true for the save.
                    if (favoriteState.addItem(favoriteId)) {
                        clampFavoriteIndex();
                        if (h.onRefsRequested((RetroRefs) favoriteState.primary)) {
                            h.showHint(2, null, 0);
                        }
                        refreshItems();
                    }
                    break;
                case 4: {
                    DeviceSkinSettingsPage screen = (DeviceSkinSettingsPage) h.view;
                    if (!screen.destroyed3) {
                        PendingLoader repository = screen.appListController;
                        LauncherAppItem app;
                        if (repository == null || favoriteId == null) {
                            app = null;
                        } else {
                            app = repository.items.get(favoriteId);
                        }
                        ComponentName component;
                        // Falls through to the no-app-info hint when the app, its component, the
                        // LauncherApps service or the user handle is missing, or when
                        // startAppDetailsActivity throws a RuntimeException. The break inside the
                        // try skips that hint only on success.
                        if (app != null && app.pkg != null && app.activity != null) {
                            component = new ComponentName(app.pkg, app.activity);
                        } else {
                            component = null;
                        }
                        if (component != null) {
                            try {
                                LauncherApps launcherApps = (LauncherApps) screen.getContext()
                                        .getSystemService("launcherapps");
                                UserHandle user = UserSerials.instance.getUserForSerial(app.user);
                                if (launcherApps != null && user != null) {
                                    launcherApps.startAppDetailsActivity(component, user, null, null);
                                    break;
                                }
                            } catch (RuntimeException e) {
                            }
                        }
                        RetroKeyboardView hintBar = screen.launcherView;
                        if (hintBar != null) {
                            hintBar.showMessage(screen.getContext().getString(R.string.retro_hint_no_app_info));
                        }
                    }
                    break;
                }
                case 5: {
                    int i = favoriteState.indexOfKey(favoriteId);
                    // Removes by the favorite's position in the list. clampFavoriteIndex then
                    // keeps the strip focus within the shortened list.
                    ArrayList favoriteApps = new ArrayList(((RetroRefs) favoriteState.primary).apps);
                    if (i >= 0 && i < favoriteApps.size()) {
                        favoriteApps.remove(i);
                        favoriteState.primary =
                                ((RetroRefs) favoriteState.primary).withApps(favoriteApps);
                        clampFavoriteIndex();
                        if (h.onRefsRequested((RetroRefs) favoriteState.primary)) {
                            h.showHint(3, null, 0);
                        }
                        refreshItems();
                    }
                    break;
                }
                case 6:
                    // Opens the shortcut list only when shortcuts were loaded into
                    // menuState.items.
                    if (!ms.items.isEmpty()) {
                        setOptionMode(3, null);
                    }
                    break;
                default:
                    break;
            }
        } else {
            String key = item.key;
            String shortcutId;
            // Strips the 9-character "shortcut:" prefix to get the shortcut id.
            if (key != null && key.startsWith("shortcut:")) {
                shortcutId = key.substring(9);
            } else {
                shortcutId = null;
            }
            if (shortcutId != null) {
                // Read before restorePending, which clears menuState.name.
                String appId = ms.name;
                restorePending(false);
                DeviceSkinSettingsPage screen = (DeviceSkinSettingsPage) h.view;
                if (!screen.destroyed3) {
                    PendingLoader repository = screen.appListController;
                    if (repository != null) {
                        Context context = screen.getContext();
                        if (!repository.released && appId != null) {
                            ShortcutInfo info = null;
                            // itemExtras maps an app key to its shortcut id map. A missing app, a
                            // missing shortcut or a released loader all end at the unavailable
                            // hint.
                            Map appShortcuts = (Map) repository.itemExtras.get(appId);
                            if (appShortcuts != null) {
                                info = (ShortcutInfo) appShortcuts.get(shortcutId);
                            }
                            if (info != null) {
                                ClampUtils.launchShortcut(context, info);
                                return;
                            }
                        }
                        RetroKeyboardView hintBar = screen.launcherView;
                        if (hintBar != null) {
                            hintBar.showMessage(screen.getContext().getString(R.string.retro_hint_shortcut_unavailable));
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles navigation keys for each view, chosen by the index MathUtils.toIndex gives for
     * viewState. Keys that a view does not use fall through to navigateByKey or are ignored;
     * canHandleKey mirrors these rules.
     */
    public final void handleNavigation(String key, String focusedId) {
        int typeIndex = MathUtils.toIndex(viewState);
        if (typeIndex == 0) {
            // Index 0. Right-side keys open the favorites strip at its first item, and left or up
            // open it at the last. Center switches to view 2, soft_right runs the settings route,
            // call dials, hash opens text search, and a digit starts a digit search.
            if ("soft_left".equals(key) || "right".equals(key) || "down".equals(key)) {
                favoriteIndex = 0;
                setViewState(3, true);
            } else if ("left".equals(key) || "up".equals(key)) {
                favoriteIndex = Math.max(0, itemCount() - 1);
                setViewState(3, true);
            } else if ("center".equals(key)) {
                setViewState(2, true);
            } else if ("soft_right".equals(key)) {
                DeviceSkinSettingsPage screen = (DeviceSkinSettingsPage) host.view;
                if (!screen.destroyed3) {
                    Runnable settingsAction = screen.settingsRoute;
                    if (settingsAction != null) {
                        settingsAction.run();
                    }
                }
            } else if ("call".equals(key)) {
                host.dialNumber(null);
            } else if ("hash".equals(key)) {
                openSearch(true);
            } else if (isDigit(key)) {
                // Snapshotted before setViewState resets selection and scroll. The typed digit is
                // stored first because setViewState keeps typedText when it enters view 6.
                lastTypedState = snapshotState();
                typedText = String.valueOf(key.charAt(0));
                setViewState(6, true);
                startSearch(true);
            }
        } else if (typeIndex == 1) {
            if ("center".equals(key)) {
                activateItem(focusedId);
            } else if ("soft_left".equals(key)) {
                openSearch(true);
            } else if ("soft_right".equals(key) || "end".equals(key)) {
                resetToHome();
            } else if ("call".equals(key)) {
                host.dialNumber(null);
            } else if ("hash".equals(key)) {
                openSearch(true);
            } else if (isDigit(key)) {
                lastTypedState = snapshotState();
                typedText = String.valueOf(key.charAt(0));
                setViewState(6, true);
                startSearch(true);
            } else if ("left".equals(key)) {
                cycleCategory(-1);
            } else if ("right".equals(key)) {
                cycleCategory(1);
            } else {
                navigateByKey(key);
            }
        } else if (typeIndex == 2) {
            if ("center".equals(key)) {
                openItem(focusedId);
            } else if ("soft_left".equals(key)) {
                setViewState(4, true);
            } else if ("soft_right".equals(key) || "end".equals(key)) {
                resetToHome();
            } else if ("call".equals(key)) {
                host.dialNumber(null);
            } else if ("hash".equals(key)) {
                openSearch(true);
            } else if ("left".equals(key)
                    || "up".equals(key)) {
                moveFavoriteIndex(-1);
            } else if ("right".equals(key)
                    || "down".equals(key)) {
                moveFavoriteIndex(1);
            } else if (KeyNames.isNonZeroDigit(key)) {
                // Digits 1 to 9 jump to index digit - 1. Example: "3" gives 2. The jump is ignored
                // when that index is past the end or already focused.
                int target = key.charAt(0) - '1';
                if (target < itemCount() && target != favoriteIndex) {
                    favoriteIndex = target;
                    host.refreshView();
                }
            }
        } else if (typeIndex == 3) {
            // Reorder mode. Center keeps the new order, saving only when dirty. Soft_right writes
            // savedOrder back, discarding the moves.
            if (inputMode == 2) {
                if ("up".equals(key)) {
                    moveItem(-1);
                } else if ("down".equals(key)) {
                    moveItem(1);
                } else if ("center".equals(key)) {
                    boolean changed = dirty;
                    inputMode = 1;
                    reorderIndex = -1;
                    savedOrder = null;
                    dirty = false;
                    if (changed) {
                        saveFavorites();
                    } else {
                        host.refreshView();
                    }
                } else if ("soft_right".equals(key)) {
                    if (savedOrder != null) {
                        favoriteState.primary =
                                ((RetroRefs) favoriteState.primary).withApps(savedOrder);
                    }
                    inputMode = 1;
                    reorderIndex = -1;
                    savedOrder = null;
                    dirty = false;
                    rebuildVisibleItems();
                    ensureSelection();
                    host.refreshView();
                } else if ("end".equals(key)) {
                    resetToHome();
                }
            } else if (inputMode == 3) {
                if ("left".equals(key)) {
                    if (!pendingClear) {
                        pendingClear = true;
                        host.refreshView();
                    }
                } else if ("right".equals(key)) {
                    if (pendingClear) {
                        pendingClear = false;
                        host.refreshView();
                    }
                } else if ("center".equals(key)) {
                    confirmEdit();
                } else if ("soft_right".equals(key)) {
                    inputMode = 1;
                    pendingClear = false;
                    host.refreshView();
                } else if ("end".equals(key)) {
                    resetToHome();
                }
            } else if ("soft_left".equals(key)) {
                // Removes the selected favorite at once and saves. The key's position in favorites
                // is used, not its row index.
                int index = favoriteState.indexOfKey(selectedKey);
                ArrayList apps = new ArrayList(((RetroRefs) favoriteState.primary).apps);
                if (index >= 0 && index < apps.size()) {
                    apps.remove(index);
                    favoriteState.primary =
                            ((RetroRefs) favoriteState.primary).withApps(apps);
                    saveFavorites();
                }
            } else if ("center".equals(key)) {
                int index = indexOfItem(selectedKey);
                if (index >= 0) {
                    handleSpecialEntry((CellInfo) visibleItems.get(index));
                }
            } else if ("soft_right".equals(key)) {
                // Returns to the strip focused on the selected favorite, or on the first one when
                // the selection is an action row.
                favoriteIndex = Math.max(0, favoriteState.indexOfKey(selectedKey));
                setViewState(3, true);
            } else if ("end".equals(key)) {
                resetToHome();
            } else {
                navigateByKey(key);
            }
        } else if (typeIndex == 4) {
            // Index 4, the picker. Center commits the focused or selected row, soft_right cancels
            // without a choice, digits extend the filter, and star or soft_left delete one
            // character.
            if ("center".equals(key)) {
                String editKey = focusedId == null ? selectedKey : focusedId;
                if (indexOfItem(editKey) >= 0) {
                    commitEdit(editKey);
                }
            } else if ("soft_right".equals(key)) {
                closePicker(null);
            } else if ("end".equals(key)) {
                resetToHome();
            } else if (isDigit(key)) {
                appendChar(key.charAt(0));
            } else if ("star".equals(key)
                    || "soft_left".equals(key)) {
                deleteChar();
            } else if ("left".equals(key)) {
                cycleCategory(-1);
            } else if ("right".equals(key)) {
                cycleCategory(1);
            } else {
                navigateByKey(key);
            }
        } else if (typeIndex == 5) {
            if ("center".equals(key)) {
                activateItem(focusedId);
            } else if ("hash".equals(key)) {
                openSearch(false);
            } else if ("soft_right".equals(key)) {
                ResourceVersion prevState = lastTypedState;
                typedText = "";
                typedTextSecondary = "";
                searchResults = Collections.emptyList();
                refreshToken++;
                restoreState(prevState);
            } else if ("end".equals(key)) {
                resetToHome();
            } else if ("call".equals(key)) {
                host.dialNumber(typedText);
            } else if (isDigit(key)) {
                appendChar(key.charAt(0));
            } else if ("star".equals(key) || "soft_left".equals(key)) {
                deleteChar();
            } else {
                navigateByKey(key);
            }
        } else if (typeIndex == 6) {
            if ("center".equals(key)) {
                activateItem(focusedId);
            } else if ("soft_right".equals(key)) {
                ResourceVersion prevState = lastTypedState;
                typedText = "";
                typedTextSecondary = "";
                searchResults = Collections.emptyList();
                refreshToken++;
                restoreState(prevState);
            } else if ("end".equals(key)) {
                resetToHome();
            } else if (isDigit(key)) {
                host.applyTextAction(1, key);
            } else if ("star".equals(key) || "soft_left".equals(key)) {
                host.applyTextAction(2, null);
            } else {
                navigateByKey(key);
            }
        } else if (typeIndex == 7) {
            ConfigEntry currentMenuState = menuState;
            int currentMenuMode = currentMenuState.count;
            if ("end".equals(key)) {
                resetToHome();
            } else if ("soft_right".equals(key)) {
                // In a submenu, soft_right returns to the main options with the row that opened
                // the submenu selected. In the main options it leaves the menu.
                if (currentMenuMode != 1) {
                    setOptionMode(1, currentMenuMode == 2
                            ? "option:assign"
                            : "option:shortcuts");
                } else {
                    restorePending(true);
                }
            } else if ("center".equals(key)) {
                String activateKey = focusedId == null ? selectedKey : focusedId;
                int index = indexOfItem(activateKey);
                if (index >= 0) {
                    handleOption((CellInfo) visibleItems.get(index));
                }
            } else if (currentMenuMode == 2 && KeyNames.isNonZeroDigit(key)) {
                int slot = key.charAt(0) - '0';
                assignSlot(slot);
            } else {
                navigateByKey(key);
            }
        } else if (typeIndex == 8) {
            handleGesture(key);
        }
    }

    /**
     * Saves the current favorites through the host and then rebuilds rows and selection. The
     * host's return value is not used here.
     */
    public final void saveFavorites() {
        host.onRefsRequested((RetroRefs) favoriteState.primary);
        rebuildVisibleItems();
        ensureSelection();
        host.refreshView();
    }

    /**
     * Returns the text for the active search or picker filter and "" elsewhere. canHandleKey uses
     * its length to decide whether delete does anything.
     */
    public final String currentQuery() {
        if (viewState == 7) {
            return typedTextSecondary;
        }
        if (viewState == 6 || viewState == 5) {
            return typedText;
        }
        return "";
    }

    /**
     * Derives visibleItems from the current state without touching the selection. Callers must
     * follow it with ensureSelection, selectIndex or a selection reset. The branch comes from the
     * index MathUtils.toIndex gives for viewState.
     */
    public final void rebuildVisibleItems() {
        int typeIndex = MathUtils.toIndex(viewState);
        if (typeIndex == 1) {
            int currentIndex = categoryIndex;
            ChannelIndex filter = categoryFilter;
            if (currentIndex == 0) {
                // Category 0 shows recent apps, then all apps, then extra entries. A positive
                // index reads the list prebuilt by rebuildCategoryFilter at the same position as
                // its entry.
                ArrayList merged = new ArrayList(recentApps.size() + allApps.size() + extraEntries.size());
                merged.addAll(recentApps);
                merged.addAll(allApps);
                merged.addAll(extraEntries);
                visibleItems = Collections.unmodifiableList(merged);
            } else if (currentIndex > 0 && currentIndex <= filter.entries.size()) {
                visibleItems = (List) filter.extras.get(currentIndex - 1);
            } else {
                visibleItems = Collections.emptyList();
            }
        } else if (typeIndex == 3) {
            SharedStateHolder favoriteState = this.favoriteState;
            List list = favoriteState.buildItemList();
            ArrayList options = new ArrayList(list);
            boolean empty = options.isEmpty();
            // The add row is always present. The clear row appears only when there is at least one
            // favorite to clear.
            options.add(CellInfo.of(
                    "action:add_favorite",
                    (String) favoriteState.quinary));
            if (!empty) {
                options.add(CellInfo.of(
                        "action:clear_favorites",
                        (String) favoriteState.senary));
            }
            visibleItems = Collections.unmodifiableList(options);
        } else if (typeIndex == 4) {
            ChannelIndex filter = categoryFilter;
            int currentCategory = categoryIndex;
            List assignable;
            // Outside slot mode, apps already in favorites are left out. Slot mode offers every
            // item, so a favorite can also be put on a number key.
            if (pickMode != 3) {
                // Apps already in favorites are not offered again
                HashSet favoriteIds = new HashSet();
                for (FavoriteSlot app : (List<FavoriteSlot>) ((RetroRefs) favoriteState.primary).apps) {
                    if (!app.isEmpty()) {
                        favoriteIds.add(app.id);
                    }
                }
                List allItems = (List) favoriteState.secondary;
                ArrayList rendered = new ArrayList(allItems.size());
                for (CellInfo tag : (List<CellInfo>) allItems) {
                    if (!favoriteIds.contains(tag.key)) {
                        rendered.add(tag);
                    }
                }
                assignable = Collections.unmodifiableList(rendered);
            } else {
                assignable = (List) favoriteState.secondary;
            }
            // Applies the selected category's membership and then the typed filter. A row stays
            // when matchRank on its search key is not -1.
            if (currentCategory > 0 && currentCategory <= filter.entries.size()
                    && assignable != null) {
                CategoryEntry category =
                        (CategoryEntry) filter.entries.get(currentCategory - 1);
                ArrayList filtered = new ArrayList(assignable.size());
                for (CellInfo item : (List<CellInfo>) assignable) {
                    if (item.key != null && category.members.contains(item.key)) {
                        filtered.add(item);
                    }
                }
                assignable = Collections.unmodifiableList(filtered);
            } else if (assignable == null) {
                assignable = Collections.emptyList();
            }
            if (!typedText.isEmpty()) {
                ArrayList searched = new ArrayList(assignable.size());
                for (CellInfo item : (List<CellInfo>) assignable) {
                    if (MiscUtils.toSearchKey(item.label, collator).matchRank(typedText) != -1) {
                        searched.add(item);
                    }
                }
                assignable = Collections.unmodifiableList(searched);
            }
            visibleItems = assignable;
        } else if (typeIndex == 5 || typeIndex == 6) {
            visibleItems = searchResults;
        } else if (typeIndex == 7) {
            ConfigEntry menuState = this.menuState;
            int menuMode = MathUtils.toIndex(menuState.count);
            // The assign list always has nine rows, one for each number key. A row shows "-" for
            // an empty slot, the app label when the slot's app is known, and
            // favoriteState.quaternary otherwise. Example label: slot 3 holding an app labelled
            // "Clock" gives "3  Clock".
            if (menuMode == 1) {
                SharedStateHolder favoriteState = this.favoriteState;
                String[] assigned = new String[9];
                RetroRefs favoriteApps =
                        (RetroRefs) favoriteState.primary;
                for (int slot = 1; slot <= 9; slot++) {
                    FavoriteSlot app = favoriteApps.getApp(slot);
                    if (app == null) {
                        assigned[slot - 1] = "-";
                    } else if (favoriteState.isKnownItem(app)) {
                        assigned[slot - 1] =
                                favoriteState.findItem(app.id).label;
                    } else {
                        assigned[slot - 1] = (String) favoriteState.quaternary;
                    }
                }
                ArrayList assignOptions = new ArrayList(9);
                for (int slot = 1; slot <= 9; slot++) {
                    String label =
                            slot > 9 || assigned[slot - 1] == null
                                    ? "-"
                                    : assigned[slot - 1];
                    assignOptions.add(CellInfo.of(
                            ConcatHelpers.concatIntString(slot, "assign:"),
                            slot + " " + " " + label));
                }
                visibleItems = Collections.unmodifiableList(assignOptions);
            } else if (menuMode == 2) {
                // One row per loaded shortcut, keyed "shortcut:" plus its id. An empty label falls
                // back to the id.
                ArrayList rendered = new ArrayList(menuState.items.size());
                for (NameValuePair option : (List<NameValuePair>) menuState.items) {
                    String id = option.name;
                    String label = option.value;
                    String itemKey = "shortcut:" + id;
                    rendered.add(CellInfo.of(itemKey,
                            label == null || label.isEmpty() ? option.name : label));
                }
                visibleItems = Collections.unmodifiableList(rendered);
            } else {
                // Builds up to six rows: open, then add or remove favorite, then move (only for a
                // favorite whose menu was opened from view 3), then assign, then shortcuts (a
                // disabled kind-5 row when flags is 3, a normal row when shortcuts exist), then
                // app info.
                boolean inFavorites = favoriteState.indexOfKey(menuState.name) >= 0;
                boolean canMove = menuState.type.viewState == 3;
                MenuStyle menuModel =
                        menuStyle == null ? MenuStyle.DEFAULT : menuStyle;
                String shortcutsLabel = menuModel.shortcutsLabel;
                ArrayList rendered = new ArrayList(6);
                rendered.add(CellInfo.of("option:open", menuModel.openLabel));
                rendered.add(inFavorites ? CellInfo.of("option:remove_favorite", menuModel.removeFavoriteLabel)
                        : CellInfo.of("option:add_favorite", menuModel.addFavoriteLabel));
                if (inFavorites && canMove) {
                    rendered.add(CellInfo.of("option:move", menuModel.moveLabel));
                }
                rendered.add(CellInfo.of("option:assign", menuModel.assignLabel));
                if (menuState.flags == 3) {
                    rendered.add(new CellInfo(5, "option:shortcuts", shortcutsLabel));
                } else if (!menuState.items.isEmpty()) {
                    rendered.add(CellInfo.of("option:shortcuts", shortcutsLabel));
                }
                rendered.add(CellInfo.of("option:app_info", menuModel.appInfoLabel));
                visibleItems = Collections.unmodifiableList(rendered);
            }
        } else {
            visibleItems = Collections.emptyList();
        }
    }

    /**
     * Rebuilds the rows and adjusts the selection only when the rows actually changed, so an
     * unchanged list keeps its scroll and highlight.
     */
    public final void refreshItems() {
        List previous = visibleItems;
        rebuildVisibleItems();
        if (!sameItems(previous, visibleItems)) {
            ensureSelection();
        }
        host.refreshView();
    }

    /**
     * Rebuilds categoryFilter from categories and allApps while keeping the selected category by
     * id. Null entries, the "all" id and repeated ids are skipped, and categories with no member
     * apps are dropped. With no categories or no apps the filter becomes EMPTY.
     */
    public final void rebuildCategoryFilter() {
        String selectedKey = "all";
        ChannelIndex oldFilter = categoryFilter;
        int selectedCategory = categoryIndex;
        if (selectedCategory > 0 && selectedCategory <= oldFilter.entries.size()) {
            selectedKey = ((CategoryEntry) oldFilter.entries.get(selectedCategory - 1)).id;
        }
        List categoriesSnapshot = categories;
        List appsSnapshot = allApps;
        ChannelIndex nextFilter = ChannelIndex.EMPTY;
        if (categoriesSnapshot != null && !categoriesSnapshot.isEmpty() && appsSnapshot != null
                && !appsSnapshot.isEmpty()) {
            ArrayList filters = new ArrayList();
            ArrayList buckets = new ArrayList();
            HashSet seen = new HashSet();
            for (CategoryEntry category : (List<CategoryEntry>) categoriesSnapshot) {
                if (category == null) {
                    continue;
                }
                String id = category.id;
                if ("all".equals(id) || !seen.add(id)) {
                    continue;
                }
                ArrayList filtered = new ArrayList();
                for (CellInfo tag : (List<CellInfo>) appsSnapshot) {
                    if (tag.key != null && category.members.contains(tag.key)) {
                        filtered.add(tag);
                    }
                }
                if (!filtered.isEmpty()) {
                    filters.add(category);
                    buckets.add(Collections.unmodifiableList(filtered));
                }
            }
            if (!filters.isEmpty()) {
                nextFilter = new ChannelIndex(filters, buckets);
            }
        }
        categoryFilter = nextFilter;
        // A lookup result below 0, for a category that no longer exists, is clamped to 0 (all
        // apps).
        categoryIndex = Math.max(0, nextFilter.indexOfName(selectedKey));
    }

    /**
     * Keeps the same key selected when it is still listed. Otherwise the old index is clamped into
     * range. Example: 5 rows with selectedIndex 7 and its key gone gives index 4. Outside list
     * states, or with no rows, the selection is cleared.
     */
    public final void ensureSelection() {
        cancelScrollAnimation();
        if (!isListState() || visibleItems.isEmpty()) {
            selectedKey = null;
            selectedIndex = -1;
            clampScroll();
            return;
        }
        int index = indexOfItem(selectedKey);
        if (index < 0) {
            index = Math.max(0,
                    Math.min(visibleItems.size() - 1, selectedIndex));
        }
        selectedIndex = index;
        selectedKey = ((CellInfo) visibleItems.get(index)).key;
        clampScroll();
        scrollToSelection();
    }

    /**
     * Posts a usage record for the entry's key. Only one record can be outstanding: a new token is
     * made only when the tracker is not busy and nothing is pending. The counter gives each token
     * a new id.
     */
    public final void recordLaunch(CellInfo favorite) {
        if (favorite == null) {
            return;
        }
        String appId = favorite.key;
        RequestTracker tracker = requestTracker;
        ChainedBitSet token;
        if (!tracker.busy && (ChainedBitSet) tracker.pending == null && appId != null) {
            token = new ChainedBitSet(tracker.counter += 1L, appId);
            tracker.pending = token;
        } else {
            token = null;
        }
        if (token != null) {
            DeviceSkinSettingsPage screen = (DeviceSkinSettingsPage) host.view;
            if (!screen.destroyed3) {
                PostHolder recorder = screen.inputBinder;
                if (recorder != null && !recorder.released) {
                    TaskRunner.post(new UsageTask(recorder, token, 0));
                }
            }
        }
    }

    /**
     * Starts a digit search for typedText. With restartIfNeeded set, the shown results are cleared
     * first and the selection reset. The posted job carries the loader's current filter snapshot
     * and the new refreshToken.
     */
    public final void startSearch(boolean restartIfNeeded) {
        ++refreshToken;
        if (restartIfNeeded) {
            searchResults = Collections.emptyList();
            rebuildVisibleItems();
            ensureSelection();
        }
        String query = typedText;
        long token = refreshToken;
        DeviceSkinSettingsPage screen = (DeviceSkinSettingsPage) host.view;
        if (!screen.destroyed3) {
            PendingLoader repository = screen.appListController;
            if (repository != null) {
                PauseState callback = new PauseState(screen);
                if (!repository.released) {
                    TaggedHolder2 index = repository.filter.snapshot;
                    TaskRunner.post(new BackgroundJob(repository, index, query, token, callback));
                }
            }
        }
    }

    /**
     * Captures enough to return to the current screen: the view, favoriteIndex (only for view 3),
     * the scroll offset, the category id (only in views 2 and 5, "all" for index 0) and the
     * selected key. Scrolling is settled first so the saved offset is a whole row.
     */
    public final ResourceVersion snapshotState() {
        settleScroll();
        String categoryId;
        if (viewState != 2 && viewState != 5) {
            categoryId = null;
        } else {
            ChannelIndex filter = categoryFilter;
            int category = categoryIndex;
            List entries = filter.entries;
            if (category > 0 && category <= entries.size()) {
                categoryId = ((CategoryEntry) entries.get(category - 1)).id;
            } else {
                categoryId = "all";
            }
        }
        ResourceVersion entry = ResourceVersion.DEFAULT;
        int state = viewState;
        return new ResourceVersion(
                state, state == 3 ? favoriteIndex : 0, scrollOffset,
                categoryId, selectedKey);
    }

    /**
     * Starts a text search for typedTextSecondary. A blank query skips the background task and
     * delivers an empty result at once through the same callback, with the loader's current filter
     * version and the new token.
     */
    public final void startShortcutSearch(boolean restartIfNeeded) {
        ++refreshToken;
        if (restartIfNeeded) {
            searchResults = Collections.emptyList();
            rebuildVisibleItems();
            ensureSelection();
        }
        String query = typedTextSecondary;
        long token = refreshToken;
        DeviceSkinSettingsPage screen = (DeviceSkinSettingsPage) host.view;
        if (!screen.destroyed3) {
            PendingLoader repository = screen.appListController;
            if (repository != null) {
                PauseState callback = new PauseState(screen);
                if (!repository.released) {
                    int generation = repository.filter.version;
                    if (query != null && !query.trim().isEmpty()) {
                        TaskRunner.post(new ShortcutSearchTask(repository, query, callback, token, generation));
                        return;
                    }
                    callback.deliverResults(generation, token, Collections.EMPTY_LIST);
                }
            }
        }
    }

    /**
     * Limits the typed text to 32 characters; further digits are ignored.
     */
    public final void appendChar(char c) {
        if (typedText.length() >= 32) {
            return;
        }
        setTypedText(typedText + c);
    }

    /**
     * Prefers the saved key. When that key is gone, it selects the first row in list states and
     * otherwise leaves the selection as it is. The saved scroll is clamped, because the list may
     * now be shorter, and then adjusted so the selection is visible.
     */
    public final void restoreSelection(ResourceVersion state) {
        int index = indexOfItem(state.selectedKey);
        if (index >= 0) {
            selectedIndex = index;
            selectedKey = state.selectedKey;
        } else if (!visibleItems.isEmpty() && isListState()) {
            selectedIndex = 0;
            selectedKey = ((CellInfo) visibleItems.get(0)).key;
        }
        scrollOffset = state.scrollOffset;
        clampScroll();
        scrollToSelection();
    }

    /**
     * Applies the picker choice according to pickMode. Add calls addItem, replace overwrites the
     * favorite at pendingIndex, and slot mode writes the slot, where a null key clears it and null
     * over an empty slot changes nothing. The picker is closed before saving, and after a slot
     * choice no row is reselected.
     */
    public final void commitEdit(String itemKey) {
        int action = MathUtils.toIndex(pickMode);
        boolean changed;
        SharedStateHolder favoriteState = this.favoriteState;
        if (action == 0) {
            changed = favoriteState.addItem(itemKey);
        } else if (action == 1) {
            changed = false;
            int index = pendingIndex;
            ArrayList apps = new ArrayList(((RetroRefs) favoriteState.primary).apps);
            if (itemKey != null && index >= 0 && index < apps.size()) {
                apps.set(index, FavoriteSlot.ofFlat(itemKey));
                favoriteState.primary = ((RetroRefs) favoriteState.primary).withApps(apps);
                changed = true;
            }
        } else if (action == 2) {
            changed = false;
            int slot = pendingIndex;
            FavoriteSlot assignedApp =
                    ((RetroRefs) favoriteState.primary)
                            .getApp(slot);
            if (itemKey != null || assignedApp != null) {
                favoriteState.primary =
                        ((RetroRefs) favoriteState.primary)
                                .withSlot(slot, itemKey == null ? null : FavoriteSlot.ofFlat(itemKey));
                changed = true;
            }
        } else {
            // Reached only when MathUtils.toIndex maps pickMode to none of the three handled
            // actions.
            throw new IncompatibleClassChangeError();
        }
        closePicker(pickMode == 3 ? null : itemKey);
        if (changed) {
            host.onRefsRequested((RetroRefs) favoriteState.primary);
        }
    }

    /**
     * Re-enters a saved state. Only view 2 restores its category, and it rebuilds after the change
     * because setViewState built the rows with category 0.
     */
    public final void restoreState(ResourceVersion state) {
        if (state.viewState == 3) {
            favoriteIndex = state.favoriteIndex;
            setViewState(3, true);
            return;
        }
        setViewState(state.viewState, true);
        if (state.viewState == 2 && state.categoryId != null) {
            categoryIndex = Math.max(0,
                    categoryFilter.indexOfName(state.categoryId));
            rebuildVisibleItems();
        }
        restoreSelection(state);
        host.refreshView();
    }

    /**
     * Writes the menu's app into slot 1 to 9, replacing whatever was there, and returns to the
     * main options with the assign row selected. Hint 4 names the app and slot. It is shown when
     * nothing changed or when the save through the host returned true.
     */
    public final void assignSlot(int index) {
        if (index < 1 || index > 9) {
            return;
        }
        ConfigEntry menuState = this.menuState;
        String appName = menuState.value;
        String appId = menuState.name;
        SharedStateHolder favoriteState = this.favoriteState;
        FavoriteSlot oldApp =
                ((RetroRefs) favoriteState.primary).getApp(index);
        boolean changed = false;
        if (appId != null || oldApp != null) {
            FavoriteSlot nextApp = appId == null ? null : FavoriteSlot.ofFlat(appId);
            favoriteState.primary =
                    ((RetroRefs) favoriteState.primary).withSlot(index, nextApp);
            changed = true;
        }
        setOptionMode(1, "option:assign");
        if (!changed || host.onRefsRequested((RetroRefs) favoriteState.primary)) {
            host.showHint(4, appName, index);
        }
    }

    /**
     * Starts reordering at a favorite index. The current order is kept in savedOrder so cancel can
     * restore it. A negative index is ignored.
     */
    public final void beginReorder(int index) {
        if (index < 0) {
            return;
        }
        reorderIndex = index;
        SharedStateHolder favoriteState = this.favoriteState;
        savedOrder = new ArrayList(((RetroRefs) favoriteState.primary).apps);
        dirty = false;
        inputMode = 2;
        host.refreshView();
    }

    /**
     * Only real changes proceed. In view 6 the search restarts with cleared results. Elsewhere, as
     * in the picker, rows are refiltered locally.
     */
    public final void setTypedText(String value) {
        if (value.equals(typedText)) {
            return;
        }
        typedText = value;
        if (viewState == 6) {
            startSearch(true);
        } else {
            refreshItems();
        }
        host.refreshView();
    }

    /**
     * Starts a 120 ms animation from the current offset to the nearest whole row and returns
     * whether any movement is needed. Example: offset 70 with step 48 gives round(1.458) = 1, so
     * the target is 48. The method does nothing when locked, outside list states, or when every
     * row fits on screen.
     */
    public final boolean animateScroll(long nowMillis) {
        if (locked || !isListState() || visibleItems.size() <= visibleRows) {
            clampScroll();
            return false;
        }
        int oldScroll = scrollOffset;
        int limit = maxScroll();
        int step = scrollStep;
        PlaybackStats animator = scrollAnimator;
        int max = Math.max(1, step);
        // Snap to the nearest whole row within the scroll range
        int nextScroll = NumberUtils.clamp(0, limit, (int) Math.round((double) oldScroll / max) * max, 0);
        animator.from = oldScroll;
        animator.to = nextScroll;
        animator.current = oldScroll;
        animator.startTime = nowMillis;
        animator.duration = 120L;
        animator.lastFrame = nowMillis;
        animator.frame = 0;
        animator.elapsed = 0L;
        boolean moving = nextScroll != oldScroll;
        animator.enabled = moving;
        return moving;
    }

    /**
     * Switches the menu mode (0 becomes 1), rebuilds the rows, scrolls to the top and selects
     * keepKey, or the first row when that key is absent.
     */
    public final void setOptionMode(int count, String keepKey) {
        ConfigEntry menuState = this.menuState;
        menuState.count = count == 0 ? 1 : count;
        rebuildVisibleItems();
        cancelScrollAnimation();
        scrollOffset = 0;
        int index = Math.max(0, indexOfItem(keepKey));
        if (visibleItems.isEmpty()) {
            selectedIndex = -1;
            selectedKey = null;
        } else {
            selectIndex(index);
        }
        host.refreshView();
    }

    /**
     * Example: 3 favorites with favoriteIndex 5 gives 2, and 0 favorites gives 0.
     */
    public final void clampFavoriteIndex() {
        int count = itemCount();
        favoriteIndex = count == 0 ? 0
                : Math.max(0,
                Math.min(count - 1, favoriteIndex));
    }

    /**
     * Reports 5 when there is no tracker. Callers treat that value the same as an ended game.
     */
    public final int gestureState() {
        GestureTracker tracker = gestureTracker;
        return tracker == null ? 5 : tracker.state;
    }

    public final void clampScroll() {
        scrollOffset = Math.max(0, Math.min(maxScroll(),
                scrollOffset));
    }

    public final void cancelScrollAnimation() {
        scrollAnimator.enabled = false;
    }

    /**
     * Ends a running animation at once by snapping the offset to the nearest whole row, using the
     * same rounding as animateScroll. It redraws only when the offset moved.
     */
    public final void settleScroll() {
        PlaybackStats animator = scrollAnimator;
        if (!animator.enabled) {
            return;
        }
        animator.enabled = false;
        int oldOffset = scrollOffset;
        int step = scrollStep;
        int limit = maxScroll();
        int max = Math.max(1, step);
        scrollOffset = NumberUtils.clamp(0, limit, (int) Math.round((double) oldOffset / max) * max, 0);
        if (scrollOffset != oldOffset) {
            host.refreshView();
        }
    }

    /**
     * Removes one character. Emptying the digit search (view 6) abandons it and returns to
     * lastTypedState. In the picker an empty filter just shows all rows again.
     */
    public final void deleteChar() {
        if (typedText.isEmpty()) {
            return;
        }
        String nextText = typedText.substring(0, typedText.length() - 1);
        if (nextText.isEmpty() && viewState == 6) {
            ResourceVersion prevState = lastTypedState;
            typedText = "";
            typedTextSecondary = "";
            searchResults = Collections.emptyList();
            refreshToken++;
            restoreState(prevState);
            return;
        }
        setTypedText(nextText);
    }

    /**
     * Wraps through the categories with floorMod. Example: 4 categories at index 0 with delta -1
     * gives 3. The scroll returns to the top and the first row is selected. With one category or
     * none, nothing happens.
     */
    public final void cycleCategory(int delta) {
        int count = categoryFilter.getSize();
        if (count <= 1) {
            return;
        }
        int nextIndex = categoryIndex;
        if (count <= 1) {
            nextIndex = 0;
        } else {
            nextIndex += delta;
            nextIndex = Math.floorMod(nextIndex, count);
        }
        categoryIndex = nextIndex;
        rebuildVisibleItems();
        cancelScrollAnimation();
        scrollOffset = 0;
        if (visibleItems.isEmpty()) {
            selectedIndex = -1;
            selectedKey = null;
        } else {
            selectedIndex = 0;
            selectedKey = ((CellInfo) visibleItems.get(0)).key;
        }
        host.refreshView();
    }

    /**
     * Scrolls the least amount that brings the selection into view. Example: step 48, 4 rows and
     * offset 96 show rows 2 to 5. Selecting row 7 sets (7 - 4 + 1) * 48 = 192, and selecting row 1
     * sets 48.
     */
    public final void scrollToSelection() {
        cancelScrollAnimation();
        if (selectedIndex < 0) {
            return;
        }
        int firstVisible = scrollOffset / scrollStep;
        if (selectedIndex < firstVisible) {
            scrollOffset = selectedIndex * scrollStep;
        } else {
            int lastVisible = firstVisible + visibleRows;
            if (selectedIndex >= lastVisible) {
                scrollOffset =
                        (selectedIndex - visibleRows + 1) * scrollStep;
            }
        }
        clampScroll();
    }

    /**
     * Saves the current screen for closePicker before entering the picker. The mode and index must
     * be set before setViewState(5), because only view 5 keeps them.
     */
    public final void openAssignPicker(int mode, int index) {
        returnState = snapshotState();
        pickMode = mode;
        pendingIndex = index;
        setViewState(5, true);
    }

    /**
     * The single place viewState changes. It first cancels any reorder and writes back the saved
     * order, so unsaved moves are lost. It then clears the picker, menu and query state the new
     * view does not keep, rebuilds the rows, drops the pending launch token and selects the first
     * row. Entering or leaving view 7 toggles the host's text input.
     */
    public final void setViewState(int state, boolean resetAssignState) {
        if (inputMode == 2) {
            if (savedOrder != null) {
                SharedStateHolder favoriteState = this.favoriteState;
                favoriteState.primary = ((RetroRefs) favoriteState.primary).withApps(savedOrder);
            }
            inputMode = 1;
            reorderIndex = -1;
            savedOrder = null;
            dirty = false;
        }
        inputMode = 1;
        pendingClear = false;
        if (state != 5) {
            pickMode = 0;
            pendingIndex = -1;
        }
        if (state != 8) {
            ConfigEntry menuState = this.menuState;
            menuState.enabled = false;
            menuState.name = null;
            menuState.value = null;
            menuState.type = ResourceVersion.DEFAULT;
            menuState.count = 1;
            menuState.flags = 1;
            menuState.items = Collections.emptyList();
            pendingState = null;
        }
        // Views 2 and 5 always start on category 0. restoreState sets the saved category
        // afterwards.
        if (state == 2 || state == 5) {
            categoryIndex = 0;
        }
        if (state == 3) {
            clampFavoriteIndex();
        }
        if (state != 6) {
            typedText = "";
        }
        if (state != 7) {
            typedTextSecondary = "";
        }
        boolean wasInSearchMode = viewState == 7;
        boolean nowInSearchMode = state == 7;
        viewState = state;
        rebuildVisibleItems();
        requestTracker.pending = null;
        cancelScrollAnimation();
        scrollOffset = 0;
        if (isListState() && !visibleItems.isEmpty()) {
            selectedIndex = 0;
            selectedKey = ((CellInfo) visibleItems.get(0)).key;
        } else {
            selectedIndex = -1;
            selectedKey = null;
        }
        ImageLoader host = this.host;
        if (wasInSearchMode != nowInSearchMode) {
            DeviceSkinSettingsPage screen = (DeviceSkinSettingsPage) host.view;
            // Entering text search with resetAssignState false shows the input and empties it.
            // Every other change into or out of view 7 just turns text input on or off.
            if (nowInSearchMode && !resetAssignState) {
                if (!screen.destroyed3) {
                    RetroKeyboardView hintBar = screen.launcherView;
                    if (hintBar != null) {
                        EditText input = hintBar.searchInput;
                        if (input != null) {
                            input.setVisibility(View.VISIBLE);
                            input.setText("");
                        }
                    }
                }
            } else {
                if (!screen.destroyed3) {
                    RetroKeyboardView hintBar = screen.launcherView;
                    if (hintBar != null) {
                        hintBar.setTextInputActive(nowInSearchMode);
                    }
                }
            }
        }
        host.refreshView();
    }

    /**
     * Opens text search with an empty query. With preserveMainState false the earlier snapshot is
     * kept, so going back skips the screen the search was opened from.
     */
    public final void openSearch(boolean preserveMainState) {
        if (preserveMainState) {
            lastTypedState = snapshotState();
        }
        typedText = "";
        typedTextSecondary = "";
        setViewState(7, true);
        startShortcutSearch(true);
    }

    public final int itemCount() {
        return ((RetroRefs) favoriteState.primary).apps.size();
    }

    /**
     * Returns the focused favorite only in the favorites strip and only when favoriteIndex is
     * within the built list.
     */
    public final CellInfo selectedFavorite() {
        if (viewState != 3) {
            return null;
        }
        List items = favoriteState.buildItemList();
        if (favoriteIndex < 0 || favoriteIndex >= items.size()) {
            return null;
        }
        return (CellInfo) items.get(favoriteIndex);
    }

    /**
     * A null key resolves to the item at favoriteIndex, clamped into range. Otherwise the first
     * entry with an equal key is returned, or null when none matches.
     */
    public final CellInfo findItem(String lookupKey) {
        List items = favoriteState.buildItemList();
        if (items.isEmpty()) {
            return null;
        }
        if (lookupKey == null) {
            return (CellInfo) items.get(Math.max(0,
                    Math.min(items.size() - 1, favoriteIndex)));
        }
        for (CellInfo entry : (List<CellInfo>) items) {
            if (entry.key.equals(lookupKey)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Wraps around the favorites. Example: 5 favorites at index 4 with delta 1 gives 0. With one
     * favorite or none, nothing happens.
     */
    public final void moveFavoriteIndex(int delta) {
        int count = itemCount();
        if (count <= 1) {
            return;
        }
        favoriteIndex = Math.floorMod(favoriteIndex + delta, count);
        host.refreshView();
    }

    /**
     * Out-of-range indexes, including -1 from a failed lookup, are ignored.
     */
    public final void selectIndex(int index) {
        if (index < 0 || index >= visibleItems.size()) {
            return;
        }
        selectedIndex = index;
        selectedKey = ((CellInfo) visibleItems.get(index)).key;
        scrollToSelection();
    }

    /**
     * In the favorites strip the id comes from favoriteIndex, because that view keeps no list
     * selection.
     */
    public final String currentSelectionId() {
        if (viewState == 3) {
            CellInfo entry = selectedFavorite();
            return entry == null ? null : entry.key;
        }
        return selectedKey;
    }

    /**
     * Abandons any search by clearing both queries and the results and bumping refreshToken, then
     * returns to view 1.
     */
    public final void resetToHome() {
        typedText = "";
        typedTextSecondary = "";
        searchResults = Collections.emptyList();
        ++refreshToken;
        setViewState(1, true);
    }

    public final boolean isSearchState() {
        return viewState == 2
                || viewState == 6
                || viewState == 7;
    }

    /**
     * Linear search that returns the first matching row, or -1 for a null or missing key.
     */
    public final int indexOfItem(String itemKey) {
        if (itemKey == null) {
            return -1;
        }
        for (int i = 0; i < visibleItems.size(); i++) {
            if (itemKey.equals(((CellInfo) visibleItems.get(i)).key)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reports whether handleNavigation would do something for this key in the current state. The
     * per-view rules are checked against the same inputs that method uses. All inputs are gathered
     * first, and view state 0 or a null key is rejected at once.
     */
    public final boolean canHandleKey(String key) {
        int activeViewState = this.viewState;
        int activeInputMode = this.inputMode;
        String activeSelectedKey = this.selectedKey;
        boolean hasSelection = activeSelectedKey != null;
        int sectionIndex = indexOfItem(activeSelectedKey);
        int selectedItemKind = sectionIndex < 0 ? 0 :
                ((CellInfo) visibleItems.get(sectionIndex)).kind;
        int queryLength = currentQuery().length();
        int gestureState = gestureState();
        int categoryCount = categoryFilter.getSize();
        int itemCount = itemCount();
        int menuMode = this.menuState.count;
        int keyFlags = KeyNames.NO_FLAGS;
        if (activeViewState == 0 || key == null) {
            return false;
        }
        switch (MathUtils.toIndex(activeViewState)) {
            case 0:
                if (!"soft_left".equals(key)
                        && !"soft_right".equals(key)
                        && !"center".equals(key)
                        && !"call".equals(key)
                        && !"hash".equals(key)
                        && !KeyNames.isDirectionKey(key)
                        && !KeyNames.isDigitKey(key)) {
                    return false;
                }
                break;
            case 1:
                if (!"soft_left".equals(key)
                        && !"soft_right".equals(key)
                        && !"hash".equals(key)
                        && !"call".equals(key)
                        && !"end".equals(key)
                        && !KeyNames.isDigitKey(key)) {
                    if (KeyNames.isHorizontalKey(key)) {
                        if (categoryCount <= 1) {
                            return false;
                        }
                    } else if (!hasSelection
                            || !KeyNames.isCenterKey(key)) {
                        return false;
                    }
                }
                break;
            // In the strip a digit is accepted only when it names an existing favorite. Example:
            // "4" with 3 favorites is rejected. Directions are accepted only when there are at
            // least two favorites to move between.
            case 2:
                if (!"soft_left".equals(key)
                        && !"soft_right".equals(key)
                        && !"center".equals(key)
                        && !"hash".equals(key)
                        && !"call".equals(key)
                        && !"end".equals(key)) {
                    if (KeyNames.isNonZeroDigit(key)) {
                        if (key.charAt(0) - '0' > itemCount) {
                            return false;
                        }
                    } else if (!KeyNames.isDirectionKey(key) || itemCount <= 1) {
                        return false;
                    }
                }
                break;
            case 3:
                if (activeInputMode == 2) {
                    if (!"center".equals(key)
                            && !"soft_right".equals(key)
                            && !"end".equals(key)
                            && !"up".equals(key)
                            && !"down".equals(key)) {
                        return false;
                    }
                } else if (activeInputMode == 3) {
                    if (!"center".equals(key)
                            && !"soft_right".equals(key)
                            && !"end".equals(key)
                            && !"left".equals(key)
                            && !"right".equals(key)) {
                        return false;
                    }
                } else if (!"soft_right".equals(key)
                        && !"end".equals(key)) {
                    // Soft_left removes a favorite, so it is accepted only when the selection is a
                    // favorite row of kind 1 or 3, not an action row.
                    if ("soft_left".equals(key)) {
                        if (!hasSelection
                                || selectedItemKind != 1
                                && selectedItemKind != 3) {
                            return false;
                        }
                    } else if (!hasSelection
                            || !KeyNames.isCenterKey(key)) {
                        return false;
                    }
                }
                break;
            case 4:
                if (!"soft_right".equals(key)
                        && !"end".equals(key)
                        && !KeyNames.isDigitKey(key)) {
                    if ("star".equals(key)
                            || "soft_left".equals(key)) {
                        if (queryLength <= 0) {
                            return false;
                        }
                    } else if (KeyNames.isHorizontalKey(key)) {
                        if (categoryCount <= 1) {
                            return false;
                        }
                    } else if (!hasSelection
                            || !KeyNames.isCenterKey(key)) {
                        return false;
                    }
                }
                break;
            case 5:
                if (!"soft_left".equals(key)
                        && !"soft_right".equals(key)
                        && !"hash".equals(key)
                        && !"call".equals(key)
                        && !"end".equals(key)
                        && !"star".equals(key)
                        && !KeyNames.isDigitKey(key)) {
                    if (!hasSelection || !KeyNames.isCenterKey(key)) {
                        return false;
                    }
                }
                break;
            case 6:
                if (!"soft_right".equals(key)
                        && !"end".equals(key)
                        && !KeyNames.isDigitKey(key)) {
                    if ("star".equals(key)
                            || "soft_left".equals(key)) {
                        if (queryLength <= 0) {
                            return false;
                        }
                    } else if (!hasSelection
                            || !KeyNames.isCenterKey(key)) {
                        return false;
                    }
                }
                break;
            case 7:
                if (!"soft_right".equals(key)
                        && !"end".equals(key)) {
                    if (KeyNames.isNonZeroDigit(key)) {
                        if (menuMode != 2) {
                            return false;
                        }
                    } else if ("center".equals(key)) {
                        if (!hasSelection
                                || selectedItemKind == 5) {
                            return false;
                        }
                    } else if (!hasSelection
                            || !"up".equals(key)
                            && !"down".equals(key)) {
                        return false;
                    }
                }
                break;
            case 8:
                if (AppUiHelper.toRemoteCommand(gestureState, key) != null) {
                    break;
                }
                return false;
            default:
                return false;
        }
        return true;
    }

    /**
     * False for the home state (1), the favorites strip (3) and view 9, which have no row
     * selection. Selection and scroll logic skip these states.
     */
    public final boolean isListState() {
        return viewState != 1 && viewState != 9
                && viewState != 3;
    }

}
