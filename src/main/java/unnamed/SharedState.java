/*
 * Bundles many unrelated helper roles into one class. Each constructor fixes kind and fills the
 * four Object slots (primary, secondary, holder, store) with what its role needs. Each method
 * casts those slots back to the types its role expects, so a method called on an instance built
 * for another role throws ClassCastException whenever a slot holds another type. The roles shown
 * include a glyph-metadata index, a red-black tree builder driven by buildTree, addNode and
 * buildSubtree, and an overlay window list kept by addWindow, addWindowView, buildWindowList and
 * clearWindows. Others cover user-serial lookups, HMAC parameter checks, consent preference
 * actions, action-mode wrappers, ViewPager2 accessibility actions and an HTTP client builder. Some
 * roles keep state across calls: the tree builder threads its current node through holder and
 * store, and the window role keeps the live window list in holder.
 */
package unnamed;

import binding.ViewBinding;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithDesc;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSingleLineSwitch;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Multi-purpose holder; the meaning of the four object fields depends on {@link #kind}.
 */
public final class SharedState implements ComponentRegistrar, ViewBinding, ViewHelper2, ObjectProvider, OnDragListenerStub, EventTarget {
    /**
     * Set once by each constructor and read only by getRoot to choose the root view's type; every
     * other method ignores it and relies on what the slots hold.
     */
    public final int kind;
    /**
     * The four slots are untyped, and both their content and the order they are filled in vary by
     * constructor; the five-argument constructor without a boolean even rotates its arguments
     * across them.
     */
    public Object primary;
    public Object secondary;
    public Object holder;
    public Object store;
    /** As the upload work initializer (SwitchCallback's default runTask): the scheduler each stored context goes to again; none is set in this version. */
    public Object scheduler;

    /**
     * Kind 8 keeps the typeface in store and the metadata table in primary, then indexes each
     * glyph entry. secondary becomes a char array with one code point per entry at index*2, and
     * holder becomes a CodepointTrie filled with each entry over the index range of its field 16
     * vector.
     */
    public SharedState(Typeface typeface, FontMetadataTable metadataTable) {
        this.kind = 8;
        this.store = typeface;
        this.primary = metadataTable;
        this.holder = new CodepointTrie(1024);
        // flatbuffer vector lengths are read inline from the backing buffer
        int listOffset = metadataTable.fieldOffset(6);
        int listLength;
        // An offset of 0 is treated as an absent field 6, so a table without the list gives
        // listLength 0 and an empty char array.
        if (listOffset != 0) {
            // The vector's location is relative: the int stored at table position plus field
            // offset is added to that same position to reach the vector start, whose first int is
            // the element count. With position 100 and field offset 8, an int of 20 read at 108
            // puts the vector at 128, and the count is read at 128.
            int vectorPosition = listOffset + metadataTable.position;
            int vectorStart = metadataTable.buffer.getInt(vectorPosition) + vectorPosition;
            listLength = metadataTable.buffer.getInt(vectorStart);
        } else {
            listLength = 0;
        }
        // Two chars per entry are reserved because Character.toChars writes a surrogate pair for a
        // supplementary code point; a code point in the Basic Multilingual Plane fills one char
        // and leaves the partner slot as '\0'.
        this.secondary = new char[listLength * 2];
        // Reads the same field 6 vector length again, so count equals listLength and every toChars
        // write at index*2 stays inside the array.
        int countOffset = metadataTable.fieldOffset(6);
        int count;
        if (countOffset != 0) {
            int vectorPosition = countOffset + metadataTable.position;
            int vectorStart = metadataTable.buffer.getInt(vectorPosition) + vectorPosition;
            count = metadataTable.buffer.getInt(vectorStart);
        } else {
            count = 0;
        }
        for (int index = 0; index < count; index++) {
            // metadataItem() is called again before each field read below rather than once per
            // entry.
            GlyphEntry entry = new GlyphEntry(this, index);
            GlyphMetadataItem idItem = entry.metadataItem();
            int idOffset = idItem.fieldOffset(4);
            // Field 4's int, or 0 when the field is absent, is written as the code point at
            // position index*2.
            Character.toChars(idOffset != 0 ? idItem.buffer.getInt(idOffset + idItem.position) : 0,
                    (char[]) this.secondary, index * 2);
            GlyphMetadataItem codepointItem = entry.metadataItem();
            // Field 16 is a vector on the item; its element count is read the same relative way as
            // the table's list above.
            int codepointsOffset = codepointItem.fieldOffset(16);
            int codepointCount;
            if (codepointsOffset != 0) {
                int vectorPosition = codepointsOffset + codepointItem.position;
                int vectorStart = codepointItem.buffer.getInt(vectorPosition) + vectorPosition;
                codepointCount = codepointItem.buffer.getInt(vectorStart);
            } else {
                codepointCount = 0;
            }
            // An entry whose field 16 vector is empty or missing is rejected: reportInvalid is
            // called, and if it returns, throw null ends construction with a NullPointerException.
            if ((codepointCount > 0 ? 1 : 0) == 0) {
                ErrorReporter.reportInvalid("invalid metadata codepoint length");
                throw null;
            }
            CodepointTrie trie = (CodepointTrie) this.holder;
            GlyphMetadataItem lengthItem = entry.metadataItem();
            int lengthOffset = lengthItem.fieldOffset(16);
            int length;
            if (lengthOffset != 0) {
                int vectorPosition = lengthOffset + lengthItem.position;
                int vectorStart = lengthItem.buffer.getInt(vectorPosition) + vectorPosition;
                length = lengthItem.buffer.getInt(vectorStart);
            } else {
                length = 0;
            }
            // The entry is added over the inclusive range 0..length-1 of its field 16 vector, so
            // an entry with 3 elements passes 0 and 2.
            trie.addEntry(entry, 0, length - 1);
        }
    }

    /**
     * The plain instance that the static singletons ConstantsHolder3.INSTANCE,
     * SwitchDelegate.lockState and SingletonProvider3 hold: no role, no fields set.
     */
    public SharedState() {
        this.kind = -1;
    }

    /**
     * Builds empty containers for roles that fill themselves later; any type without its own case
     * gets ArrayLists in holder and store and leaves primary and secondary null.
     */
    public SharedState(int type) {
        this.kind = type;
        switch (type) {
            default -> {
                this.holder = new ArrayList<Object>();
                this.store = new ArrayList<Object>();
            }
            case 15 -> {
                // Case 15 starts with the same four maps that the RegistryState constructor fills
                // by copying.
                this.primary = new HashMap<Object, Object>();
                this.secondary = new HashMap<Object, Object>();
                this.holder = new HashMap<Object, Object>();
                this.store = new HashMap<Object, Object>();
            }
            case 20 -> {
                this.secondary = new ArrayList<Object>();
                new DispatchingReceiver(11, new ConsumerDispatcher(4, this), false);
                // Case 20 leaves holder and store null, so getSerialNumber and getUserForSerial
                // find no cache and go straight to this UserManager.
                this.primary = DnaLauncherApp.instance.getApplicationContext().getSystemService(UserManager.class);
            }
            case 23 -> {
                this.primary = new LinkedHashMap<Object, Object>();
                this.secondary = new IdentityHashMap<Object, Object>();
                this.holder = new LinkedHashMap<Object, Object>();
                this.store = new MultiRoleHolder2(25);
            }
            case 19 -> {
                this.primary = new CompactMap(0);
                this.secondary = new SparseArray<Object>();
                this.holder = new IdentityList();
                this.store = new CompactMap(0);
            }
        }
    }
    /**
     * Kind 17 adapts a framework ActionMode.Callback: holder caches one WrappedActionMode per
     * ActionModeBase for wrapActionMode, and store caches one wrapped Menu per framework menu for
     * createActionMode.
     */
    public SharedState(Context context, ActionMode.Callback callback) {
        this.kind = 17;
        this.secondary = context;
        this.primary = callback;
        this.holder = new ArrayList();
        this.store = new KeyedMap(0);
    }
    /**
     * Kind 21: store holds the pager, and primary and secondary hold the forward and backward
     * commands that updateAccessibilityActions attaches to the page actions.
     */
    public SharedState(ViewPager2 viewPager2) {
        this.kind = 21;
        this.store = viewPager2;
        this.primary = new MultiCallback(7, this);
        this.secondary = new TypedHolder2(18, this);
    }
    /**
     * Kind 22: primary is the WindowManager that addWindowView and clearWindows use, and secondary
     * is the activity passed to each window's setOnLocalBackInvokedListener. holder is the ordered
     * window list, and store is a MultiCallback whose emptyList buildWindowList returns when there
     * are no windows.
     */
    public SharedState(WindowManager windowManager, BaseActivity baseActivity) {
        this.kind = 22;
        this.primary = windowManager;
        this.secondary = baseActivity;
        this.holder = new ItemCounter();
        this.store = new MultiCallback();
    }
    /**
     * Kind 18: taggedDelegate.getClass() makes a null delegate throw NullPointerException before
     * anything is stored. holder is a bare lock object guarding the task-to-runnable map in store
     * for scheduleTimeout and cancelTimeout, and primary's delegate must be a Handler for both.
     */
    public SharedState(TaggedDelegate taggedDelegate, MultiTypeHelper multiTypeHelper) {
        this.kind = 18;
        taggedDelegate.getClass();
        this.primary = taggedDelegate;
        this.secondary = multiTypeHelper;
        this.holder = new Object();
        this.store = new LinkedHashMap();
    }
    /**
     * Each map is copied into a new HashMap, so later changes made here do not reach
     * registryState, and changes there do not reach this instance.
     */
    public SharedState(RegistryState registryState) {
        this.kind = 15;
        this.primary = new HashMap<Object, Object>(registryState.entries);
        this.secondary = new HashMap<Object, Object>(registryState.factories);
        this.holder = new HashMap<Object, Object>(registryState.tags);
        this.store = new HashMap<Object, Object>(registryState.groups);
    }
    /**
     * Kind 3 keeps only the scroll view, the two description items and the first seekbar; the
     * scroll view in primary is what getRoot returns.
     */
    public SharedState(DnaScrollView dnaScrollView, DnaSettingItemSingleViewWithDesc dnaSettingItemSingleViewWithDesc, LinearLayoutCompat linearLayoutCompat, FrameLayout frameLayout, DnaSettingItemSingleViewWithDesc dnaSettingItemSingleViewWithDesc2, DnaSettingSeekbar dnaSettingSeekbar, DnaSettingSpinner dnaSettingSpinner, DnaSettingSingleLineSwitch dnaSettingSingleLineSwitch, DnaSettingSeekbar dnaSettingSeekbar2) {
        this.kind = 3;
        this.primary = dnaScrollView;
        this.secondary = dnaSettingItemSingleViewWithDesc;
        this.holder = dnaSettingItemSingleViewWithDesc2;
        this.store = dnaSettingSeekbar;
    }
    /**
     * Kind 10: addNode and buildSubtree read the sorted list and the value map. holder and store
     * start null and become the tree root and the most recently added node.
     */
    public SharedState(List list, Map map) {
        this.kind = 10;
        this.primary = list;
        this.secondary = map;
    }
    /**
     * Kind 26: primary is a serial executor wrapped around the given service, and secondary is a
     * coroutine dispatcher over that same serial executor, so both paths share one executor.
     * holder is a Handler on the main looper, and store is a PostingExecutor bound to this
     * instance, which getExecutor returns.
     */
    public SharedState(ExecutorService executorService) {
        this.kind = 26;
        this.holder = new Handler(Looper.getMainLooper());
        this.store = new PostingExecutor(1, this);
        SerialExecutor2 serialExecutor2 = new SerialExecutor2(executorService);
        this.primary = serialExecutor2;
        this.secondary = kotlinx.coroutines.ExecutorsKt.from(serialExecutor2);
    }
    /**
     * The arguments are rotated, not stored in order: new SharedState(a, b, c, d, k) leaves store
     * = a, primary = b, secondary = c and holder = d. The overload with a boolean assigns them in
     * order.
     */
    public SharedState(Object primary, Object secondary, Object holder, Object store, int kind) {
        this.kind = kind;
        this.store = primary;
        this.primary = secondary;
        this.secondary = holder;
        this.holder = store;
    }
    /**
     * The boolean only selects this overload and is otherwise ignored; each value lands in the
     * slot of the same name, which get() relies on for kind 24.
     */
    public SharedState(Object primary, Object secondary, Object holder, Object store, int kind, boolean isSubclass) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.holder = holder;
        this.store = store;
    }
    /**
     * Kind 16: holder is a channel with capacity Integer.MAX_VALUE that suspends on overflow, and
     * store is a fresh SwitchDelegate. A CloseAction is registered on the scope's Job when its
     * context has one; without a Job, no completion handler is registered.
     */
    public SharedState(TaskScope taskScope, CancelHandler cancelHandler, ChannelConfig channelConfig) {
        this.kind = 16;
        this.primary = taskScope;
        this.secondary = channelConfig;
        this.holder = kotlinx.coroutines.channels.ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.store = new SwitchDelegate(20);
        kotlinx.coroutines.Job completionHandle = taskScope.context().get(kotlinx.coroutines.Job.Key);
        if (completionHandle != null) {
            completionHandle.invokeOnCompletion(new CloseAction(2, cancelHandler, this));
        }
    }
    /**
     * Kind 7: primary is the lock that publishResult synchronizes on, and secondary is a set whose
     * emptiness decides whether shutdown happens at once. holder stays null until the first
     * publishResult stores the status.
     */
    public SharedState(ChannelImpl resultOwner) {
        this.kind = 7;
        this.store = resultOwner;
        this.primary = new Object();
        this.secondary = new HashSet();
    }
    /**
     * Kind 9: the layout in primary is getRoot's result, and the recycler view and the second and
     * third text views go to secondary, holder and store.
     */
    public SharedState(LinearLayout linearLayout, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.kind = 9;
        this.primary = linearLayout;
        this.secondary = recyclerView;
        this.holder = textView2;
        this.store = textView3;
    }
    /**
     * Only kind is set and the boolean is ignored, so every slot stays null.
     */
    public SharedState(int value, boolean isReference) {
        this.kind = value;
    }

    /**
     * Sorts the caller's list in place, then builds a red-black tree as a chain of nodes working
     * backwards from the end of the list. For each index from level-1 down to 0, n moves back by
     * levelSize = 2^index and a black node is made at n over the next levelSize-1 elements. When
     * that bit of offset is set, another levelSize elements are taken for a red node. With level
     * 2, offset 1 and four elements, index 1 gives a black node at 2 over [3], then index 0 gives
     * a black node at 1 and a red node at 0.
     */
    public static SortedDocumentMap buildTree(List list, Map map, Comparator comparator) {
        SharedState treeBuilder = new SharedState(list, map);
        Collections.sort(list, comparator);
        LevelIterable levelIterable = new LevelIterable(list.size());
        int index = levelIterable.level - 1;
        int n = list.size();
        while (index >= 0) {
            boolean isLevelClear = (1 << index & levelIterable.offset) == 0L;
            int levelSize = (int) Math.pow(2.0, index);
            index--;
            n = n - levelSize;
            if (isLevelClear) {
                treeBuilder.addNode(2, levelSize, n);
            } else {
                treeBuilder.addNode(2, levelSize, n);
                n = n - levelSize;
                treeBuilder.addNode(1, levelSize, n);
            }
        }
        // holder is the first node added, the one at the highest index and so holding the largest
        // key after sorting. It becomes the root, and when no node was added, EmptyNode is used
        // instead.
        RbTreeNode root = (RbTreeBuilder) treeBuilder.holder;
        return new SortedDocumentMap(root == null ? EmptyNode.INSTANCE_6 : root, comparator);
    }
    /**
     * Matches a lookup message against a stored request: the types must be equal, a lookup id of 0
     * matches any request id, and the item ids must both be null or be equal. For example, type 7,
     * id 0, itemId 5 matches type 7, id 9, itemId 5, but not a request whose itemId is null.
     */
    public static boolean sameKey(Message2 um, Message2 request) {
        Long l;
        if (um.type == request.type && (um.id == 0 || um.id == request.id)) {
            l = um.itemId;
            Long l2 = request.itemId;
            if (l != null) {
                return l.equals(l2);
            }
            return l2 == null;
        }
        return false;
    }
    /**
     * Fills a missing item id from the update payload. Only type 7 (a FolderInfoHolder with a non-null
     * item, or a LauncherItemEntity) and type 10 (a LauncherItemEntity) are inspected. The same
     * instance is returned when the id does not change; otherwise a new message carries the id,
     * flags and update over.
     */
    public static Message2 normalizeKey(Message2 um) {
        Long itemId = um.itemId;
        int type = um.type;
        OverlayEvent update = um.update;
        // Only a missing id is filled in; an id that is already set is kept even when the payload
        // carries a different one.
        if (itemId == null) {
            itemId = null;
            if (update != null) {
                Parcelable data = update.data;
                if (data != null) {
                    if (type != 7) {
                        if (type == 10 && data instanceof LauncherItemEntity) {
                            itemId = ((LauncherItemEntity) data).id;
                        }
                    } else {
                        LauncherItemEntity item;
                        if (data instanceof FolderInfoHolder && (item = ((FolderInfoHolder) data).info) != null) {
                            itemId = item.id;
                        } else if (data instanceof LauncherItemEntity) {
                            itemId = ((LauncherItemEntity) data).id;
                        }
                    }
                }
            }
        }
        // Objects.equals also covers the both-null case, so a message that already had an id, or
        // whose payload gave none, comes back as the same instance.
        if (Objects.equals(um.itemId, itemId)) {
            return um;
        }
        int flags = um.operation;
        int id = um.id;
        if (itemId == null) {
            return new Message2(id, type, flags, update);
        }
        // The copy keeps the id, type, operation flags and update, and gets the derived item id
        // set afterwards.
        Message2 um2 = new Message2(id, type, flags, update);
        um2.itemId = itemId;
        return um2;
    }

    /**
     * Turns the element at index into a node of colour nt (1 for red, anything else black) whose
     * subtree is the balanced run of level-1 elements right after it, then links it after the
     * previous node.
     */
    public void addNode(int nt, int level, int index) {
        RbTreeNode subtree = this.buildSubtree(index + 1, level - 1);
        Object obj = ((List) this.primary).get(index);
        Map values = (Map) this.secondary;
        RbTreeBuilder node;
        if (nt == 1) {
            node = new RedTreeNode(obj, values.get(obj), null, subtree);
        } else {
            node = new BlackTreeNode(obj, values.get(obj), null, subtree);
        }
        // The first call makes the node both root (holder) and tail (store); later calls attach to
        // the tail and advance it, so holder keeps the root for buildTree.
        if ((RbTreeBuilder) this.holder == null) {
            this.holder = node;
            this.store = node;
            return;
        }
        ((RbTreeBuilder) this.store).attach(node);
        this.store = node;
    }
    /**
     * Registers an overlay window and shows it, and must run on the main thread because of
     * checkMainThread. An alpha-adjustable window is linked to the lowest visible window that is
     * also alpha-adjustable, or to the workspace when nothing is visible or nothing qualifies.
     * buildWindowList runs before the add, so the new window is never linked to itself.
     */
    public void addWindow(WindowContainerView lf, DisplayMetrics displayMetrics) {
        ItemCounter windows = (ItemCounter) this.holder;
        ThreadUtils.checkMainThread();
        if (lf.component.isAlphaAdjustable()) {
            ItemCounter visible = this.buildWindowList();
            if (!visible.isEmpty()) {
                Boolean notFound = Boolean.FALSE;
                visible.prepare();
                int size = visible.size();
                Boolean found = notFound;
                for (int i = 0; i < size; i++) {
                    WindowContainerView other = (WindowContainerView) visible.items.get(i);
                    int flag;
                    if (!other.component.isAlphaAdjustable()) {
                        flag = 0;
                    } else {
                        lf.setAlphaAdjustable(other);
                        found = Boolean.TRUE;
                        flag = 1;
                    }
                    if (flag != 0) {
                        break;
                    }
                }
                // Boolean.FALSE and Boolean.TRUE are compared by reference; found is still the
                // same object as notFound only when no visible window matched.
                if (found == notFound) {
                    lf.setAlphaAdjustable(((BaseLauncherActivity) lf.getLauncher()).getWorkspace());
                }
            } else {
                lf.setAlphaAdjustable(((BaseLauncherActivity) lf.getLauncher()).getWorkspace());
            }
        }
        // The window is listed before it is added to the WindowManager. If addWindowView throws a
        // RuntimeException, the window is taken out of the list again and the exception is
        // rethrown, so the list does not keep a window whose add failed.
        windows.add(lf);
        lf.setOnLocalBackInvokedListener((BaseActivity) this.secondary);
        try {
            this.addWindowView(lf, displayMetrics);
        }
        catch (RuntimeException e) {
            windows.prepare();
            windows.items.remove(lf);
            throw e;
        }
    }
    /**
     * Only page content that finds views is searched. On success, the found view is stored in the
     * flag in holder, and true means the return animation started.
     */
    @Override
    public boolean addRow(Object object) {
        // A null page, or one that is not a ViewFinder, returns false without touching holder.
        PageContent content = (PageContent) ((WeakHolder) object).get();
        if (content instanceof ViewFinder) {
            ViewFinder page = (ViewFinder) content;
            AppEntry info = (AppEntry) this.primary;
            UserHandle user = info.user;
            String flattenToString = info.component.flattenToString();
            // The lookup key combines the per-user key for info.user with the flattened component
            // name of the entry.
            View view = page.findView(ApkSigningBlockVerifier.buildUserKey(UserCacheHolder.INSTANCE.keyFor(user), flattenToString));
            if (((ReturnAnimationController) this.store).startReturnAnimation((WindowHost) this.secondary, view)) {
                ((Flag) this.holder).value = view;
                return true;
            }
        }
        return false;
    }
    /**
     * Switches the search UI between query mode and suggestion mode. A non-empty query hides the
     * suggestion title and grid and collapses the title container only when it is showing,
     * clearing focusView and invalidating the grid, then passes the query to the panel. A null or
     * empty query shows the suggestions title and grid again, bumps requestCounter and clears
     * every section.
     */
    public void applySearchQuery(String string2) {
        SearchSuggestionsPanel suggestionsPanel = (SearchSuggestionsPanel) this.holder;
        SearchSuggestionPanel suggestionPanel = (SearchSuggestionPanel) this.store;
        if (string2 != null && !TextUtils.isEmpty((CharSequence) string2)) {
            suggestionPanel.titleLabel.setVisibility(View.GONE);
            suggestionPanel.suggestionGrid.setVisibility(View.GONE);
            View titleContainer = suggestionPanel.titleContainer;
            if (titleContainer != null && titleContainer.getVisibility() != View.GONE) {
                suggestionPanel.focusView = null;
                suggestionPanel.titleContainer.setVisibility(View.GONE);
                suggestionPanel.grid.invalidateGrid();
            }
            suggestionsPanel.onQueryChanged(string2);
            return;
        }
        SearchTitleController search = (SearchTitleController) this.secondary;
        search.titleLabel.setText(R.string.search_suggestions);
        suggestionPanel.titleLabel.setVisibility(View.VISIBLE);
        suggestionPanel.suggestionGrid.setVisibility(View.VISIBLE);
        suggestionPanel.refreshSuggestionView();
        ++suggestionsPanel.requestCounter;
        suggestionsPanel.cancelPendingQuery();
        suggestionsPanel.removePrompt();
        suggestionsPanel.widgetContainer.setVisibility(View.GONE);
        suggestionsPanel.clearAllSections();
        suggestionsPanel.hideWidgetsSection();
        suggestionsPanel.clearWebSuggestions();
        suggestionsPanel.clearWidgetSections();
    }
    @Override
    public View getRoot() {
        // Each case casts primary to the view type its constructor stored. Any other kind is cast
        // as LinearListContainer, so getRoot on a role without a view in primary throws
        // ClassCastException unless primary is null.
        switch (this.kind) {

            default -> {
                return (LinearListContainer) this.primary;
            }
            case 3 -> {
                return (DnaScrollView) this.primary;
            }
            case 4 -> {
                return (LinearLayout) this.primary;
            }
            case 9 -> {
                return (LinearLayout) this.primary;
            }
            case 12 -> {
                return (ConstraintLayout) this.primary;
            }
        }
    }
    @Override
    public Executor getExecutor() {
        // Returns the PostingExecutor that the kind-26 constructor put in store.
        return ((Executor) this.store);
    }

    /**
     * Resolves all four providers on every call and returns a fresh kind-24 instance through the
     * in-order constructor: executor, queue, task store and second queue go into primary,
     * secondary, holder and store.
     */
    public Object get() {
        Executor executor = (Executor) ((InstanceProvider) this.primary).get();
        TaskQueue taskQueue = (TaskQueue) ((InstanceProvider) this.secondary).get();
        TaskStore taskStore = (TaskStore) ((LazyProvider) this.holder).get();
        TaskQueue taskQueue2 = (TaskQueue) ((InstanceProvider) this.store).get();
        return new SharedState(executor, taskQueue, taskStore, taskQueue2, 24, false);
    }
    /**
     * Maps a user to its serial number, returning -1 for a null user, a missing UserManager or a
     * RuntimeException from it. A cached value in the ArrayMap in store wins. The cache is read
     * under this instance's lock while the UserManager call runs outside it, and that call's
     * answer is not written back to the cache here.
     */
    public long getSerialNumber(UserHandle userHandle) {
        if (userHandle == null) {
            return -1L;
        }
        synchronized (this) {
            ArrayMap serialCache = (ArrayMap) this.store;
            if (serialCache != null) {
                Long l = (Long) serialCache.get(userHandle);
                if (l != null) {
                    return l;
                }
            }
        }
        UserManager userManager = (UserManager) this.primary;
        if (userManager == null) {
            return -1L;
        }
        try {
            return userManager.getSerialNumberForUser(userHandle);
        }
        catch (RuntimeException runtimeException) {
            return -1L;
        }
    }
    /**
     * When the LongSparseArray in holder exists, its answer is final, null included, and the
     * UserManager is never asked. Only without a cache does primary answer, and primary must then
     * be non-null.
     */
    public UserHandle getUserForSerial(long serial) {
        synchronized (this) {
            LongSparseArray userCache = (LongSparseArray) this.holder;
            if (userCache != null) {
                return (UserHandle) userCache.get(serial);
            }
        }
        return ((UserManager) this.primary).getUserForSerialNumber(serial);
    }
    /**
     * Validates HMAC settings, checking the slots in this order: key size (primary), tag size
     * (secondary), hash (holder), variant (store); a missing one is reported and null is returned.
     * Key size must be at least 16. Tag size must be at least 10 and at most the hash's output
     * size: 20 for SHA1, 28 for SHA224, 32 for SHA256, 48 for SHA384 and 64 for SHA512. For
     * SHA256, a tag of 32 passes and 33 throws.
     */
    public HmacParameters buildParameters() throws GeneralSecurityException {
        if (!(this.primary == null)) {
            if (!(this.secondary == null)) {
                if (!(this.holder == null)) {
                    if (!(this.store == null)) {
                        if ((Integer) this.primary < 16) {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes", (Integer) this.primary));
                        }
                        Integer tagSize = (Integer) this.secondary;
                        int value = tagSize;
                        HashAlgorithm b = (HashAlgorithm) this.holder;
                        if (value < 10) {
                            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize));
                        } else {
                            if (b == HashAlgorithm.SHA1) {
                                if (value > 20) {
                                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize));
                                }
                            } else if (b == HashAlgorithm.SHA224) {
                                if (value > 28) {
                                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize));
                                }
                            } else if (b == HashAlgorithm.SHA256) {
                                if (value > 32) {
                                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize));
                                }
                            } else if (b == HashAlgorithm.SHA384) {
                                if (value > 48) {
                                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize));
                                }
                            } else if (b == HashAlgorithm.SHA512) {
                                if (value > 64) {
                                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize));
                                }
                            } else {
                                LogUtil.reportError("unknown hash type; must be SHA256, SHA384 or SHA512");
                                return null;
                            }

                            // The constructor takes the variant before the hash, the reverse of
                            // the slot order checked above.
                            return new HmacParameters((Integer) this.primary, (Integer) this.secondary, (OutputPrefixType2) this.store, (HashAlgorithm) this.holder);
                        }
                    } else {
                        LogUtil.reportError("variant is not set");
                        return null;
                    }
                } else {
                    LogUtil.reportError("hash type is not set");
                    return null;
                }
            } else {
                LogUtil.reportError("tag size is not set");
                return null;
            }
        } else {
            LogUtil.reportError("key size is not set");
            return null;
        }
    }


    /**
     * Builds an all-black balanced subtree of n2 elements starting at index n: element n + n2/2 is
     * the root and each half gets n2/2 elements. With n = 5 and n2 = 3, the root is element 6 with
     * leaves 5 and 7. addNode passes level-1 where level is a power of two, so n2 has the form 2^k
     * - 1 and the halves come out exact.
     */
    public RbTreeNode buildSubtree(int n, int n2) {
        Map values = (Map) this.secondary;
        List list = (List) this.primary;
        if (n2 == 0) {
            return EmptyNode.INSTANCE_6;
        }
        if (n2 == 1) {
            Object object = list.get(n);
            return new BlackTreeNode(object, values.get(object), null, null);
        }
        int n3 = n2 / 2;
        int n4 = n + n3;
        RbTreeNode left = this.buildSubtree(n, n3);
        RbTreeNode right = this.buildSubtree(n4 + 1, n3);
        Object object = list.get(n4);
        return new BlackTreeNode(object, values.get(object), left, right);
    }


    /**
     * Cancels the timeout that scheduleTimeout posted for task: the runnable is taken out of the
     * map under the holder lock, and the Handler callback is removed outside the lock. A task with
     * no mapped runnable leaves the Handler untouched, and task.getClass() makes a null task throw
     * NullPointerException.
     */
    public void cancelTimeout(com.google.android.gms.tasks.Task task) {
        task.getClass();
        Runnable runnable;
        synchronized (this.holder) {
            runnable = (Runnable) ((LinkedHashMap) this.store).remove(task);
        }
        if (runnable != null) {
            ((Handler) ((TaggedDelegate) this.primary).delegate).removeCallbacks(runnable);
        }
    }

    /**
     * Removes every listed window, using removeViewImmediate when bl is true and removeView
     * otherwise. The list is copied and cleared before any removal, so code that runs during
     * removal sees an empty list. A failure in removal or in notifyWindowDismiss is logged and the
     * loop goes on, and notifyWindowDismiss runs even when removal failed.
     */
    public void clearWindows(boolean bl) {
        ItemCounter windows = (ItemCounter) this.holder;
        boolean empty = windows.isEmpty();
        ArrayList items = windows.items;
        if (empty) {
            return;
        }
        windows.prepare();
        ArrayList arrayList = new ArrayList(items);
        if (!windows.isEmpty()) {
            items.clear();
        }
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            WindowContainerView windowView = (WindowContainerView) iterator.next();
            WindowManager windowManager = (WindowManager) this.primary;
            try {
                if (bl) {
                    windowView.getClass();
                    windowManager.removeViewImmediate(windowView);
                } else {
                    windowView.getClass();
                    windowManager.removeView(windowView);
                }
            } catch (RuntimeException e) {
                ViewHelper.logEvent("WindowModel", "clearAllWindows removeView failed: " + e, true);
            }
            try {
                windowView.notifyWindowDismiss();
            } catch (RuntimeException e) {
                ViewHelper.logEvent("WindowModel", "clearAllWindows onRemoved failed: " + e, true);
            }
        }
    }
    /**
     * Publishes the status only once: a later call returns as soon as it finds holder already set.
     * The delayed transport is shut down right away only when the pending set in secondary is
     * empty, and that shutdown runs outside the lock on primary.
     */
    public void publishResult(StatusCodes ton) {
        boolean bl;
        synchronized (this.primary) {
            if ((StatusCodes) this.holder != null) {
                return;
            }
            this.holder = ton;
            bl = ((HashSet) this.secondary).isEmpty();
        }
        if (bl) {
            ((ChannelImpl) this.store).delayedTransport.shutdown(ton);
        }
    }
    /**
     * Looks up a stored request after normalizeKey. A non-zero id first tries a direct key lookup.
     * Otherwise, or on a miss, every entry is checked with sameKey, and the last match in map
     * order is returned, or null if none matches.
     */
    public SessionRequest findEntry(Message2 um) {
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.primary;
        Message2 normalized = SharedState.normalizeKey(um);
        if (normalized.id != 0) {
            SessionRequest cached = (SessionRequest) linkedHashMap.get(normalized.key());
            if (cached != null) {
                return cached;
            }
        }
        SessionRequest wn = null;
        for (SessionRequest cfg : (Collection<SessionRequest>) linkedHashMap.values()) {
            if (!SharedState.sameKey(normalized, cfg.config)) continue;
            wn = cfg;
        }
        return wn;
    }

    /**
     * Handles the "write" and "clear" consent-storage actions and returns true for both, even when
     * their arguments are bad; any other action name returns false.
     */
    @Override
    public boolean handleAction(JSONObject jSONObject, String string) {
        ConsentWrittenValues writtenValues = (ConsentWrittenValues) this.secondary;
        Application application = (Application) this.primary;
        switch (string) {

            case "write": {
                // For "write", each JSON key is resolved to a preferences file and key, with one
                // editor per file kept in pendingValues. Values are written by runtime type
                // (Integer, Long, Double stored as float, Float, Boolean, String), and the JSON
                // key joins writtenKeys only after a write. An unresolved key or a value of any
                // other type is skipped.
                ConsentStorage storage = new ConsentStorage(application);
                Iterator<String> iterator = jSONObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object v = jSONObject.opt(key);
                    String.valueOf(v);
                    Context context = storage.context;
                    StringPair location = MigrationUtil.resolvePreferenceKey(context, key);
                    if (location != null) {
                        String prefKey = location.second;
                        String fileName = location.first;
                        if (!storage.pendingValues.containsKey(fileName)) {
                            storage.pendingValues.put(fileName, context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit());
                        }
                        SharedPreferences.Editor editor = (SharedPreferences.Editor) storage.pendingValues.get(fileName);
                        if (v instanceof Integer) {
                            Integer n = (Integer) v;
                            editor.putInt(prefKey, n);
                            // Integer values under a consent key are also kept in storedValues for
                            // the analytics update below.
                            if (ConsentStorage.CONSENT_KEYS.contains(prefKey)) {
                                storage.storedValues.put(prefKey, n);
                            }
                            writtenValues.writtenKeys.add(key);
                            continue;
                        }
                        if (v instanceof Long) {
                            editor.putLong(prefKey, (Long) v);
                            writtenValues.writtenKeys.add(key);
                            continue;
                        }
                        if (v instanceof Double) {
                            editor.putFloat(prefKey, ((Double) v).floatValue());
                            writtenValues.writtenKeys.add(key);
                            continue;
                        }
                        if (v instanceof Float) {
                            editor.putFloat(prefKey, (Float) v);
                            writtenValues.writtenKeys.add(key);
                            continue;
                        }
                        if (v instanceof Boolean) {
                            editor.putBoolean(prefKey, (Boolean) v);
                            writtenValues.writtenKeys.add(key);
                            continue;
                        }
                        if (v instanceof String) {
                            editor.putString(prefKey, (String) v);
                            writtenValues.writtenKeys.add(key);
                            continue;
                        }
                    }
                    "Failed writing key: ".concat(String.valueOf(key));
                }
                // The set of written keys is committed synchronously before the per-file editors
                // are committed in turn.
                writtenValues.preferences.edit().putStringSet("written_values", writtenValues.writtenKeys).commit();
                for (SharedPreferences.Editor editor : (Collection<SharedPreferences.Editor>) storage.pendingValues.values()) {
                    editor.commit();
                }
                // The analytics update runs only when at least two consent values were stored
                // during this call; otherwise the action still returns true.
                if (storage.storedValues.size() > 1) {
                    AppContextHolder contextHolder = (AppContextHolder) this.holder;
                    FirebaseConsentBridge bridge = contextHolder.settings;
                    AtomicReference availableRef = bridge.available;
                    AtomicReference metadataRef = bridge.metadata;
                    AtomicReference typeValueOfRef = bridge.typeValueOf;
                    AtomicReference statusValueOfRef = bridge.statusValueOf;
                    AtomicReference setConsentRef = bridge.setConsentMethod;
                    AtomicReference instanceRef = bridge.analyticsInstance;
                    boolean available = false;
                    // Availability is probed once per bridge and cached in the AtomicReference. A
                    // missing context caches false, and finding getInstance, setConsent and both
                    // enum valueOf methods through reflection caches true. Any exception during
                    // that lookup caches false.
                    if (availableRef.get() != null) {
                        available = (Boolean) availableRef.get();
                    } else {
                        Context bridgeContext = bridge.context;
                        if (bridgeContext == null) {
                            availableRef.set(Boolean.FALSE);
                        } else {
                            try {
                                Class[] contextArg = {Context.class};
                                instanceRef.set(FirebaseAnalytics.class.getDeclaredMethod("getInstance", contextArg).invoke(null, bridgeContext));
                                Class[] mapArg = {Map.class};
                                setConsentRef.set(FirebaseAnalytics.class.getDeclaredMethod("setConsent", mapArg));
                                FirebaseAnalytics.ConsentStatus status = FirebaseAnalytics.ConsentStatus.GRANTED;
                                FirebaseAnalytics.ConsentType type = FirebaseAnalytics.ConsentType.AD_STORAGE;
                                Class[] statusArg = {String.class};
                                Method statusValueOf = FirebaseAnalytics.ConsentStatus.class
                                        .getDeclaredMethod("valueOf", statusArg);
                                Class[] typeArg = {String.class};
                                Method typeValueOf = FirebaseAnalytics.ConsentType.class
                                        .getDeclaredMethod("valueOf", typeArg);
                                statusValueOfRef.set(statusValueOf);
                                typeValueOfRef.set(typeValueOf);
                                availableRef.set(Boolean.TRUE);
                                available = true;
                            } catch (Exception exception) {
                                Log.w("UserMessagingPlatform", "No Firebase class found. ", exception);
                                availableRef.set(Boolean.FALSE);
                                available = false;
                            }
                        }
                    }
                    if (available) {
                        Context appContext = contextHolder.appContext;
                        // The manifest meta-data bundle is loaded once, with flag 128 being
                        // PackageManager.GET_META_DATA, and then reused; a failed load leaves it
                        // null, and the status-5 defaults are then unavailable.
                        if (metadataRef.get() == null) {
                            try {
                                metadataRef.set(CompositeHolder.forContext(appContext).applicationInfo(128, appContext.getPackageName()).metaData);
                            } catch (PackageManager.NameNotFoundException | NullPointerException exception) {
                                Log.w("UserMessagingPlatform", "Failed to get metadata. ", exception);
                            }
                        }
                        // gdprApplies feeds only the eu_consent_policy default and is kept out of
                        // the consent map itself.
                        Integer gdprApplies = (Integer) storage.storedValues.get("IABTCF_gdprApplies");
                        HashMap consentMap = new HashMap<>();
                        for (String consentKey : (Set<String>) storage.storedValues.keySet()) {
                            if (consentKey.equals("IABTCF_gdprApplies")) continue;
                            String metadataKey;
                            String consentType;
                            switch (consentKey) {
                                case "UMP_CoMoAdPersonalizationPurposeConsentStatus": {
                                    metadataKey = "google_analytics_default_allow_ad_personalization_signals";
                                    consentType = "AD_PERSONALIZATION";
                                    break;
                                }
                                case "UMP_CoMoAnalyticsStoragePurposeConsentStatus": {
                                    metadataKey = "google_analytics_default_allow_analytics_storage";
                                    consentType = "ANALYTICS_STORAGE";
                                    break;
                                }
                                case "UMP_CoMoAdStoragePurposeConsentStatus": {
                                    metadataKey = "google_analytics_default_allow_ad_storage";
                                    consentType = "AD_STORAGE";
                                    break;
                                }
                                case "UMP_CoMoAdUserDataPurposeConsentStatus": {
                                    metadataKey = "google_analytics_default_allow_ad_user_data";
                                    consentType = "AD_USER_DATA";
                                    break;
                                }
                                default: {
                                    continue;
                                }
                            }
                            // Status codes work as follows: 1 grants, 2 denies, -1 and 4 leave the
                            // type out, 5 uses the manifest default, and any other value is
                            // logged. Under status 5, a Boolean false denies and true grants. The
                            // string eu_consent_policy applies only to AD_PERSONALIZATION and
                            // AD_USER_DATA with a known gdprApplies, and denies when it is 1.
                            // Example: ad storage status 5 with meta-data false gives AD_STORAGE
                            // DENIED.
                            int consentStatus = (Integer) storage.storedValues.get(consentKey);
                            if (consentStatus == -1) continue;
                            String decision = "GRANTED";
                            if (consentStatus == 1) {
                                consentMap.put(consentType, "GRANTED");
                            } else if (consentStatus == 2) {
                                consentMap.put(consentType, "DENIED");
                            } else if (consentStatus != 4) {
                                if (consentStatus != 5) {
                                    Log.w("UserMessagingPlatform", "Invalid CoMo consent status: " + consentStatus);
                                } else {
                                    Object defaultValue;
                                    if (metadataRef.get() != null) {
                                        Object stored = ((Bundle) metadataRef.get()).get(metadataKey);
                                        if (stored instanceof Boolean) {
                                            defaultValue = (Boolean) stored;
                                        } else if (stored instanceof String) {
                                            defaultValue = (String) stored;
                                        } else {
                                            defaultValue = null;
                                        }
                                    } else {
                                        defaultValue = null;
                                    }
                                    if (defaultValue == null) {
                                        Log.w("UserMessagingPlatform", "No default metadata");
                                    } else if (defaultValue instanceof Boolean) {
                                        if (!((Boolean) defaultValue)) {
                                            decision = "DENIED";
                                        }
                                        consentMap.put(consentType, decision);
                                    } else if (defaultValue instanceof String && defaultValue.equals("eu_consent_policy")
                                            && (consentType.equals("AD_PERSONALIZATION") || consentType.equals("AD_USER_DATA"))
                                            && gdprApplies != null) {
                                        if (gdprApplies.intValue() == 1) {
                                            decision = "DENIED";
                                        }
                                        consentMap.put(consentType, decision);
                                    } else {
                                        Log.w("UserMessagingPlatform", "Failed to get the default eu_consent_policy value.");
                                    }
                                }
                            }
                        }
                        "Update Firebase: ".concat(consentMap.toString());
                        // Each type and decision string pair is turned into the Firebase enums
                        // through the cached valueOf methods; a pair that fails is logged and left
                        // out.
                        HashMap firebaseConsent = new HashMap<>();
                        Iterator consentIterator = consentMap.keySet().iterator();
                        while (consentIterator.hasNext()) {
                            Object[] statusArgs = new Object[1];
                            Object[] typeArgs = new Object[1];
                            String consentType = (String) (typeArgs[0] = (String) consentIterator.next());
                            try {
                                Enum typeEnum = (Enum) ((Method) typeValueOfRef.get()).invoke(null, typeArgs);
                                Method statusValueOf = (Method) statusValueOfRef.get();
                                statusArgs[0] = consentMap.get(consentType);
                                firebaseConsent.put(typeEnum, (Enum) statusValueOf.invoke(null, statusArgs));
                            } catch (Exception exception) {
                                Log.w("UserMessagingPlatform", "Failed to invoke the Firebase static method.", exception);
                            }
                        }
                        // setConsent is invoked only when the method was found and the converted
                        // map is non-empty.
                        if (setConsentRef.get() != null && !firebaseConsent.isEmpty()) {
                            try {
                                ((Method) setConsentRef.get()).invoke(instanceRef.get(), firebaseConsent);
                            } catch (Exception exception) {
                                Log.w("UserMessagingPlatform", "Failed to invoke Firebase method. ", exception);
                            }
                        }
                    }
                    // storedValues is cleared whether or not Firebase was available.
                    storage.storedValues.clear();
                    return true;
                }
                return true;
            }
            // For "clear", a missing or empty keys array is ignored. Empty strings are dropped and
            // duplicates merged by the HashSet, and unresolvable keys are skipped. Each remaining
            // key is removed through its file's editor, and every editor is committed at the end.
            case "clear": {
                JSONArray jSONArray = jSONObject.optJSONArray("keys");
                if (jSONArray == null || jSONArray.length() == 0) {
                    "Action[clear]: wrong args.".concat(String.valueOf(jSONObject.toString()));
                    return true;
                }

                HashSet<String> keys = new HashSet<String>();
                int length = jSONArray.length();
                for (int i = 0; i < length; ++i) {
                    String key = jSONArray.optString(i);
                    if (TextUtils.isEmpty((CharSequence) key)) continue;
                    keys.add(key);
                }
                ConsentStorage storage = new ConsentStorage(application);
                Iterator iterator = keys.iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    StringPair location = MigrationUtil.resolvePreferenceKey(application, key);
                    if (location == null) {
                        "clearKeys: unable to process key: ".concat(String.valueOf(key));
                        continue;
                    }
                    String fileName = location.first;
                    if (!storage.pendingValues.containsKey(fileName)) {
                        storage.pendingValues.put(fileName, storage.context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit());
                    }
                    ((SharedPreferences.Editor) storage.pendingValues.get(fileName)).remove(location.second);
                }
                for (SharedPreferences.Editor editor : (Collection<SharedPreferences.Editor>) storage.pendingValues.values()) {
                    editor.commit();
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Leaves search entirely: clears the global query, removes the suggestion view, and marks the
     * panel inactive without a tracked view. It then bumps requestCounter, cancels the panel's
     * pending query and the global pending requests, and clears the sections. Unlike
     * applySearchQuery with an empty query, it does not show the suggestion grid again.
     */
    public void reset() {
        SearchSuggestionPanel suggestionPanel = (SearchSuggestionPanel) this.store;
        suggestionPanel.getClass();
        SearchSession.current.setQuery(null);
        suggestionPanel.removeSuggestionView();
        SearchSuggestionsPanel suggestionsPanel = (SearchSuggestionsPanel) this.holder;
        suggestionsPanel.active = false;
        ++suggestionsPanel.requestCounter;
        suggestionsPanel.trackedView = null;
        suggestionsPanel.cancelPendingQuery();
        SearchRequests.pending.cancel();
        suggestionsPanel.removePrompt();
        suggestionsPanel.clearAllSections();
        suggestionsPanel.clearWebSuggestions();
        suggestionsPanel.clearWidgetSections();
    }
    /**
     * The app's package name is removed from hiddenKeys and from pendingItems. The query is re-run
     * only when the app was hidden and a query is active, and the suggestion panel runs only when
     * the app was pending; a null info does nothing.
     */
    public void removeSearchApp(LauncherActivityInfo launcherActivityInfo) {
        if (launcherActivityInfo != null) {
            String appKey = launcherActivityInfo.getComponentName().getPackageName();
            SearchSuggestionsPanel suggestionsPanel = (SearchSuggestionsPanel) this.holder;
            suggestionsPanel.getClass();
            if (!TextUtils.isEmpty((CharSequence) appKey) && suggestionsPanel.hiddenKeys.remove(appKey) && !TextUtils.isEmpty((CharSequence) suggestionsPanel.query)) {
                suggestionsPanel.onQueryChanged(suggestionsPanel.query);
            }
            SearchSuggestionPanel suggestionPanel = (SearchSuggestionPanel) this.store;
            suggestionPanel.getClass();
            if (!TextUtils.isEmpty((CharSequence) appKey) && suggestionPanel.pendingItems.remove(appKey)) {
                suggestionPanel.run();
            }
        }
    }
    /**
     * Returns the wrapper whose delegate is the same ActionModeBase object (identity, not equals),
     * creating and caching one on first use so the callback sees one wrapper across calls.
     */
    public WrappedActionMode wrapActionMode(ActionModeBase h) {
        ArrayList arrayList = (ArrayList) this.holder;
        int n = arrayList.size();
        for (int i = 0; i < n; ++i) {
            WrappedActionMode wrapped = (WrappedActionMode) arrayList.get(i);
            if (wrapped == null || wrapped.delegate != h) continue;
            return wrapped;
        }
        WrappedActionMode wrapped = new WrappedActionMode((Context) this.secondary, h);
        arrayList.add(wrapped);
        return wrapped;
    }
    /**
     * Resolves the providers on each call and returns a new kind-6 ActivityRoot; secondary's
     * create() is also called afresh every time.
     */
    public ActivityRoot create() {
        ConsentSource source = (ConsentSource) ((InstanceProvider) this.primary).get();
        SharedState sharedState = ((StorageManager2) this.secondary).create();
        ScriptContext scriptContext = (ScriptContext) ((InstanceProvider) this.holder).get();
        NestedScriptProcessor processor = (NestedScriptProcessor) ((InstanceProvider) this.store).get();
        return new ActivityRoot(source, sharedState, scriptContext, processor, 6);
    }
    /**
     * Posts a timeout for task after 5,400,000 ms (90 minutes) on the delegate's Handler. The
     * runnable is recorded under the holder lock before posting so that cancelTimeout can find it;
     * scheduling the same task again replaces the map entry.
     */
    public void scheduleTimeout(com.google.android.gms.tasks.Task task) {
        task.getClass();
        TaskRunnable runnable = new TaskRunnable(7, this, task);
        synchronized (this.holder) {
            ((LinkedHashMap) this.store).put(task, runnable);
        }
        ((Handler) ((TaggedDelegate) this.primary).delegate).postDelayed(runnable, 5400000L);
    }
    public void updateAccessibilityActions() {
        TypedHolder2 backwardCommand = (TypedHolder2) this.secondary;
        MultiCallback forwardCommand = (MultiCallback) this.primary;
        ViewPager2 viewPager = (ViewPager2) this.store;
        // All four page actions are removed first, so actions from an earlier orientation or
        // layout direction do not linger.
        AnimationCompat.removeAction(viewPager, android.R.id.accessibilityActionPageLeft);
        AnimationCompat.notifyContentChanged(viewPager, 0);
        AnimationCompat.removeAction(viewPager, android.R.id.accessibilityActionPageRight);
        AnimationCompat.notifyContentChanged(viewPager, 0);
        AnimationCompat.removeAction(viewPager, android.R.id.accessibilityActionPageUp);
        AnimationCompat.notifyContentChanged(viewPager, 0);
        AnimationCompat.removeAction(viewPager, android.R.id.accessibilityActionPageDown);
        AnimationCompat.notifyContentChanged(viewPager, 0);
        // With no adapter, no items or user input turned off, the pager is left with no page
        // actions.
        if (viewPager.getAdapter() == null) return;
        int itemCount = viewPager.getAdapter().getItemCount();
        if (itemCount == 0 || !viewPager.isUserInputEnabled()) return;
        int forwardId;
        int backwardId;
        // Orientation 0 is horizontal. In a right-to-left layout (direction 1), forward paging is
        // offered as page-left and backward paging as page-right.
        if (viewPager.getOrientation() == 0) {
            boolean rtl = viewPager.getLayoutDirection() == 1;
            forwardId = rtl ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
            backwardId = rtl ? android.R.id.accessibilityActionPageRight : android.R.id.accessibilityActionPageLeft;
        } else {
            forwardId = android.R.id.accessibilityActionPageDown;
            backwardId = android.R.id.accessibilityActionPageUp;
        }
        // Forward is offered only while the current item is below the last index, and backward only while it is
        // above 0. With three items and current item 2, only backward is added.
        if (viewPager.getCurrentItem() < itemCount - 1) {
            AnimationCompat.replaceAction(viewPager, new androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat(forwardId, null), forwardCommand);
        }
        if (viewPager.getCurrentItem() <= 0) return;
        AnimationCompat.replaceAction(viewPager, new androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat(backwardId, null), backwardCommand);
    }
    /**
     * Applies fetched categories to the labels of the packages listed in primary, which are
     * grouped per package in secondary. A null map means the request failed: every label is
     * counted as completed without a category, and the holder is flagged and told the request is
     * done.
     */
    public void updateCategories(LinkedHashMap linkedHashMap, Logger2 f22) {
        if (linkedHashMap == null) {
            for (String string : (List<String>) this.primary) {
                List list = (List) ((HashMap) this.secondary).get(string);
                if (list == null) continue;
                for (LauncherAppItem label : (List<LauncherAppItem>) list) {
                    ((AppLabelRepository) this.store).completedCount.incrementAndGet();
                    ((AppLabelRepository) this.store).updateProgress();
                }
            }
            SharedStateHolder dz2 = (SharedStateHolder) this.holder;
            synchronized (dz2) {
                ((AtomicBoolean) dz2.tertiary).set(true);
                // quinary is replaced only while it still has code 1 or when the incoming one has
                // code 3.
                if (((Logger2) dz2.quinary).code == 1 || f22.code == 3) {
                    dz2.quinary = f22;
                }
                dz2.onCategoryRequestDone();
            }
            return;
        }
        // One timestamp is shared by all labels in this batch.
        long l = System.currentTimeMillis();
        ArrayList arrayList = new ArrayList();
        for (String string : (List<String>) this.primary) {
            List list = (List) ((HashMap) this.secondary).get(string);
            if (list == null) continue;
            arrayList.addAll(list);
        }
        // When there are no labels at all, the request completes at once without touching the
        // repository.
        if (arrayList.isEmpty()) {
            ((SharedStateHolder) this.holder).onCategoryRequestDone();
            return;
        }
        // remaining counts every label. The last label finished on the direct path below triggers
        // onCategoryRequestDone, and each posted event carries the same counter.
        AtomicInteger remaining = new AtomicInteger(arrayList.size());
        for (String packageName : (List<String>) this.primary) {
            String category = (String) linkedHashMap.get(packageName);
            // UNKNOWN becomes the empty category, and any category containing "game" in any letter
            // case becomes GAMES, so "GAME_PUZZLE" maps to GAMES.
            if (TextUtils.equals((CharSequence) category, "UNKNOWN")) {
                category = "";
            } else if (!TextUtils.isEmpty((CharSequence) category) && category.toLowerCase(Locale.ROOT).contains("game")) {
                category = "GAMES";
            }
            CategoryInfo categoryInfo = AppCategories.getCategoryInfo(category);
            List labels = (List) ((HashMap) this.secondary).get(packageName);
            if (labels == null) continue;
            for (LauncherAppItem label : (List<LauncherAppItem>) labels) {
                // When the category has no name, the label is saved with only its timestamp
                // changed and counted as done. A named category is handed to the main thread with
                // an event carrying this instance, the label, the timestamp and the counter.
                if (TextUtils.isEmpty((CharSequence) categoryInfo.name)) {
                    label.updatedAt = l;
                    ((AppLabelRepository) this.store).saveLabel(label);
                    ((AppLabelRepository) this.store).completedCount.incrementAndGet();
                    ((AppLabelRepository) this.store).updateProgress();
                    SharedStateHolder countdown = (SharedStateHolder) this.holder;
                    if (remaining.decrementAndGet() == 0) {
                        countdown.onCategoryRequestDone();
                    }
                    continue;
                }
                AppCategoryStore categoryHost = (AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true);
                NoResultEvent event = new NoResultEvent();
                event.owner = this;
                event.label = label;
                event.timestamp = l;
                event.remaining = remaining;
                AsyncDataStore.runOnMainThread(new TaskRunner2(categoryHost, new Pair2(categoryInfo.id, categoryInfo.name), null, event, 2));
            }
        }
    }

    /**
     * Forwards creation to the framework callback with wrapped arguments; each framework menu is
     * wrapped once, and the wrapper is reused from store on later calls.
     */
    public boolean createActionMode(ActionModeBase h, Menu menu) {
        ActionMode.Callback s = (ActionMode.Callback) this.primary;
        WrappedActionMode actionModeHelper = this.wrapActionMode(h);
        KeyedMap keyedMap = (KeyedMap) this.store;
        Menu wrappedMenu = (Menu) keyedMap.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new androidx.appcompat.view.menu.MenuWrapperICS((Context) this.secondary, (MenuBuilder) menu);
            keyedMap.put(menu, wrappedMenu);
        }
        return s.onCreateActionMode(actionModeHelper, wrappedMenu);
    }
    /**
     * Menu items are wrapped anew on every click, while the action-mode wrapper comes from the
     * same cache that createActionMode uses.
     */
    public boolean dispatchActionItem(ActionModeBase h, MenuItem menuItemWithModel) {
        return ((ActionMode.Callback) this.primary).onActionItemClicked(this.wrapActionMode(h), new androidx.appcompat.view.menu.MenuItemWrapperICS((Context) this.secondary, (androidx.core.internal.view.SupportMenuItem) menuItemWithModel));
    }
    /**
     * Adds the view as a full-screen overlay, first removing it if it is already attached and
     * ignoring any failure there. Width and height are MATCH_PARENT and gravity 48 is Gravity.TOP.
     * From R on, the cutout mode is set through PlatformCompat; before R, a flag is ORed in
     * instead. The window type comes from the view's own windowAttr.
     */
    public void addWindowView(WindowContainerView lf, DisplayMetrics displayMetrics) {
        WindowManager windowManager = (WindowManager) this.primary;
        if (lf.isAttachedToWindow()) {
            try {
                windowManager.removeViewImmediate(lf);
            } catch (Exception e) {
            }
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = 48;
        layoutParams.format = 1;
        layoutParams.height = -1;
        layoutParams.width = -1;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            PlatformCompat.setCutoutAlways(layoutParams);
        } else {
            layoutParams.flags |= 0x200;
        }
        layoutParams.type = lf.windowAttr.type;
        layoutParams.flags |= 0x88010110;
        layoutParams.softInputMode = 48;
        windowManager.addView(lf, layoutParams);
    }
    /**
     * Walks the windows from top to bottom, collecting those shown down to the first window that covers the ones below.
     */
    public ItemCounter buildWindowList() {
        MultiCallback cache = (MultiCallback) this.store;
        ItemCounter windows = (ItemCounter) this.holder;
        cache.getClass();
        // With no windows, the same emptyList object from store is returned each time.
        if (windows.isEmpty()) {
            return (ItemCounter) cache.emptyList;
        }
        ItemCounter visible = new ItemCounter();
        int i = windows.size() - 1;
        WindowContainerView coveringWindow = null;
        boolean covered = false;
        for (; i >= 0; i--) {
            WindowContainerView candidate = (WindowContainerView) windows.items.get(i);
            // Only windows in state 0 count. Each one is collected until a backable window is
            // reached; after that, a lower window is kept only if its content type is 3 and the
            // covering window's content type is 2.
            if (candidate.state == 0) {
                if (!covered) {
                    visible.prepare();
                    // Inserting at 0 while walking downward keeps the result in bottom-to-top
                    // order, the same order as the window list.
                    visible.items.add(0, candidate);
                    covered = candidate.windowAttr.backable;
                    if (covered) {
                        coveringWindow = candidate;
                    }
                } else if (coveringWindow != null && coveringWindow.component.getContentType() == 2 && candidate.component.getContentType() == 3) {
                    visible.prepare();
                    visible.items.add(0, candidate);
                }
            }
        }
        return visible;
    }

    /**
     * Assembles the client settings, which needs a base URL set by setBaseUrl; without one,
     * reportMissing is called and null returned. A new default OkHttpClient is used when none was
     * configured. Call adapters are the configured ones followed by the platform defaults for the
     * callback executor. Converters start with DefaultConverter, then the configured ones, then
     * the platform defaults, and both lists are made unmodifiable.
     */
    public ContainerHolder buildClient() {
        ArrayList converterFactories = (ArrayList) this.holder;
        if ((ParsedUrl) this.secondary != null) {
            okhttp3.Call.Factory configured = (okhttp3.Call.Factory) this.primary;
            okhttp3.Call.Factory client = configured == null ? new okhttp3.OkHttpClient() : configured;
            CallbackExecutor callbackExecutor = RuntimePlatform.callbackExecutor;
            PageManager defaults = RuntimePlatform.defaults;
            ArrayList adapterFactories = (ArrayList) this.store;
            ArrayList callAdapters = new ArrayList<>(adapterFactories);
            List defaultCallAdapters = defaults.singleTaskList(callbackExecutor);
            callAdapters.addAll(defaultCallAdapters);
            List defaultConverters = defaults.emptyList();
            int size = defaultConverters.size();
            // The capacity is configured converters plus the built-in one plus the defaults, so
            // two configured and no defaults gives 2 + 1 + 0 = 3.
            int capacity = converterFactories.size() + 1 + size;
            ArrayList converters = new ArrayList<>(capacity);
            converters.add(new DefaultConverter(0));
            converters.addAll(converterFactories);
            converters.addAll(defaultConverters);
            ParsedUrl baseUrl = (ParsedUrl) this.secondary;
            List unmodifiableConverters = Collections.unmodifiableList(converters);
            List unmodifiableAdapters = Collections.unmodifiableList(callAdapters);
            defaultCallAdapters.size();
            return new ContainerHolder(client, baseUrl, unmodifiableConverters, unmodifiableAdapters, callbackExecutor);
        }
        ErrorReporter.reportMissing("Base URL required.");
        return null;
    }

    /**
     * Accepts the base only when its last path segment is empty, which means the path ends in /. A
     * path /api/ splits into "api" and "" and is kept, while /api ends with "api" and is reported
     * as invalid, leaving secondary unchanged.
     */
    public void setBaseUrl(String string) {
        UrlBuilder builder = new UrlBuilder(1);
        builder.parse(null, string);
        ParsedUrl url = builder.build();
        ArrayList segments = url.pathSegments;
        if ("".equals(segments.get(segments.size() - 1))) {
            this.secondary = url;
            return;
        }
        ErrorReporter.reportInvalid("baseUrl must end in /: " + url);
    }
}
