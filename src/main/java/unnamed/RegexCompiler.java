/*
 * Serves as one adapter for many callback interfaces, where the int type picks both what the
 * constructors put in payload and which branch a method takes. Most methods cast payload to the
 * kind they expect, so a method only works on an instance built for it, and a mismatch throws
 * ClassCastException. The type-1 instance builds a regexp program: compileNode walks a parse tree
 * recursively, and the emit helpers append nodes to the InputReader's growing array, each
 * returning a ViewSpan for the fragment. The other methods forward UI, database, drag, asset and
 * MediaStore events to objects held in payload.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.databse.detail.label.alphabet.AlphabetRepository;
import com.lanravik.adapter.ui.window.details.impl.appcollections.appdrawer.AppDrawerPreviewView;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RegexCompiler implements UriCursorProvider, ViewCallback, ResultsCallback, ViewAttachListener, Callback2, Consumer0, DatabaseListener, HeapAware, Observer, SetCollector, Reader, AssetFetcherFactory, OnDragListener, RunnableTask4 {
    /**
     * Fixed at construction; selects the constructor branch and the branch in each method that
     * switches on it.
     */
    public final int type;
    /**
     * The state each branch works on: the node builder for type 1, factory holders for types 3 and
     * 5, a FeatureInfo copy for type 2, or whatever the two-argument constructor receives.
     */
    public final Object payload;
    public static volatile RegexCompiler instance;
    // Every code point except '\n'.
    public static final int[] ANY_CHAR_NOT_NL_RANGES = {0, 9, 11, 1114111};
    /**
     * The full code point range as one inclusive pair; compileNode case 5 uses it, and
     * emitCharClass recognizes it to pick opcode 10.
     */
    public static final int[] ANY_CHAR_RANGES = {0, 1114111};

    /**
     * Used when the reflective protobuf lookup in type 3 fails.
     */
    public static final MessageInfoFactory2 DEFAULT_FACTORY = new MessageInfoFactory2(1);

    public RegexCompiler(int type) {
        this.type = type;
        switch (type) {
            case 1:
                // Starts with room for 10 nodes and a group count of 2, so slots 0 and 1 are
                // counted even when no capture is emitted.
                InputReader builder = new InputReader(4);
                builder.nodes = new RegexNode[10];
                builder.count = 0;
                builder.groupCount = 2;
                this.payload = builder;
                // Fills index 0, so every later node has a nonzero index; position 0 then marks a
                // fragment with no nodes, which concatenation passes on and alternation skips.
                emit(5);
                return;
            case 3:
                MessageInfoSource descriptor;
                try {
                    // The factory is looked up by name so it is used only when that class is
                    // present; any exception, such as a missing class or method, falls back to
                    // DEFAULT_FACTORY.
                    Class<?> factoryClass = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
                    descriptor = (MessageInfoSource) factoryClass.getDeclaredMethod("getInstance").invoke(null);
                } catch (Exception ignored) {
                    descriptor = DEFAULT_FACTORY;
                }

                FactoryHolder holder = new FactoryHolder();
                holder.factories = new MessageInfoSource[] {
                        MessageInfoFactory2.INSTANCE,
                        descriptor
                };
                // static read triggers class initialization
                Charset protoCharset = Charsets.UTF_8;
                this.payload = holder;
                return;
            case 5:
                MessageInfoSource[] fields = new MessageInfoSource[] {
                        (BasicInfoSource.SHARED),
                        fallbackProvider
                };
                this.payload = new FactoryHolder(fields);
                return;
            case 6:
                Codec[] annotationCodecs = new Codec[] {
                        (EmptyNode.codec),
                        defaultHelper
                };
                this.payload = new ServiceBridge(2, annotationCodecs);
                break;
            case 7:
                // API level 26 and up gets AccessibilityNodeExtras and older releases get
                // NodeProviderBase, both bound to this instance.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.payload = new AccessibilityNodeExtras(this);
                } else {
                    this.payload = new NodeProviderBase(this);
                }
                return;
            default:
                // Unlisted types get an empty HashSet; instances needing other payloads come from
                // the two-argument constructor.
                this.payload = new HashSet();
                return;
        }
    }

    /**
     * Second source for type 5, assigned in the static block below.
     */
    public static final BasicInfoSource fallbackProvider;

    static {
        fallbackProvider = new BasicInfoSource(1);
    }

    public static final CodecHelper defaultHelper = new CodecHelper(28);

    private final void bindItem(View v, int position){}
    private final void unbindItem(View v, int position){}

    /**
     * Type 10 reloads the alphabet enabled map from an entity list; any other type treats the same
     * list as package names and starts a background app-label query for each one.
     */
    @Override
    public void onResults(List handles) {
        switch (type) {
            case 10: {
                AlphabetRepository cache = (AlphabetRepository) payload;
                // Clearing and refilling happen under the repository's lock, so code that also
                // locks it sees the map either before or after the reload.
                synchronized (cache) {
                    cache.enabledStates.clear();
                    for (Object obj : handles) {
                        AlphabetEntity entity = (AlphabetEntity) obj;
                        ((AlphabetRepository) payload).enabledStates.put(entity.alphabet, entity.enabled);
                    }
                }
                return;
            }
            default:
                AppLabelRepository repo = AppContainer.instance.get(AppLabelRepository.class);
                HashMap appIndex = new HashMap<>();

                // The latch is built with the package count before any query starts and is handed
                // to each callback along with appIndex, which ties the kind-6 dispatcher to the
                // whole batch.
                Controller2 latch = new Controller2(handles.size(),
                        new Dispatcher(this, handles, appIndex, 6));

                // An empty list submits no query.
                for (String pkg : (List<String>) handles) {
                    MapPutCallback callback = new MapPutCallback(appIndex, pkg, latch, 0);
                    DaoBase.submit(new AppLabelQuery(repo, callback, pkg, 0));
                }
        }
    }

    @Override
    public void onResume() {
        // Payload must be a ClickActionListener whose owner is an AppDrawerView.
        ClickActionListener listener = (ClickActionListener) payload;
        ((AppDrawerView) listener.owner).hideOverlay();
        Context context = ((AppDrawerView) listener.owner).getContext();
        CacheHolder3.cache.clearFor(context);
    }

    @Override
    public void onEvent() {
        // Payload must be a BatchActionWindow whose host is a BaseLauncherActivity; the overlay
        // view goes to the page controller as a new page event.
        BatchActionWindow window = (BatchActionWindow) this.payload;
        ((BaseLauncherActivity) window.getWindowHost()).pageController.host.bindPageModel(new PageEvent(window.overlayView.view, null));
    }

    @Override
    public void runTask() {
        // Type 13 releases a Controller2; every other type expects a Runnable and runs it on the
        // calling thread.
        switch(type) {
            case 13:
                Controller2 controller = (Controller2) payload;
                controller.release();
                break;
            default:
                Runnable task = (Runnable) payload;
                task.run();
        }
    }

    @Override
    public void setHeap(RuleIndex myHeap) {
        // The heap is handled later on the main thread through a kind-23 DispatchRunnable7, so
        // this returns before the heap is used.
        ThreadUtils.runOnMainThread(new DispatchRunnable7(this, myHeap, false, 23));
    }

    @Override
    public void onChildDetached(View child, int position) {
        // No type reacts to detachment.
        switch(type) {

        }
    }

    @Override
    public void onChildAttached(View recycleInfo, int position) {
        switch(type) {
            case 11:
                // Type 11 toggles the selection of the attached row.
                BatchActionController c = (BatchActionController) payload;
                ListItem holder = c.listStore.getItem(position);
                // A missing item is reported with its position and the store's item count instead
                // of throwing.
                if (holder == null) {
                    ViewHelper.reportIssue(ConcatHelpers.buildIntString(position, "recycleInfo is null : ", "").append(c.listStore.items.size()).toString());
                } else if(LegacyRebuildHelper.isHighBitSet(holder.viewType)) {
                    // isChecked is the new state: true when the row was not selected before this
                    // call.
                    boolean isChecked = !c.selectedItems.contains(holder);


                    if (isChecked) {
                        c.selectedItems.add(holder);
                    } else {
                        c.selectedItems.remove(holder);
                    }

                    // The row is redrawn before the listener is told, and only app items reach the
                    // listener, on the main thread.
                    c.listStore.notifyItemChanged(position);
                    if (c.listener != null) {
                        Object associatedObject = holder.data;
                        if (associatedObject instanceof LauncherAppItem) {
                            LauncherAppItem appLabel = (LauncherAppItem) associatedObject;
                            ThreadUtils.runOnMainThread(new TaskRunnable14(c, appLabel, isChecked, 1));
                        }
                    }
                }
                break;
            default:
                // Other types bind the attached view to its item's data as a LauncherAppItem,
                // again only for rows passing isHighBitSet.
                RecyclerListView view = (RecyclerListView) payload;
                ListItem item = view.adapter.getItem(position);
                if (item == null) {
                    ViewHelper.reportIssue(ConcatHelpers.buildIntString(position, "recycleInfo is null : ", "").append(view.adapter.items.size()).toString());
                } else if(LegacyRebuildHelper.isHighBitSet(item.viewType)) {
                    LauncherAppItem category = (LauncherAppItem) item.data;
                    view.bindView(recycleInfo, category);
                }
        }
    }

    @Override
    public void setCurrentPage(int pageIndex) {
        // Payload is a ClickActionListener whose owner is the drawer that shows the toast for this
        // page.
        AppDrawerView.showSelectFirstToast((AppDrawerView) ((ClickActionListener) payload).owner, pageIndex);
    }

    /**
     * Reports every action as not handled.
     */
    public boolean onActionPerformed(int i, int i2, Bundle bundle) {
        return false;
    }

    @Override
    public boolean onDragAccepted(View view, int i, int i2) {
        Flag tracker = (Flag) payload;
        if (view instanceof BubbleView) {
            ChildRefreshable recycleManager = (BubbleView) view;
            ItemCounter cache = (ItemCounter) tracker.counter;
            List view2 = recycleManager.copyChildren();
            ItemCounter newCache;

            if (cache.hasItems()) {
                cache.fillFrom(view2);
                newCache = cache;
            } else {
                cache.prepare();
                view2.addAll(0, cache.items);
                List newView = recycleManager.rebuildFrom(view2);
                newCache = new ItemCounter(newView);
            }

            // The temporary child copy is emptied before the counter is stored.
            view2.clear();
            tracker.counter = newCache;
        }
        // Returns false in every case, BubbleView included.
        return false;
    }

    public void onScrollStateChanged(int scrollState) {}

    public void onPageScrollOffset(int position, float positionOffset) {}

    public void onPageSelected(int position) {}

    @Override
    public void onDatabaseReady(LauncherDatabase db) {
        // getClass() throws NullPointerException on a null database before any work starts.
        db.getClass();

        AppLabelRepository repo =
                LauncherDatabase.getRepository(AppLabelRepository.class);

        DrawerFolderDao folderDao = LauncherDatabase.getRepository(ListenerStore.class).repository;

        // Kind 8: first the app labels, second the drawer folders, this told the index (setHeap).
        Dispatcher dispatcher = new Dispatcher(this, repo, folderDao, 8);

        // Submits the load to DaoBase as task kind 14, with the dispatcher holding both
        // repositories.
        DaoBase.submit(new TaskDispatcher(14, repo, dispatcher));
    }

    /**
     * Acts only on the first preference key found in matchedLabels: if any observed key also
     * matched, the preview is fully refreshed; otherwise it schedules a load when there is no
     * drawer page yet, or reapplies settings to the page and posts a kind-19 task. Nothing happens
     * when no preference key matched.
     */
    @Override
    public void collect(LinkedHashSet matchedLabels) {
        AppDrawerPreviewView view = (AppDrawerPreviewView) payload;
        for (String label : (HashSet<String>) view.preferenceKeys) {
            if (matchedLabels.contains(label)) {
                for (String keyword : (HashSet<String>) view.observedKeys) {
                    if (matchedLabels.contains(keyword)) {
                        view.refreshFull();
                        return;
                    }
                }
            } else {
                // Unmatched keys are skipped, and each path below ends the loop at the first
                // matched key.
                continue;
            }
            if (view.drawerPage == null) {
                view.scheduleLoad();
                break;
            }

            view.onPresenterReady();
            view.drawerPage.onSettingsChanged();

            view.post(new ObfuscatedTaskRunner(19, view));
            break;
        }
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assets, String path) {
        // Builds a new fetcher for each call from the given assets and path; payload is not used.
        return new AssetPathFetcher(assets, path, 0);
    }

    public com.bumptech.glide.load.model.ModelLoader createLoader(com.bumptech.glide.load.model.MultiModelLoaderFactory model) {
        // Uses payload as the AssetManager, so the instance must have been built with one.
        return new com.bumptech.glide.load.model.AssetUriLoader.FileDescriptorFactory((AssetManager) payload).build(model);
    }

    public static final String[] DATA_COLUMNS = {MediaStore.Video.Thumbnails.DATA};
    @Override
    public Cursor queryCursor(Uri uri) {
        // The URI's last path segment is used as the video id and passed as a bound selection
        // argument, not spliced into the SQL text.
        String videoId = uri.getLastPathSegment();
        String selection = "kind = 1 AND video_id = ?";
        // Payload must be a ContentResolver; only the data column of matching external thumbnails
        // is returned.
        return ((ContentResolver) payload).query(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, DATA_COLUMNS, selection, new String[]{ videoId }, null);
    }

    // Compiles a parsed regexp node into program instructions.
    public ViewSpan compileNode(ParseNode node) {
        // A fragment's position is its entry node index, and its length is its pending exit: a
        // node index times two plus a low bit naming the open field, 0 for first and 1 for arg.
        // Nodes that keep data in arg always use bit 0.
        InputReader f = (InputReader) payload;

        switch (MathUtils.ordinalOf(node.type)) {
            case 0:
                // Returns the position-0 fragment without emitting any node.
                return new ViewSpan(0, 0, 4);

            case 1:
                return emitEmpty();

            case 2: {
                // A literal becomes one single-code-point class per character, joined in order;
                // two code points give two nodes, the first linked to the second.
                int[] chars = node.ranges;
                if (chars.length == 0) {
                    return emitEmpty();
                }
                ViewSpan result = null;
                for (int c : chars) {
                    // Each character gets its own array, so case folding in emitCharClass is
                    // decided per character.
                    int[] singleRange = {c};
                    ViewSpan lit = emitCharClass(node.flags, singleRange);
                    result = result != null ? emitConcat(result, lit) : lit;
                }
                return result;
            }

            case 3: {
                int[] ranges = node.ranges;
                return emitCharClass(node.flags, ranges);
            }

            case 4:
                return emitCharClass(0, ANY_CHAR_NOT_NL_RANGES);

            case 5:
                return emitCharClass(0, ANY_CHAR_RANGES);

            case 6:
                // Cases 6 to 11 each emit an opcode-4 node whose arg is a different single bit,
                // from 1 up to 32.
                return emitCharOp(1);

            case 7:
                return emitCharOp(2);

            case 8:
                return emitCharOp(4);

            case 9:
                return emitCharOp(8);

            case 10:
                return emitCharOp(16);

            case 11:
                return emitCharOp(32);

            case 12: {
                // Group n records into slot 2n at entry and slot 2n+1 at exit; group 2 uses slots
                // 4 and 5 and raises groupCount to at least 6.
                ViewSpan cs = emitCapture(node.group << 1);
                ViewSpan bs = compileNode(node.children[0]);
                ViewSpan ca = emitCapture(node.group << 1 | 1);
                return emitConcat(emitConcat(cs, bs), ca);
            }

            case 13: {
                ViewSpan child = compileNode(node.children[0]);
                // Bit 0x20 of flags selects lazy, which makes emitBoundary store the child in arg
                // instead of first.
                boolean lazy = (node.flags & 0x20) != 0;
                // The result is a loop: the new node leads to the child, the child's exit is
                // linked back to that node, and the fragment is entered at that node.
                return emitBoundary(child, lazy);
            }

            case 14: {
                ViewSpan child = compileNode(node.children[0]);
                boolean lazy = (node.flags & 0x20) != 0;
                ViewSpan entry = emitBoundary(child, lazy);
                // Reuses the loop but is entered at the child, so the child comes once before the
                // loop node is reached; the exit is still the loop node's open field.
                return new ViewSpan(child.position, entry.length, 4);
            }

            case 15: {
                ViewSpan child = compileNode(node.children[0]);
                boolean lazy = (node.flags & 0x20) != 0;

                // An optional part: one opcode-1 node whose chosen field leads to the child, with
                // no link back, and an exit that combines the node's open field with the child's
                // exit. At index 7 a greedy node's pending exit is 15 and a lazy one's is 14.
                ViewSpan result = emit(1);
                RegexNode node1 = ((RegexNode[]) f.nodes)[result.position];
                if (lazy) {
                    node1.arg = child.position;
                    result.length = result.position << 1;
                } else {
                    node1.first = child.position;
                    result.length = (result.position << 1) | 1;
                }
                result.length = f.combine(result.length, child.length);
                return result;
            }

            case 17: {
                ParseNode[] kids = node.children;
                if (kids.length == 0) {
                    return emitEmpty();
                }
                ViewSpan result = null;
                // Fragments are joined left to right; a position-0 part makes the whole result
                // position 0, since emitConcat returns that for either operand.
                for (ParseNode kid : kids) {
                    ViewSpan span = compileNode(kid);
                    result = result != null ? emitConcat(result, span) : span;
                }
                return result;
            }

            case 18: {
                ParseNode[] alts = node.children;
                if (alts.length == 0) {
                    return emitEmpty();
                }
                ViewSpan result = null;
                for (ParseNode alt : alts) {
                    ViewSpan branch = compileNode(alt);
                    // Position-0 branches are dropped, and a position-0 result so far is replaced
                    // by the next branch. For a|b with a at 1 and b at 2, a new node at 3 gets
                    // first 1 and arg 2, and its exit combines both branch exits.
                    if (result != null && result.position != 0) {
                        if (branch.position == 0) {
                            continue;
                        }
                        ViewSpan rp = emit(1);
                        RegexNode altNode = ((RegexNode[]) f.nodes)[rp.position];
                        altNode.first = result.position;
                        altNode.arg = branch.position;
                        rp.length = f.combine(result.length, branch.length);
                        result = rp;
                    } else {
                        result = branch;
                    }
                }
                return result;
            }

            default:
                // Kinds with no case, ordinal 16 among them, are reported and give null.
                ErrorReporter.report("regexp: unhandled case in compile");
                return null;
        }
    }

    public ViewSpan emit(int opcode) {
        InputReader f = (InputReader) payload;
        RegexNode[] nodes = (RegexNode[]) f.nodes;
        // The array doubles when full; it starts at 10 for type 1, so it never has to grow from
        // zero.
        if (f.count >= nodes.length) {
            f.nodes = Arrays.copyOf(nodes, nodes.length * 2);
        }
        int id = f.count++;
        RegexNode node = new RegexNode();
        node.opcode = opcode;
        ((RegexNode[]) f.nodes)[id] = node;
        // The new fragment is entered at the new node and has a pending exit of 0; each caller
        // sets length itself.
        return new ViewSpan(id, 0, 4);
    }

    public ViewSpan emitEmpty() {
        // Opcode 7 holds no data, so its open field is first.
        ViewSpan result = emit(7);
        result.length = result.position << 1;
        return result;
    }

    public ViewSpan emitCharClass(int flags, int[] ranges) {
        ViewSpan result = emit(8);
        RegexNode node = ((RegexNode[]) ((InputReader) payload).nodes)[result.position];
        node.ranges = ranges;

        // Case folding applies only with flag bit 1, exactly one code point, and a character that
        // swapCase changes; arg then holds mode 1, otherwise 0.
        boolean singleCI = false;
        if ((flags & 1) != 0 && ranges.length == 1) {
            int c = ranges[0];
            singleCI = LauncherUtils.swapCase(c) != c;
        }
        int mode = singleCI ? 1 : 0;
        node.arg = mode;
        result.length = result.position << 1;

        // Opcode 9 for one code point without folding, or for a pair with equal ends such as {5,
        // 5}; opcode 10 for the full range; opcode 11 for everything but newline; anything else
        // stays opcode 8.
        if ((mode & 1) == 0 && ranges.length == 1 || ranges.length == 2 && ranges[0] == ranges[1]) {
            node.opcode = 9;
        } else if (ranges.length == 2 && ranges[0] == 0 && ranges[1] == 1114111) {
            node.opcode = 10;
        } else if (ranges.length == 4 && ranges[0] == 0 && ranges[1] == 9 && ranges[2] == 11 && ranges[3] == 1114111) {
            node.opcode = 11;
        }
        return result;
    }

    public ViewSpan emitBoundary(ViewSpan child, boolean lazy) {
        // Used by both star and plus: greedy stores the child in first and leaves arg open, lazy
        // does the reverse; either way the child's exit is linked back to this node.
        ViewSpan result = emit(1);
        RegexNode node = ((RegexNode[]) ((InputReader) payload).nodes)[result.position];
        if (lazy) {
            node.arg = child.position;
            result.length = result.position << 1;
        } else {
            node.first = child.position;
            result.length = (result.position << 1) | 1;
        }
        InputReader f = (InputReader) payload;
        f.link(child.length, result.position);
        return result;
    }

    public ViewSpan emitConcat(ViewSpan first, ViewSpan second) {
        // If either side is at position 0, the result is position 0 and nothing is linked;
        // otherwise the first fragment's exit is patched to the second's entry, and the result
        // runs from the first's entry to the second's exit.
        if (first.position == 0 || second.position == 0) {
            return new ViewSpan(0, 0, 4);
        }
        InputReader f = (InputReader) payload;
        f.link(first.length, second.position);
        return new ViewSpan(first.position, second.length, 4);
    }

    public ViewSpan emitCapture(int index) {
        ViewSpan result = emit(3);
        result.length = result.position << 1;
        InputReader f = (InputReader) payload;
        ((RegexNode[]) f.nodes)[result.position].arg = index;
        // groupCount only grows, to one past the highest slot seen.
        if (f.groupCount < index + 1) {
            f.groupCount = index + 1;
        }
        return result;
    }

    public ViewSpan emitCharOp(int charOp) {
        ViewSpan result = emit(4);
        RegexNode node = ((RegexNode[]) ((InputReader) payload).nodes)[result.position];
        // arg carries the bit chosen in compileNode, and first is left open.
        node.arg = charOp;
        result.length = result.position << 1;
        return result;
    }

    /**
     * No node is cached; both lookups return null.
     */
    public AccessibilityNodeInfoCompat getCachedItem(int position) {
        return null;
    }

    public AccessibilityNodeInfoCompat getCachedHolder(int position) {
        return null;
    }

    public FeatureInfo findEvictable(ThemeApplyResult theme, long now, HashSet excludedKeys) {
        // Returns the first feature in array order that is due: a negative interval, no stored
        // last time, or elapsed time of at least its interval. Empty keys and keys in
        // excludedKeys, which may be null, are skipped, and null means none is due.
        FeatureInfo[] features = ((FeatureInfo[])this.payload);
        int count = features.length;

        for(int index = 0; index < count; ++index) {
            FeatureInfo feature = features[index];
            if (feature.key.length() <= 0) {
                continue;
            }

            if (excludedKeys != null && excludedKeys.contains(feature.key)) {
                continue;
            }

            int minutes = feature.minutes;
            // Any negative value becomes -1 and then an interval of 0, which makes the feature due
            // at once.
            if (minutes < 0) {
                minutes = -1;
            }

            long intervalMillis;
            if (minutes < 0) {
                intervalMillis = 0L;
            } else {
                intervalMillis = DnaAdsConfig.minutesToMillis(minutes, 0L);
            }

            String key = ProtoFieldB.buildKey(theme, feature);
            // Read under the theme-and-feature key with 0 as default and clamped to at least 0, so
            // a missing or negative record counts as never run.
            long lastTime = ((Long) CacheStore.getInstance().getWithFallback(Long.valueOf(0L), key)).longValue();
            lastTime = Math.max(0L, lastTime);
            if (intervalMillis <= 0L) {
                return feature;
            }

            if (lastTime <= 0L) {
                return feature;
            }

            // With an interval of 1,800,000 ms and a last time 2,000,000 ms before now, the
            // feature is due.
            if (now - lastTime >= intervalMillis) {
                return feature;
            }
        }
        return null;
    }

    public RegexCompiler(FeatureInfo[] features) {
        this.type = 2;
        // The array is cloned, so later writes to the caller's array do not reach it; the
        // FeatureInfo objects are shared.
        this.payload = features.clone();
    }

    public RegexCompiler(int type, Object payload) {
        this.type = type;
        // Stores the payload as given, with no check that it fits the type.
        this.payload = payload;
    }

    public RegexCompiler(boolean value) {
        // Type 25 wraps the flag in an AtomicBoolean.
        this(25, new AtomicBoolean(value));
    }
}
