/*
 * One object that answers many callback interfaces, alongside static helpers for rebuilding a
 * legacy launcher layout, encoding protocol names and re-typing list rows. Most instance overrides
 * do nothing or return a fixed value, and only toString reads the kind stored in cache. The
 * rebuild path runs loadApps, then mapLauncherInfos to key installed activities, then insertItems,
 * which calls createItem for each saved item and recurses into folder pages, writing rows through
 * the DAO. shouldRebuild gates that path on stored flags, and hasAnyItems tells whether a snapshot
 * holds anything to rebuild.
 */
package unnamed;

import okhttp3.Protocol;
import android.app.Notification;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventListener implements Checkable2, SectionTitleViewFactory, ValueSupplier3, NotificationController, ViewFactory, ThemeProvider, DragListener, ViewComponent, BannerAdEventCallback, MatchPredicateFactory, ElementKey, PauseListener, MediaReader, ResultListener4, Callback2, IdleListener, Clock,
        ByteSlicer, ScopeToken {
    public static AdEventListener sharedInstance;
    public static AdEventListener alternateInstance;
    /**
     * Kind chosen at construction; toString is the only reader here, and only kind 18 changes its
     * output.
     */
    public final int cache;

    public AdEventListener(int i) {
        this.cache = i;
    }

    /** The ad SDK's event listener (SwitchSupplier kind 13): no kind of its own. */
    public AdEventListener() {
        this.cache = 0;
    }

    /**
     * The fragment argument is ignored; this constructor only fixes the kind at 1.
     */
    public AdEventListener(IconShapePickerFragment iconShapePickerFragment) {
        this.cache = 1;
    }

    /** Kind 22 is the transport runtime's uptime clock: elapsed time since boot. */
    @Override
    public long getTime() {
        return android.os.SystemClock.elapsedRealtime();
    }

    /**
     * Returns the page's items whose raw type is 3 or 4, skipping null entries; a null or empty
     * page gives an empty list, so callers never need a null check.
     */
    public static ArrayList filterLegacyItems(LauncherData snapshot) {
        ArrayList filtered = new ArrayList();
        if (snapshot != null && !snapshot.items.isEmpty()) {
            Iterator<LauncherItemData> iterator = snapshot.items.iterator();
            while (iterator.hasNext()) {
                LauncherItemData item = iterator.next();
                if (item != null) {
                    if (item.type == 3 || item.type == 4) {
                        filtered.add(item);
                    }
                }
            }
        }
        return filtered;
    }

    /**
     * Copies cell position and span from the saved item; callers pass the item's rank as itemType.
     * Negative ranks clamp to 0 and spans below 1 become 1, so a saved spanX of 0 yields spanH 1.
     */
    public static void applyLayout(LauncherItemEntity dst, LauncherItemData item, int itemType) {
        dst.rank = Math.max(0, itemType);
        dst.cellH = item.cellX;
        dst.cellV = item.cellY;
        dst.spanH = Math.max(1, item.spanX);
        dst.spanV = Math.max(1, item.spanY);
    }

    /**
     * Only positive counts overwrite, so a saved page with 0 columns or rows keeps the entity's
     * own size, and a null page changes nothing.
     */
    public static void applySize(LauncherItemEntity dst, LauncherData page) {
        if (page != null) {
            if (page.columns > 0) {
                dst.columns = page.columns;
            }
            if (page.rows > 0) {
                dst.rows = page.rows;
            }
        }
    }

    /**
     * Writes each remaining protocol name as one length byte followed by its UTF-8 text; for
     * HTTP/1.1 and HTTP/2, "http/1.1" and "h2" give 12 bytes: 8, the eight letters, 2, "h2".
     */
    public static byte[] encodeStrings(List protocols) throws EOFException {
        Buffer2 sink = new Buffer2();
        for (String string : (ArrayList<String>) protocolNames(protocols)) {
            sink.writeByte(string.length());
            sink.writeUtf8(string);
        }
        return sink.readByteArray(sink.size);
    }

    /**
     * Pairs a row's data with its type code; applyOffset and applyFlags later rewrite that code.
     */
    public static ResultHolder4 wrapRequest(AppInfo pref, int status) {
        ResultHolder4 holder = new ResultHolder4();
        holder.code = status;
        holder.data = pref;
        return holder;
    }

    /**
     * Collects children of the given parent that have state 0, kind 0 and the requested container
     * type, sorts them with IntComparator(26) and returns the first; a null parent or no match
     * gives null.
     */
    public static LauncherItemEntity findChild(ArrayList<LauncherItemEntity> all, LauncherItemEntity parent, int containerType) {
        if (parent != null) {
            ArrayList<LauncherItemEntity> list = new ArrayList<>();
            Iterator<LauncherItemEntity> iterator = all.iterator();
            while (iterator.hasNext()) {
                LauncherItemEntity item = iterator.next();
                if (item != null && item.state == 0 && item.containerType == containerType && item.kind == 0 && item.parentId == parent.id) {
                    list.add(item);
                }
            }
            list.sort(new IntComparator(26));
            if (!list.isEmpty()) {
                return list.get(0);
            }
        }
        return null;
    }

    public static boolean isDalvik() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    /**
     * Re-types an app row for list style offset (1..4): notification rows become MIN_VALUE +
     * offset; 0x20000000 rows become 0x20000000 + offset, the alternate set (6..9) keeping its +5.
     */
    public static void applyOffset(int offset, ResultHolder4 item) {
        // A null row is left alone rather than throwing.
        if (item == null) {
            return;
        }
        // The sign bit is checked first, so a code carrying both flags is treated as a
        // notification row. Example: code 0x20000007 with offset 2 has low byte 7 > 5, giving
        // 0x20000000 + 2 + 5. Codes with neither bit keep their value.
        if (isNegative(item.code)) {
            item.code = Integer.MIN_VALUE + offset;
        } else if ((item.code & 0x20000000) == 0x20000000) {
            item.code = 0x20000000 + offset + ((item.code & 0xFF) > 5 ? 5 : 0);
        }
    }

    /**
     * Tests only the sign bit, so this equals code < 0.
     */
    public static boolean isNegative(int code) {
        return (code & Integer.MIN_VALUE) == Integer.MIN_VALUE;
    }

    public static List<LauncherActivityInfo> loadApps() {
        try {
            // Only RuntimeException is caught; the failure is logged and an empty list returned,
            // so the rebuild goes on with no apps instead of aborting.
            return AppUtils.getLauncherActivities(null, null, true);
        } catch (RuntimeException e) {
            Logger5.logMessage("LegacyV2ClassicRebuilder", "load apps failed: " + e.getMessage(), false);
            return new ArrayList();
        }
    }

    /**
     * Entries without a component or user are skipped; a repeated key keeps the later activity
     * because put replaces it. createItem looks up app items in this map.
     */
    public static HashMap<String, LauncherActivityInfo> mapLauncherInfos(List<LauncherActivityInfo> apps) {
        HashMap<String, LauncherActivityInfo> map = new HashMap<>();
        if (apps == null) {
            return map;
        }
        Iterator<LauncherActivityInfo> it = apps.iterator();
        while (it.hasNext()) {
            LauncherActivityInfo info = it.next();
            if (!(info == null || info.getComponentName() == null || info.getUser() == null)) {
                map.put(ApkSigningBlockVerifier.buildLauncherKey(info), info);
            }
        }
        return map;
    }

    @Override
    public MatchPredicate create(int value, boolean enabled) {
        // Returns the shared NoneMatcher whatever the arguments.
        return NoneMatcher.INSTANCE;
    }

    /**
     * The callbacks from here on are empty or return constants unless a comment says otherwise.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void setIcon(int value) {
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public void unbind() {
    }

    @Override
    public void setProgress(int value) {
    }

    @Override
    public void setTitle(String string) {
    }

    @Override
    public void setText(String string) {
    }

    @Override
    public void bind(Context context) {
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onPause() {
    }

    @Override
    public Object getValue() {
        return new EmptyState(false);
    }

    @Override
    public void addAction(Notification.Action action) {
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public boolean hasChannel(String string) {
        return false;
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void show2() {
    }

    @Override
    public void setChannel(String string) {
    }

    /**
     * Builds the class through its no-argument constructor; a missing, abstract or inaccessible
     * constructor is wrapped in a RuntimeException naming the class.
     */
    @Override
    public CloseableStore create(Class clazz) {
        try {
            try {
                Constructor constructor = clazz.getDeclaredConstructor(new Class[0]);
                return (CloseableStore) constructor.newInstance(new Object[0]);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + clazz, e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + clazz, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + clazz, e);
            }
        } catch (Throwable thrown) {
            // Anything else, such as an exception thrown by the constructor itself, is rethrown
            // unchanged; writing throw lets the compiler see that this path never returns.
            throw rethrow(thrown);
        }
    }

    @Override
    public void setContent(NotificationItem target) {
    }

    /**
     * Same boot-relative clock as getTime, so it counts across deep sleep and is unaffected by
     * wall-clock changes.
     */
    public long elapsedTime() {
        return SystemClock.elapsedRealtime();
    }

    /** The current theme's export, as this version builds it (LauncherThemeFactory kind 25). */
    @Override
    public ThemeExportRequest exportTheme(LauncherSettings settings) {
        // Each call builds a fresh factory and package; nothing is cached between exports.
        return new LauncherThemeFactory(25).buildThemePackage(settings);
    }

    @Override
    public void onDragStart(View view, int n) {
        // The dragged view must contain a view with id checkbox; starting a drag flips its checked
        // state.
        CheckBox checkBox = view.findViewById(R.id.checkbox);
        checkBox.setChecked(!checkBox.isChecked());
    }

    @Override
    public void bindAction(NotificationItem target, Notification.Action action) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void bindActionWithSource(NotificationItem target, Notification.Action action, String string) {
    }

    @Override
    public void readTrack(MediaExtractor mediaExtractor, Object source) throws IOException {
        // The source must be an AssetFileDescriptor; passing its start offset and length limits
        // reading to that asset's slice of the shared file.
        mediaExtractor.setDataSource(((AssetFileDescriptor) source).getFileDescriptor(), ((AssetFileDescriptor) source).getStartOffset(), ((AssetFileDescriptor) source).getLength());
    }

    @Override
    public void onIdle() {
    }

    @Override
    public byte[] copyRange(byte[] bytes, int offset, int length) {
        // The end index is offset + length, so copyRange(b, 2, 3) returns b[2], b[3], b[4]; per
        // Arrays.copyOfRange, positions past the array's end come back as zeros.
        return Arrays.copyOfRange(bytes, offset, length + offset);
    }

    @Override
    public String toString() {
        switch (this.cache) {
            default: {
                return super.toString();
            }
            case 18: {
                return "SharingStarted.Lazily";
            }
        }
    }

    @Override
    public void bind() {
    }

    @Override
    public void onEvent() {
    }

    @Override
    public void clearActions() {
    }

    @Override
    public void readMetadata(MediaMetadataRetriever mediaMetadataRetriever, Object source) {
        // Same slice handling as readTrack, here for the metadata retriever.
        mediaMetadataRetriever.setDataSource(((AssetFileDescriptor) source).getFileDescriptor(), ((AssetFileDescriptor) source).getStartOffset(), ((AssetFileDescriptor) source).getLength());
    }

    @Override
    public void onDragEnd(View view, int n) {
    }

    @Override
    public void setTimeout(long n) {
    }

    public static ResultHolder4 wrapNamedRequest(String string) {
        ResultHolder4 holder = new ResultHolder4();
        // 1073741825 has neither the sign bit nor bit 0x20000000 set, so applyOffset and
        // applyFlags leave this code as it is.
        holder.code = 1073741825;
        holder.data = string;
        return holder;
    }

    /**
     * Each stored flag reads as false when absent. A rebuild is offered only if no earlier rebuild
     * succeeded, no append was attempted or succeeded, the offer was never dismissed, and all
     * three arguments are true.
     */
    public static boolean shouldRebuild(boolean legacyEnabled, boolean legacyDataPresent, boolean rebuildAllowed) {
        boolean rebuildSucceeded = (Boolean) CacheStore.getInstance().getWithFallback(Boolean.FALSE, "legacy_v2_classic_rebuild_succeeded_v1");
        boolean offerDismissed = (Boolean) CacheStore.getInstance().getWithFallback(Boolean.FALSE, "legacy_v2_classic_append_offer_dismissed_v1");
        boolean appendAttempted = (Boolean) CacheStore.getInstance().getWithFallback(Boolean.FALSE, "legacy_v2_classic_append_attempted_v1");
        boolean appendSucceeded = (Boolean) CacheStore.getInstance().getWithFallback(Boolean.FALSE, "legacy_v2_classic_append_succeeded_v1");
        return !rebuildSucceeded && !offerDismissed && !appendAttempted && !appendSucceeded && legacyEnabled && legacyDataPresent && rebuildAllowed;
    }

    public static String negativeCacheKey(String fingerprint) {
        String hash = TokenHasher.hash(fingerprint);
        // The key keeps at most the first 24 characters of the hash; a shorter hash is used whole.
        return "dna_premium_verify_negative_cache_" + hash.substring(0, Math.min(24, hash.length()));
    }

    /**
     * Like applyOffset but adds bits with no +5 adjustment and no null check, so holder must not
     * be null; codes with neither flag bit are unchanged.
     */
    public static void applyFlags(int bits, ResultHolder4 holder) {
        if (isNegative(holder.code)) {
            holder.code = bits + Integer.MIN_VALUE;
        } else if ((holder.code & 0x20000000) == 536870912) {
            holder.code = bits + 536870912;
        }
    }

    public static ArrayList protocolNames(List list) {
        ArrayList filtered = new ArrayList();
        // HTTP/1.0 entries are dropped before naming, so they never reach the encoded list.
        for (Object item : (Iterable) list) {
            if ((Protocol) item == Protocol.HTTP_1_0) continue;
            filtered.add(item);
        }
        // The remaining protocols are mapped to their string names, with the list presized through
        // CollectionUtils.sizeOrDefault.
        ArrayList names = new ArrayList(CollectionUtils.sizeOrDefault(filtered, 10));
        for (Protocol protocol : (ArrayList<Protocol>) filtered) {
            names.add(protocol.toString());
        }
        return names;
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Dispatches on MathUtils.ordinalOf(item.type): 0 is an installed app, 1 a folder, 2 a widget,
     * 3 an agenda, 4 a settings placeholder. Any other category, or an app with no matching
     * launcher activity, returns null, which insertItems skips without counting.
     */
    public static LauncherItemEntity createItem(long currentPageId, int parentId, LauncherItemData item, Map<String, LauncherActivityInfo> launcherInfos, MultiTypeHolder2 snapshot) {
        int launcherType = item.type;
        String label = item.label;
        int size = item.rank;
        int category = MathUtils.ordinalOf(launcherType);
        if (category != 0) {
            if (category == 1) {
                // The folder starts as 1 by 1 with "Folder" when the saved label is empty;
                // applyLayout then replaces position and spans with the saved ones.
                LauncherItemEntity folder = ItemFactory.createMetaItem(currentPageId, parentId, 2000, TextUtils.isEmpty(label) ? "Folder" : label, size, 1, 1);
                applyLayout(folder, item, size);
                return folder;
            } else if (category == 2) {
                // The widget is resolved as the legacy-layout repair resolves its placeholders
                // (MultiTaskRunnable2 18): the item's provider, label, user and cell, no widget id.
                return LauncherItemUtils.createWidgetItem(currentPageId, parentId, new WidgetSpec(3, item.label, item.componentName, "", item.userId, item.rank, item.cellX, item.cellY, item.spanX, item.spanY, Collections.EMPTY_LIST, Collections.EMPTY_LIST), new WidgetSpecResolver(CoreApplication.instance));
            } else {
                if (category == 3) {
                    String agendaTitle = CoreApplication.instance.getString(R.string.agenda);
                    // An empty saved label falls back to the localized agenda title; the saved
                    // spans size the row directly.
                    LauncherItemEntity agenda = ItemFactory.createMetaItem(currentPageId, parentId, 50001, TextUtils.isEmpty(label) ? agendaTitle : label, item.rank, item.spanX, item.spanY);
                    applyLayout(agenda, item, size);
                    return agenda;
                } else if (category == 4) {
                    String settingsTitle = CoreApplication.instance.getString(R.string.launcher_settings);
                    // An empty saved label falls back to the localized launcher-settings title.
                    LauncherItemEntity settings = ItemFactory.createPlaceholderItem(TextUtils.isEmpty(label) ? settingsTitle : label, parentId, size, currentPageId);
                    applyLayout(settings, item, size);
                    return settings;
                } else {
                    return null;
                }
            }
        } else {
            // Looks up the activity by the item's user and component; when none is found the app
            // row is not created.
            LauncherActivityInfo info = launcherInfos.get(ApkSigningBlockVerifier.buildUserKey(item.userId, item.componentName));
            if (info == null) {
                return null;
            }
            LauncherItemEntity app = ItemFactory.createFromLauncherActivity(currentPageId, parentId, info);
            app.rank = size;
            // A saved label overrides the activity's title only when non-empty.
            if (!TextUtils.isEmpty(label)) {
                app.title = label;
            }
            applyLayout(app, item, size);
            return app;
        }
    }

    /**
     * Inserts each resolvable item under the given page, assigning database ids as it goes, and
     * returns the number of rows written, nested ones included. A folder holding two pages of
     * three and two resolvable apps counts 1 + (1 + 3) + (1 + 2) = 8.
     */
    public static int insertItems(HomeMetadataDao dao, long currentPageId, int parentId, List<LauncherItemData> items, Map<String, LauncherActivityInfo> launcherInfos, MultiTypeHolder2 snapshot) {
        int inserted = 0;
        Iterator<LauncherItemData> it = items.iterator();
        while (it.hasNext()) {
            LauncherItemData item = it.next();
            LauncherItemEntity hb = createItem(currentPageId, parentId, item, launcherInfos, snapshot);
            List<LauncherData> childPages = item.pages;
            if (hb == null) {
                continue;
            }
            // The generated id must be stored before recursing, since folder pages and their items
            // use it as their parent.
            hb.id = dao.insert(hb);
            inserted++;
            // Tests the raw saved type, not the category createItem used.
            if (item.type == 2) {
                if (childPages.isEmpty()) {
                    // A folder saved without pages gets one page at index 0 holding the folder's
                    // own item list.
                    LauncherItemEntity placeholderPage = ItemFactory.createFolderPage(0, hb.id);
                    placeholderPage.id = dao.insert(placeholderPage);
                    inserted++;
                    inserted += insertItems(dao, placeholderPage.id, placeholderPage.container, item.items, launcherInfos, snapshot);
                } else {
                    for (LauncherData child : childPages) {
                        // Otherwise each saved page keeps its index and size, and its items go
                        // under that page's id and container.
                        LauncherItemEntity folderPage = ItemFactory.createFolderPage(child.index, hb.id);
                        applySize(folderPage, child);
                        folderPage.id = dao.insert(folderPage);
                        inserted++;
                        inserted += insertItems(dao, folderPage.id, folderPage.container, child.items, launcherInfos, snapshot);
                    }
                }
            }
        }
        return inserted;
    }

    public static boolean hasAnyItems(MultiTypeHolder2 snapshot) {
        // The layout snapshot (LayoutSaveTask's): first the desk pages, third the main page.
        List pages = (List) snapshot.first;
        if (pages != null) {
            Iterator<LauncherData> iterator = pages.iterator();
            while (iterator.hasNext()) {
                LauncherData page = iterator.next();
                if (page == null || page.items.isEmpty()) continue;
                return true;
            }
        }
        // With no desk items, the answer falls to the main page having type 3 or 4 items; a null
        // main page gives false.
        return !filterLegacyItems((LauncherData) snapshot.third).isEmpty();
    }
}
