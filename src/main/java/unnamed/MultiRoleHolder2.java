/*
 * Packs many small roles into one class: the int kind picks the role, and the untyped primary and
 * secondary slots hold that role's state. Each method casts those slots to the types it needs, so
 * it only works on a holder of the matching kind and otherwise fails with ClassCastException.
 * Roles include an HTTP/2 frame logger, a stream listener that counts closes before forwarding,
 * view bindings, an edge-panel layout helper, and visitors used while walking pages. onResults
 * holds a set of result handlers that reshape query results and post follow-up tasks.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

// Shared holder whose behaviour depends on {@code kind}; primary and secondary hold the role's state.
public final class MultiRoleHolder2
        implements ResultsCallback, CancelHandle, ComponentRegistrar, StreamListener,
        BannerAdEventCallback, Terminable, binding.ViewBinding, IconDaoBase, ResultCallback3, PopupAction, ObjectPredicate {

    /**
     * Picks the role. It is fixed at construction, either passed in or set by the role-specific
     * constructors, and read by the switches in addRow, toString, getRoot and onResults.
     */
    public final int kind;
    public Object primary;
    public Object secondary;
    /** The grid panel whose items a load was asked for (TaggedCallbackHolder 8 reads it); nothing sets it yet. */
    public Object owner;

    /**
     * Kind 27 builds the frame logger: primary is a logger named after this class and secondary is
     * the FINE level. Every other kind gets a map of pending callbacks and a main-looper handler,
     * which cancelAll expects.
     */
    public MultiRoleHolder2(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 27: {
                final var level = Level.FINE;
                final var logger = Logger.getLogger(MultiRoleHolder2.class.getName());
                Checks.checkNotNull(level, "level");
                secondary = level;
                Checks.checkNotNull(logger, "logger");
                primary = logger;
                break;
            }
            default: {
                primary = new HashMap<>();
                secondary = new Handler(Looper.getMainLooper());
                break;
            }
        }
    }

    /**
     * The argument order is secondary before primary, the opposite of the four-argument
     * constructor below.
     */
    public MultiRoleHolder2(final int kind, final Object secondary, final Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Stores the first argument as primary and the second as secondary. The boolean only tells
     * this overload apart from the three-argument one.
     */
    public MultiRoleHolder2(final Object list1, final Object list2,
                            final boolean _unused, final int kind) {
        this.kind = kind;
        this.primary = list1;
        this.secondary = list2;
    }

    /**
     * Inflates the label-only item layout without attaching it, then casts its root to
     * LinearListContainer. If the label view is missing, the error goes to ErrorReporter and null
     * is returned. Otherwise the result has kind 20, so getRoot returns that container.
     */
    public static MultiRoleHolder2 inflate(final LayoutInflater inflater, final ViewGroup parent) {
        final var rootView = inflater.inflate(R.layout.minimal_app_item_label_only, parent, false);
        var binding = (LinearListContainer) rootView;
        var _subject = (FontAwareTextView) ThemeUtils2.findViewInChildren(rootView, R.id.label);

        if (_subject == null) {
            ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.label)));
            return null;
        }

        return new MultiRoleHolder2(binding, _subject, false, 20);
    }

    /**
     * Kind 29 visits the pages on the card stack (HomeContainerView.tryAddToHome): the first home
     * page (LauncherPage) takes the items (primary) and the flag (secondary) records that it did.
     */
    @Override
    public boolean accept3(Object value) {
        Object page = ((ObservableValue) value).get();
        // Values of other kinds, and pages that are not a LauncherPage, leave the items and the
        // flag untouched.
        if (this.kind != 29 || !(page instanceof LauncherPage)) {
            return false;
        }
        ((LauncherPage) page).onItemsBound((List) this.primary);
        ((boolean[]) this.secondary)[0] = true;
        return true;
    }

    // Shows at most the first 64 bytes of the buffer
    public static String bufferPreview(final Buffer2 buf) {
        // A buffer of up to 64 bytes is shown whole. A longer one shows its first 64 bytes plus
        // "...", so a 100-byte buffer prints 64 bytes and then "...".
        if (buf.size <= 64) {
            return buf.readByteString().utf8();
        }
        return buf.readByteString(Math.min(buf.size, 64)).utf8() + "...";
    }

    // Kind 11 wraps the caller's stream listener (primary) for a DelegatingSession (secondary).
    @Override
    public void onClose(StatusCodes streamStatus, RequestParams trailers) {
        // The tracer's success or failure counter is bumped before the delegate hears of the
        // close, so the count is in place by the time the caller reacts.
        var session = ((DelegatingSession) secondary).owner.tracer;
        if (streamStatus.isOk()) {
            ((CallCounter) session.succeeded).increment();
        } else {
            ((CallCounter) session.failed).increment();
        }
        ((StreamListener) primary).onClose(streamStatus, trailers);
    }

    /**
     * Headers, messages and readiness pass through unchanged; only close is counted.
     */
    @Override
    public void onHeaders(RequestParams headers) {
        ((StreamListener) primary).onHeaders(headers);
    }

    @Override
    public void onMessage(Object message) {
        ((StreamListener) primary).onMessage(message);
    }

    @Override
    public void onReady() {
        ((StreamListener) primary).onReady();
    }

    @Override
    public void run() {
        // Uninstalls the package of the component in primary, using the context held by the
        // resizer in secondary.
        AppUtils.uninstallApp((Context) ((LargeFolderResizer) secondary).contextHolder, ((ComponentName) primary).getPackageName());
    }

    @Override
    public boolean addRow(Object entry) {
        // Each case reads an entry whose weak reference may have been cleared; a cleared entry
        // makes every case skip its work.
        switch (kind) {
            case 3 -> {
                var entry2 = (PageContent) ((WeakHolder) entry).get();
                if (entry2 != null) {
                    var child = (View) primary;
                    var container = entry2.getContainer();
                    // Climbs from the start view through its View ancestors and stops at the first
                    // parent that is not a View. A match with the entry's container stores the
                    // entry in the flag.
                    while (child != null) {
                        if (child == container) {
                            ((Flag) secondary).value = entry2;
                            return true;
                        }
                        var parent = child.getParent();
                        if (!(parent instanceof View)) break;
                        child = (View) parent;
                    }
                }
                return false;
            }
            case 14 -> {
                var entry2 = (PageContent) ((WeakHolder) entry).get();
                var flag = (Flag) primary;
                // flag.value must already hold a Boolean, or the unboxing fails. Once the flag is
                // true, later entries do not test focus again.
                if (entry2 != null && !((Boolean) flag.value) && entry2.getContainer().hasFocus()) {
                    flag.value = Boolean.TRUE;
                }
                if (entry2 instanceof BaseLauncherView) {
                    ((Flag) secondary).value = Boolean.TRUE;
                }
                // This case always returns false, whatever it recorded.
                return false;
            }
            default -> {
                var entry2 = (PageContent) ((WeakHolder) entry).get();
                DraggableItem item;
                // The draggable item is either the entry itself or the controller of a window
                // container. Any other entry yields nothing and returns false.
                if (entry2 instanceof DraggableItem) {
                    item = (DraggableItem) entry2;
                } else if (entry2 instanceof WindowContainerView) {
                    var windowState = ((WindowContainerView) entry2).containerController;
                    item = windowState instanceof DraggableItem ? (DraggableItem) windowState : null;
                } else {
                    item = null;
                }

                if (item == null) return false;
                var list = (ArrayList) primary;
                // Posts the found item together with the list in primary, then raises the shared
                // flag so the caller can see that one was handled.
                EventBus.post(new TaskDispatcher(23, item, list));
                ((boolean[]) secondary)[0] = true;
                return true;
            }
        }
    }

    public void refresh() {
        EventBus.post(new TaskRunnable9(12, this));
    }

    public Object get() {
        // Pairs the context held by the dispatcher in primary with the dispatcher supplied by the
        // wrapper in secondary.
        var context = (Context) ((MultiDispatcher) primary).target;
        var dispatcher = ((TaggedWrapper2) secondary).get();
        return new ContextBinder(context, (Dispatcher) dispatcher);
    }

    @Override
    public void onAdPaid(AdValue adValue) {
        var unitInfo = (AdUnitInfo) primary;
        // The revenue report always uses the same banner, slot-name and screen labels; only the
        // unit data and the ad's response info vary.
        AppUtils2.reportAdRevenue("banner", "page_management_banner", "page_management", unitInfo.unitId, unitInfo.slot, adValue, ((BannerAd) secondary).getResponseInfo());
    }

    /**
     * Creates the client at most once per success and caches it in secondary. Off the main thread,
     * a LoadTask is submitted to the shared executor and this call blocks until it finishes. On
     * interruption or failure, the error is reported, null is returned and secondary stays unset,
     * so a later call tries again. On the main thread, the client is built directly from the
     * application context.
     */
    public Object resolveInstance(Context context) {
        if (secondary == null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    return EventBus.executor.submit(new LoadTask(6, this, context)).get();
                } catch (InterruptedException | ExecutionException e) {
                    ErrorReporter.report(e);
                    return null;
                }
            }
            secondary = ((ClientFactory) primary).createClient(context.getApplicationContext());
        }
        return secondary;
    }

    @Override
    public void end() {
        var mgr = (EffectSearchBar) secondary;
        // Clears the manager's active task only if it is still the one this holder was made for,
        // so a newer task is left in place.
        if (mgr.activeTask == primary) {
            mgr.activeTask = null;
        }
    }

    public void cancelAll() {
        // For each pending pair, removes its runnable from the handler and then releases the first
        // element. Clearing the map afterwards empties the table this holder owns.
        var table = (HashMap) primary;
        for (var cb : (Collection<PackIconPair>) table.values()) {
            ((Handler) secondary).removeCallbacks(cb.second);
            cb.first.release();
        }
        table.clear();
    }

    public Object convertValue(Object currentValue, String text) {
        // Codecs are looked up by the current value's runtime class, so a null current value
        // cannot be converted. A codec that returns null keeps the old value; for example, text
        // "abc" for an Integer gives back the current Integer. A type with no codec is logged and
        // yields null.
        var codec = ((CacheStore) secondary).codecs.get(currentValue.getClass());
        if (codec != null) {
            var localizer = (MutablePreferences) primary;
            var decoded = codec.converter.apply(localizer, text);
            return (decoded != null) ? decoded : currentValue;
        }
        Logger3.warn("Unsupported type: ".concat(currentValue.getClass().getSimpleName()));
        return null;
    }

    public void addPair(Object value, String name) {
        final int nameLength = name.length();
        final String text = String.valueOf(value);
        final int textLength = text.length();
        // The builder is sized to hold the whole pair. Name "count" with value 3 gives "count=3",
        // and a null value is written as "null".
        final String pair = TextJoiner.join(new StringBuilder(nameLength + 1 + textLength), name, "=", text);
        ((ArrayList) primary).add(pair);
    }

    @Override
    public String toString() {
        return switch (kind) {
            case 11 -> com.google.common.base.MoreObjects.toStringHelper(this).add("delegate", (StreamListener) primary).toString();
            // Renders the class name of secondary followed by the pairs added through addPair.
            // Pairs "a=1" and "b=2" on a Foo give "Foo{a=1, b=2}", and no pairs give "Foo{}".
            case 26 -> {
                final var sb = new StringBuilder(100);
                sb.append(secondary.getClass().getSimpleName());
                sb.append('{');

                var list = (ArrayList<String>) primary;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    sb.append(list.get(i));
                    if (i < size - 1) sb.append(", ");
                }
                yield sb.append('}').toString();
            }
            default -> super.toString();
        };
    }

    @Override
    public View getRoot() {
        // Kind 10 holds a SearchIndicatorView. All other kinds cast to the container built by
        // inflate.
        return switch (kind) {
            case 10 -> (SearchIndicatorView) primary;
            default -> (LinearListContainer) primary;
        };
    }

    /**
     * Only the panel is stored. layoutPanel also reads the span mode from primary, so primary must
     * be set before layout.
     */
    public MultiRoleHolder2(EdgePanelView panel) {
        this.kind = 15;
        this.secondary = panel;
    }

    // Places the panel on its side; mode 0 spans the full height, mode 1 is centred vertically
    public void layoutPanel(final int width, final int height, final int offset) {
        // Example: width 1000, height 2000, ratios 0.1 and 0.5 and offset 40 give a 100 by 1000
        // panel whose top is 500 + 20 = 520. Mode 1 on side 0 then lays it out at (0, 520, 100,
        // 1520).
        final var panel = (EdgePanelView) secondary;
        final var ratio = panel.getSizeRatio();
        final int panelWidth = (int) (ratio.widthRatio * width);
        final int panelHeight = (int) (ratio.heightRatio * height);
        final int centeredTop = (height - panelHeight) / 2;
        final int top = offset / 2 + centeredTop;
        final int mode = ((ViewSpan) primary).position;
        if (mode != 0) {
            if (mode == 1) {
                final int side = panel.getSide();
                if (side == 0) {
                    panel.layout(0, top, panelWidth, panelHeight + top);
                    return;
                }
                if (side == 2) {
                    panel.layout(width - panelWidth, top, width, panelHeight + top);
                    return;
                }
            }
        } else {
            // The full-height mode keeps the panel at least PanelDimens.minWidth wide. A side
            // other than 0 or 2, or a mode other than 0 or 1, lays nothing out.
            final int fullWidth = Math.max(panelWidth, PanelDimens.minWidth);
            final int side = panel.getSide();
            if (side == 0) {
                panel.layout(0, 0, fullWidth, height);
                return;
            }
            if (side == 2) {
                panel.layout(width - fullWidth, 0, width, height);
                return;
            }
        }
    }

    @Override
    public void onResult(Object result) {
        // Kind 23 (MultiModeHandler): the minimal home widget item was stored; its children are
        // saved again under it, then the shared barrier (primary) counts this part done.
        var parent = (LauncherItemEntity) result;
        final long parentId = parent.id;
        final var repository = (HomeMetadataRepository) ((MultiModeHandler) secondary).secondary;
        // The children are read by the parent's id, then handed to updateItems with the barrier's
        // countDown as its callback.
        final List<LauncherItemEntity> children = repository.listByContainer(parentId);
        repository.updateItems(children, ((Controller2) primary)::countDown);
    }

    /**
     * Sets up the ancestor walk for addRow case 3: primary is the view to start from and secondary
     * is the flag that receives the matching entry.
     */
    public MultiRoleHolder2(final TargetRegistry registry, final View viewContainer, final Flag flag) {
        this.kind = 3;
        this.primary = viewContainer;
        this.secondary = flag;
    }

    /**
     * secondary stays null until resolveInstance creates and caches the client.
     */
    public MultiRoleHolder2(final ClientFactory factory) {
        this.kind = 16;
        this.primary = factory;
    }

    public MultiRoleHolder2(final TracerOptions options) {
        this.kind = 24;
        final var tracer = new CallTracer(options);
        this.secondary = new ServiceContainer(4);
        this.primary = tracer;
    }

    /**
     * Both lists are copied before being wrapped read-only, so later changes to the caller's lists
     * do not show here.
     */
    public MultiRoleHolder2(final List list1, final List list2) {
        this.kind = 28;
        this.primary = Collections.unmodifiableList(new ArrayList<>(list1));
        this.secondary = Collections.unmodifiableList(new ArrayList<>(list2));
    }

    public MultiRoleHolder2(final Object secondary) {
        this.kind = 26;
        this.secondary = secondary;
        this.primary = new ArrayList<String>();
    }

    /**
     * Every log method checks this first, so no message text is built while FINE logging is off.
     */
    public boolean isFrameLoggable() {
        return ((Logger) this.primary).isLoggable((Level) this.secondary);
    }

    /** The frame logger's direction word: 0 for frames read, else frames written. */
    static String frameDirection(int direction) {
        return direction == 0 ? "INBOUND" : "OUTBOUND";
    }

    public void logData(final int direction, final int streamId, final Buffer2 buffer, final int byteCount, final boolean endStream) {
        if (!this.isFrameLoggable()) {
            return;
        }
        ((Logger) this.primary).log((Level) this.secondary, frameDirection(direction) + " DATA: streamId=" + streamId + " endStream=" + endStream + " length=" + byteCount + " bytes=" + bufferPreview(buffer));
    }

    public void logGoAway(final int direction, final int lastStreamId, final Http2ErrorCode errorCode, final ByteString debugData) {
        if (!this.isFrameLoggable()) {
            return;
        }
        final var logger = (Logger) this.primary;
        final var level = (Level) this.secondary;
        final var direction2 = frameDirection(direction);
        final var s = String.valueOf(errorCode);
        final var length = debugData.size();
        // The debug data is copied into a fresh buffer so the shared 64-byte preview can be used.
        // length reports the full size even when the bytes field is cut short.
        final var buf = new Buffer2();
        buf.write(debugData);
        logger.log(level, direction2 + " GO_AWAY: lastStreamId=" + lastStreamId + " errorCode=" + s + " length=" + length + " bytes=" + bufferPreview(buf));
    }

    public void logPing(final int direction, final long buffer) {
        if (!this.isFrameLoggable()) {
            return;
        }
        ((Logger) this.primary).log((Level) this.secondary, frameDirection(direction) + " PING: ack=false bytes=" + buffer);
    }

    public void logRstStream(final int direction, final int streamId, final Http2ErrorCode errorCode) {
        if (!this.isFrameLoggable()) {
            return;
        }
        ((Logger) this.primary).log((Level) this.secondary, frameDirection(direction) + " RST_STREAM: streamId=" + streamId + " errorCode=" + errorCode);
    }

    public void logSettings(final int direction, final Http2Settings settings) {
        if (!this.isFrameLoggable()) {
            return;
        }
        final var logger = (Logger) this.primary;
        final var level = (Level) this.secondary;
        final var direction2 = frameDirection(direction);
        // Only the settings that are set are listed. EnumMap keeps enum declaration order, so the
        // output order stays the same from frame to frame.
        final var enumMapSettings = new EnumMap<SettingId, Integer>(SettingId.class);
        for (final var setting : SettingId.values()) {
            if (settings.isSet(setting.id)) {
                enumMapSettings.put(setting, settings.values[setting.id]);
            }
        }
        logger.log(level, direction2 + " SETTINGS: ack=false settings=" + enumMapSettings.toString());
    }

    public void logWindowUpdate(final int direction, final long windowSizeIncrement, final int streamId) {
        if (!this.isFrameLoggable()) {
            return;
        }
        ((Logger) this.primary).log((Level) this.secondary, frameDirection(direction) + " WINDOW_UPDATE: streamId=" + streamId + " windowSizeIncrement=" + windowSizeIncrement);
    }

    @Override
    public void onResults(List context) {
        switch (this.kind) {
            case 0: {
                // Kind 0: if results came back, the first item's id starts a load of its
                // container's children. If the results are null or empty, the screen refresh task
                // is posted instead.
                if (context != null && !context.isEmpty()) {
                    final var app2 = (LauncherItemEntity) context.get(0);
                    ((HomeMetadataRepository) this.primary).loadByContainer(app2.id, new CountTask(24, this));
                } else {
                    final var launcherScreen = (HoloSettingsController) ((MultiDispatcher) this.secondary).target;
                    final AtomicBoolean running = HoloSettingsController.refreshRequested;
                    EventBus.post(new TaskRunnable(28, launcherScreen, null));
                }
                break;
            }
            case 1: {
                if (context != null) {
                    // Kind 1: registers each non-null result as a child of the item in primary, in
                    // the page's subscriptions.
                    for (final var item : (List<LauncherItemEntity>) context) {
                        if (item != null) {
                            final var page = (EffectSearchBar) ((TaggedHolder2) this.secondary).secondary;
                            page.getSubscriptions().addChild(((LauncherItemEntity) this.primary).id, item);
                        }
                    }
                }
                final var dh = (TaggedHolder2) this.secondary;
                final var view = (EffectSearchBar) dh.secondary;
                final var mask = dh.size;
                final var updatedList = new ArrayList<LabelItem>();
                final var targetCounts = new HashSet<ItemKey>();
                final var iconPackManager = (IconPackManager) ((ServiceContainer) AppComponents.components.serviceContainer).get(IconPackManager.class);
                final var currentPack = iconPackManager.getAppliedIconPackPkg(false);
                // -1 stands for no theme colour whenever the view has no quiet hours set.
                int themeColor = view.quietHours == null ? -1 : LauncherPreferences.getThemeColor();
                if (context != null) {
                    for (final var appInfo : (List<AppInfo>) context) {
                        if (appInfo == null) continue;
                        String categoryPath;
                        String category;
                        if (appInfo instanceof LauncherItemEntity) {
                            final var itemInfo = (LauncherItemEntity) appInfo;
                            categoryPath = itemInfo.path;
                            category = itemInfo.category;
                        } else {
                            // Items that are not LauncherItemEntity get empty category strings.
                            category = "";
                            categoryPath = category;
                        }

                        // The key takes in the mask, the applied icon pack and the theme colour as
                        // well as the item's own fields. A change to any of them therefore misses
                        // the cache and builds a new LabelItem.
                        final var entry = new ItemKey(
                                appInfo.getId(),
                                appInfo.getDataKey(),
                                appInfo.getDisplayLabel(),
                                appInfo.getUserId(),
                                appInfo.getItemType(),
                                appInfo.getComponentString(),
                                categoryPath,
                                category,
                                appInfo.isHidden(),
                                appInfo.isLocked(),
                                appInfo.isEnabled(),
                                appInfo.getRank(),
                                mask,
                                currentPack,
                                themeColor
                        );
                        targetCounts.add(entry);

                        LabelItem uiItem;
                        final var stateMap = view.pendingUpdates;
                        // The pending-update map is read and filled under its own lock, so one key
                        // never gets two LabelItems.
                        synchronized(stateMap) {
                            uiItem = (LabelItem)view.pendingUpdates.get(entry);
                            if (uiItem == null) {
                                final var cfgLoader = view.itemFactory;
                                final var effectView = view.effectView;
                                final var iconService = ((BaseLauncherActivity)cfgLoader).getWorkspace().getAppsResult();
                                uiItem = new LabelItem(effectView, appInfo, mask, iconPackManager, iconService);
                                view.pendingUpdates.put(entry, uiItem);
                            }
                        }
                        updatedList.add(uiItem);
                    }
                }
                final var stateMap = view.pendingUpdates;
                synchronized(stateMap) {
                    // After the pass, entries are pruned with a predicate built from the keys seen
                    // in it. The finished list is then posted to the view.
                    view.pendingUpdates.keySet().removeIf(new IdFilterPredicate(targetCounts, 1));
                }
                EventBus.post(new UiTaskRunner(11, view, updatedList));
                break;
            }
            case 4: {
                final var holderWrapper = ((TaskWrapper2) this.secondary);
                final var targetView = (DropdownLayout) holderWrapper.target;
                final var externalFolder = (List) holderWrapper.payload;
                final var grandSubList = (ArrayList<String>) this.primary;
                final List<LauncherAppItem> folderApps;
                // Kind 4: orders the found apps by the id list in primary. When several apps share
                // an appKey, the first one wins, and ids with no app are dropped. For example,
                // apps A(k1), B(k2), C(k1) with ids k2, k1, k3 give B, A.
                if (context == null || context.isEmpty() || grandSubList.isEmpty()) {
                    folderApps = Collections.emptyList();
                } else {
                    final var labelMap = new HashMap<String, LauncherAppItem>();
                    for (final var label : (List<LauncherAppItem>) context) {
                        if (!TextUtils.isEmpty(label.appKey) && !labelMap.containsKey(label.appKey)) {
                            labelMap.put(label.appKey, label);
                        }
                    }

                    final var orderedLabels = new ArrayList<LauncherAppItem>();
                    final var ids = grandSubList;
                    for (final var _id : ids) {
                        final var label = labelMap.get(_id);
                        if (label != null) orderedLabels.add(label);
                    }
                    folderApps = orderedLabels;
                }
                EventBus.post(
                        new DispatchTask4(
                                targetView,
                                holderWrapper.value,
                                externalFolder,
                                folderApps,
                                holderWrapper.flag,
                                1));
                break;
            }
            case 5: {
                final var availablePackages = new HashSet<String>();
                // Kind 5: results must not be null. Folder items whose key has no matching app are
                // dropped before the rest go to the handler in secondary.
                for (final var label : (List<LauncherAppItem>) context) {
                    if (!TextUtils.isEmpty(label.appKey)) {
                        availablePackages.add(label.appKey);
                    }
                }

                final var result = new ArrayList<LauncherItemEntity>();
                final var folderItems = (List<LauncherItemEntity>) this.primary;
                for (final var item : folderItems) {
                    if (availablePackages.contains(item.getKey())) {
                        result.add(item);
                    }
                }

                ((MultiModeHandler) this.secondary).onResults(result);
                break;
            }
            case 9: {
                final var blh = (MultiModeHandler) this.secondary;
                final var leh = (LoadTicket) blh.secondary;
                // Kind 9: a result from a load that is no longer the page's current one is
                // ignored.
                if (leh.page.isCurrentLoad(leh.loadId)) {
                    final List<LauncherAppItem> folderApps;
                    final var themeIds = (ArrayList<String>) this.primary;
                    if (context == null || context.isEmpty() || themeIds.isEmpty()) {
                        folderApps = Collections.emptyList();
                    } else {
                        final var labelMap = new HashMap<String, LauncherAppItem>();
                        // Unlike kind 4, a later app with the same key replaces an earlier one,
                        // while repeated or empty ids are skipped.
                        for (final var app2 : (List<LauncherAppItem>) context) {
                            if (app2 != null && !TextUtils.isEmpty(app2.getKey())) {
                                labelMap.put(app2.getKey(), app2);
                            }
                        }

                        final var filtered = new ArrayList<LauncherAppItem>();
                        final var seenIds = new HashSet<String>();
                        for (final var id : themeIds) {
                            if (!TextUtils.isEmpty(id) && seenIds.add(id)) {
                                final var label = labelMap.get(id);
                                if (label != null) filtered.add(label);
                            }
                        }
                        folderApps = filtered;
                    }
                    // Ten or more matches are published at once; fewer lead to a database query
                    // for more icons.
                    if (folderApps.size() >= 10) {
                        leh.page.publishRecentIcons(leh.loadId, folderApps);
                    } else {
                        IconThemePage.queryRecentIcons(leh.page, leh.loadId, folderApps, (LauncherDatabase) blh.primary);
                    }
                }
                break;
            }
            case 13:
                ((ResultsCallback) this.primary).onResults(
                        AppLabelRepository.filterValid((AppLabelRepository) this.secondary, context)
                );
                break;
            case 17: {
                final var st = (ListResultHandler2) this.secondary;
                final var changedComponent = (String) st.pathB;
                // The changed component goes in first and the result keys follow in order, with
                // duplicates and empty keys left out.
                final Set<String> activeComponents = new LinkedHashSet<>();
                if (!TextUtils.isEmpty(changedComponent)) activeComponents.add(changedComponent);

                if (context != null && !context.isEmpty()) {
                    for (final var obj : (List<LauncherItemEntity>) context) {
                        if (obj == null) continue;
                        final var component = obj.getKey();
                        if (!TextUtils.isEmpty(component)) activeComponents.add(component);
                    }
                }
                final var continuation = new CapturingRunnable(this, context, activeComponents, 14);
                // An empty result runs the continuation at once. Otherwise a copy of the results
                // is saved first and the continuation is passed as the callback.
                if (context.isEmpty()) continuation.run();
                else ((HomeMetadataRepository) st.sender).saveAllMeta(new ArrayList<>(context), continuation::run);
                break;
            }
            case 18: {
                final var appItems = (HomeMetadataRepository) this.primary;
                appItems.insertItems(context, null);
                // One task is handed to runTask per inserted parent. runTask is called right
                // after they are handed over and does not wait for them.
                for (final var parent : (List<LauncherItemEntity>) context) {
                    final long parentId = parent.id;
                    final var holder = new TaggedCallbackHolder(2, appItems);
                    DaoBase.runTask(new ItemTask(appItems, parentId, holder, 3));
                }
                ((RunnableTask4) this.secondary).runTask();
                break;
            }
            default: {
                // Default kind: an empty result posts a follow-up task. Otherwise the first item
                // becomes the selected item, and its full record is queried by id.
                if (context.isEmpty()) {
                    final var singleContent = this;
                    EventBus.post(new TaskRunnable2(21, singleContent));
                } else {
                    final var resolveComponentInfo = (ItemInfo) context.get(0);
                    ((ClientHolder) this.secondary).state.selectedItem = resolveComponentInfo;
                    ((HomeMetadataRepository) this.primary).queryById(resolveComponentInfo.id, new TaggedCallbackHolder(8, this));
                }
                break;
            }
        }
    }
}
