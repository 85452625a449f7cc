/*
 * The class mixes three jobs. Static helpers rebuild a launcher home layout from ItemGroup and
 * ChildSpec sources into HomeMetadataDao rows; static converters move values between org.json and
 * plain Java maps, lists and boxed values; and small interface implementations pick their
 * behaviour from the kind field. The rebuild path runs from loadAllApps to buildComponentMap,
 * which keys activities by user serial and component, then to addItemsRecursive, which calls
 * createItem for each source and recurses into folder pages. shouldRunLegacyRebuild gates the
 * rebuild on four stored flags and three conditions from the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Path;
import android.text.TextUtils;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegacyRebuildHelper implements ActivityPopupFactory, TaskExecutor, DispatcherFactory, ResourceProvider, ParserOptions, ClassLoaderHolder, StateCallback, ConfigSource {
    /**
     * These are CacheStore keys, and shouldRunLegacyRebuild reads each one with false as the
     * fallback, so an unset flag counts as not set.
     */
    private static final String PREF_LEGACY_V2_CLASSIC_REBUILD_SUCCEEDED = "legacy_v2_classic_rebuild_succeeded_v1";
    private static final String PREF_LEGACY_V2_CLASSIC_APPEND_OFFER_DISMISSED = "legacy_v2_classic_append_offer_dismissed_v1";
    private static final String PREF_LEGACY_V2_CLASSIC_APPEND_ATTEMPTED = "legacy_v2_classic_append_attempted_v1";
    private static final String PREF_LEGACY_V2_CLASSIC_APPEND_SUCCEEDED = "legacy_v2_classic_append_succeeded_v1";

    public static LegacyRebuildHelper instance;
    /**
     * kind selects behaviour in createInstance(Class) and toString: 8 returns a fragment store,
     * and 23 gives a fixed name. The no-argument constructor sets kind to 22.
     */
    public final int kind;

    public static boolean shouldRunLegacyRebuild(boolean supported, boolean hasMetadata, boolean hasWallpaper) {
        boolean rebuildSucceeded = (Boolean)CacheStore.getInstance().getWithFallback(false, PREF_LEGACY_V2_CLASSIC_REBUILD_SUCCEEDED);
        boolean appendOfferDismissed = (Boolean)CacheStore.getInstance().getWithFallback(false, PREF_LEGACY_V2_CLASSIC_APPEND_OFFER_DISMISSED);
        boolean appendAttempted = (Boolean)CacheStore.getInstance().getWithFallback(false, PREF_LEGACY_V2_CLASSIC_APPEND_ATTEMPTED);
        boolean appendSucceeded = (Boolean)CacheStore.getInstance().getWithFallback(false, PREF_LEGACY_V2_CLASSIC_APPEND_SUCCEEDED);
        // The rebuild runs only when all four flags are unset and all three caller conditions
        // hold. For example, a dismissed append offer alone blocks it, even with metadata and
        // wallpaper present.
        return !rebuildSucceeded && !appendOfferDismissed && !appendAttempted && !appendSucceeded && supported && hasMetadata && hasWallpaper;
    }

    public static ListItem createEntry(AppInfo info, int value) {
        ListItem entry = new ListItem();
        // The caller picks the view type here, whereas createNamedEntry always uses one fixed type
        // and stores a String instead of an AppInfo.
        entry.viewType = value;
        entry.data = info;
        return entry;
    }

    public static ListItem createNamedEntry(String text) {
        ListItem entry = new ListItem();
        // This fixed view type marks entries whose data is a plain label string.
        entry.viewType = 1073741825;
        entry.data = text;
        return entry;
    }

    public LegacyRebuildHelper(int i) {
        this.kind = i;
    }

    public LegacyRebuildHelper() {
        this.kind = 22;
        new SimpleDateFormat("", Locale.US).setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static List<LauncherActivityInfo> loadAllApps() {
        // A RuntimeException from the lookup is logged and replaced by an empty list, so a failed
        // load just leaves nothing to match in createItem.
        try {
            return com.lanravik.core.utils.AppUtils.getLauncherActivities(null, null, true);
        } catch (RuntimeException e) {
            ViewHelper.logEvent("LegacyV2ClassicRebuilder", "load apps failed: " + e.getMessage(), false);
            return new ArrayList();
        }
    }

    public static HashMap<String, LauncherActivityInfo> buildComponentMap(List<LauncherActivityInfo> states) {
        // Entries that are null, or that lack a component or user, are skipped. If two activities
        // give the same key, the later one overwrites the earlier.
        HashMap<String, LauncherActivityInfo> lookup = new HashMap<>();
        if (states != null) {
            for (LauncherActivityInfo info : states) {
                if (info != null && info.getComponentName() != null && info.getUser() != null) {
                    // The key joins the user serial number and the flattened component name.
                    // createItem builds the same key from source.timestamp and source.label, so
                    // the two must stay in step.
                    lookup.put(ApkSigningBlockVerifier.buildUserKey(UserCacheHolder.INSTANCE.getSerialNumber(info.getUser()), info.getComponentName().flattenToString()), info);
                }
            }
        }
        return lookup;
    }

    public static int addItemsRecursive(HomeMetadataDao screenDao, long screenId, int screen, List<ItemGroup> sources, Map<String, LauncherActivityInfo> appLookup, CompositeHolder holder) {
        // The method returns the number of rows inserted at every depth, including folder pages
        // and the items inside them.
        int count = 0;
        for (ItemGroup source : sources) {
            List<ChildSpec> children;
            // createItem returns null for an unresolved app or an unknown kind, and then neither
            // the source nor its children are inserted.
            LauncherItemEntity child = createItem(screenId, screen, source, appLookup, holder);
            children = source.sections;
            if (child != null) {
                // The row id returned by insert becomes the parent id for any folder pages created
                // below.
                child.id = screenDao.insert(child);
                count++;
                // Only a source with raw id 2 gets child pages; other kinds insert just their own
                // row.
                if (source.id == 2) {
                    // With no sections, a single page numbered 0 holds source.items. Otherwise
                    // each ChildSpec becomes its own page, with its page number, span and items.
                    if (children.isEmpty()) {
                        LauncherItemEntity folder = ItemFactory.createFolderPage(0, child.id);
                        folder.id = screenDao.insert(folder);
                        // The 1 counts the page row itself. For example, a container whose single
                        // page holds three resolvable apps adds 1 + 3 = 4 here, on top of the
                        // container's own count.
                        count += 1 + addItemsRecursive(screenDao, folder.id, folder.screen, source.items, appLookup, holder);
                    } else {
                        for (ChildSpec group : children) {
                            LauncherItemEntity folder = ItemFactory.createFolderPage(group.page, child.id);
                            applySpan(folder, group);
                            folder.id = screenDao.insert(folder);
                            // The recursion uses the page's id as screenId and the page's screen
                            // as screen, so nested items attach to the page rather than to the
                            // container.
                            count += 1 + addItemsRecursive(screenDao, folder.id, folder.screen, group.items, appLookup, holder);
                        }
                    }
                }
            }
        }
        return count;
    }

    public static LauncherItemEntity createItem(long screenId, int screen, ItemGroup source, Map<String, LauncherActivityInfo> appLookup, CompositeHolder holder) {
        int kind = source.id;
        String str = source.name;
        int y = source.offset;
        // The ordinal of source.id picks the kind. 0 is an installed app, 1 a folder-like meta
        // item, 2 a widget resolved elsewhere, 3 a meta item sized from the source, and 4 a
        // settings shortcut; any other ordinal gives null.
        int itemType = MathUtils.ordinalOf(kind);
        if (itemType == 0) {
            // If no installed activity matches the user-and-component key, the method returns null
            // and addItemsRecursive skips the source.
            LauncherActivityInfo appInfo = appLookup.get(ApkSigningBlockVerifier.buildUserKey(source.timestamp, source.label));
            if (appInfo == null) {
                return null;
            }
            LauncherItemEntity item = ItemFactory.createFromLauncherActivity(screenId, screen, appInfo);
            item.order = y;
            // A non-empty source name replaces the label taken from the activity, and an empty or
            // null name keeps that label.
            if (!TextUtils.isEmpty(str)) {
                item.packageLabel = str;
            }
            applyItemLayout(item, source, y);
            return item;
        } else if (itemType == 1) {
            // The 1 by 1 size passed here is then overwritten by applyItemLayout with
            // source.columns and source.rows, each raised to at least 1.
            LauncherItemEntity item = ItemFactory.createMetaItem(screenId, screen, 2000, TextUtils.isEmpty(str) ? "Folder" : str, y, 1, 1);
            applyItemLayout(item, source, y);
            return item;
        } else if (itemType == 2) {
            return AppUtils3.resolveWidget(screenId, screen, source, holder);
        } else if (itemType == 3) {
            // This string resource is the label used only when the source name is empty.
            String fallback = DnaLauncherApp.instance.getString(R.string.agenda);
            LauncherItemEntity item = ItemFactory.createMetaItem(screenId, screen, 50001, TextUtils.isEmpty(str) ? fallback : str, source.offset, source.columns, source.rows);
            applyItemLayout(item, source, y);
            return item;
        } else if (itemType != 4) {
            return null;
        } else {
            String fallback = DnaLauncherApp.instance.getString(R.string.launcher_settings);
            LauncherItemEntity item = ItemFactory.createMetaItem(screenId, screen, 40001, TextUtils.isEmpty(str) ? fallback : str, y, 1, 1);
            // The shortcut's componentName comes from ItemFactory.getComponentKey for the same
            // type code passed to createMetaItem.
            item.componentName = ItemFactory.getComponentKey(40001);
            applyItemLayout(item, source, y);
            return item;
        }
    }

    public static LauncherItemEntity findFirstMatchingChild(ArrayList<LauncherItemEntity> results, LauncherItemEntity result, int target) {
        // A null result gives null straight away, without scanning the list.
        if (result != null) {
            ArrayList<LauncherItemEntity> list = new ArrayList<>();
            for (LauncherItemEntity entry : results) {
                // An entry is kept only when it is non-null, has type 0 and screen equal to
                // target, has container 0, and has parentId equal to result.id; a failed test at
                // any step rejects it.
                if (((entry == null || entry.type != 0 || entry.screen != target ? 0 : 1) == 0 || entry.container != 0) ? false : entry.parentId == result.id) {
                    list.add(entry);
                }
            }
            // The sort decides which match counts as first, so its order is what makes the
            // returned entry the first one.
            list.sort(new Comparator2(19));
            if (!list.isEmpty()) {
                return list.get(0);
            }
        }
        return null;
    }

    public static ArrayList<ItemGroup> getPinnedChildren(ChildSpec item) {
        ArrayList<ItemGroup> list = new ArrayList<>();
        // A null spec gives an empty list, and null children are skipped, so the result is always
        // a new list that is never null.
        if (item != null) {
            List<ItemGroup> items = item.items;
            if (!items.isEmpty()) {
                for (ItemGroup child : items) {
                    if (child == null) {
                        continue;
                    }
                    int itemType = child.id;
                    // Only raw ids 3 and 4 are collected, which are the same values that
                    // createItem turns into sized meta items and settings shortcuts.
                    if (itemType == 3 || itemType == 4) {
                        list.add(child);
                    }
                }
            }
        }
        return list;
    }

    public static void applySpan(LauncherItemEntity folder, ChildSpec child) {
        if (child != null) {
            int spanX = child.spanX;
            // Only positive spans override, so a zero or negative value in the spec keeps the span
            // that createFolderPage set.
            if (spanX > 0) {
                folder.spanX = spanX;
            }
            int spanY = child.spanY;
            if (spanY > 0) {
                folder.spanY = spanY;
            }
        }
    }

    public static void applyItemLayout(LauncherItemEntity folder, ItemGroup source, int offset) {
        // A negative offset becomes position 0, columns or rows below 1 become a span of 1 (for
        // example, columns 0 gives spanX 1), and cellV is copied from source.type.
        folder.position = Math.max(0, offset);
        folder.flags = source.flags;
        folder.cellV = source.type;
        folder.spanX = Math.max(1, source.columns);
        folder.spanY = Math.max(1, source.rows);
    }

    public static boolean hasContent(CompositeHolder data) {
        // This cast assumes primary holds a List of ChildSpec and tertiary holds a ChildSpec;
        // anything else throws ClassCastException.
        List<ChildSpec> groups = (List<ChildSpec>) data.primary;
        if (groups != null) {
            for (ChildSpec value : groups) {
                if (value != null && !value.items.isEmpty()) {
                    return true;
                }
            }
        }
        // This is reached only when no primary group has items, so a tertiary spec with at least
        // one id 3 or 4 item still counts as content.
        return !getPinnedChildren((ChildSpec)data.tertiary).isEmpty();
    }

    // Converts org.json values into plain maps, lists and boxed values; 64-bit protobuf wrappers become longs.
    public static Object decodeJson(Object value) {
        if (value != null) {
            // Numbers, strings and booleans pass through unchanged.
            if (value instanceof Number) {
                return value;
            }
            if (value instanceof String) {
                return value;
            }
            if (value instanceof Boolean) {
                return value;
            }
            if (value instanceof JSONObject) {
                JSONObject object = (JSONObject) value;
                // Only objects whose @type equals one of the two 64-bit wrapper URLs collapse into
                // a long. Any other @type falls through and is decoded as an ordinary map, with
                // the @type key kept.
                if (object.has("@type")) {
                    String type = object.optString("@type");
                    String text = object.optString("value");
                    if (ClampUtils.areEqual(type, "type.googleapis.com/google.protobuf.Int64Value")) {
                        long parsed;
                        try {
                            parsed = Long.parseLong(text);
                        } catch (NumberFormatException e) {
                            Failures.raise("Invalid Long format:" + text);
                            return null;
                        }
                        return parsed;
                    }
                    // This uses the same signed Long.parseLong as the Int64 branch.
                    if (ClampUtils.areEqual(type, "type.googleapis.com/google.protobuf.UInt64Value")) {
                        long parsed;
                        try {
                            parsed = Long.parseLong(text);
                        } catch (NumberFormatException e) {
                            Failures.raise("Invalid Long format:" + text);
                            return null;
                        }
                        return parsed;
                    }
                }
                HashMap<String, Object> map = new HashMap<>();
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Nested values are decoded recursively, and a stored JSONObject.NULL comes
                    // back as null in the map.
                    map.put(key, decodeJson(object.opt(key)));
                }
                return map;
            }
            if (value instanceof JSONArray) {
                ArrayList<Object> list = new ArrayList<>();
                JSONArray array = (JSONArray) value;
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    list.add(decodeJson(array.opt(i)));
                }
                return list;
            }
            // JSONObject.NULL decodes to null, the same as a Java null, and any other unhandled
            // type is reported.
            if (value != JSONObject.NULL) {
                Failures.raise(ConcatHelpers.concatObject(value, "Object cannot be decoded from JSON: "));
                return null;
            }
        }
        return null;
    }

    // Converts plain values into org.json values; longs are wrapped as protobuf Int64Value objects.
    public static Object encodeJson(Object value) {
        // Both Java null and JSONObject.NULL encode to JSONObject.NULL.
        if (value != null && value != JSONObject.NULL) {
            // Long is tested before Number, so longs are wrapped and other numbers pass through.
            // For example, 5L becomes an object with @type Int64Value and value "5", which
            // decodeJson turns back into 5L.
            if (value instanceof Long) {
                JSONObject object = new JSONObject();
                try {
                    object.put("@type", "type.googleapis.com/google.protobuf.Int64Value");
                    object.put("value", String.valueOf(((Number) value).longValue()));
                    return object;
                } catch (JSONException e) {
                    ErrorReporter5.report("Error encoding Long.", e);
                    return null;
                }
            }
            if (value instanceof Number) {
                return value;
            }
            if (value instanceof String) {
                return value;
            }
            if (value instanceof Boolean) {
                return value;
            }
            boolean isObject = value instanceof JSONObject;
            // Existing org.json objects and arrays are returned unchanged, without re-encoding
            // their contents.
            if (isObject) {
                return value;
            }
            boolean isArray = value instanceof JSONArray;
            if (isArray) {
                return value;
            }
            if (value instanceof Map) {
                JSONObject object = new JSONObject();
                Map map = (Map) value;
                for (Object key : map.keySet()) {
                    // A single non-string key aborts the whole map, and null is returned.
                    if (!(key instanceof String)) {
                        Failures.raise("Object keys must be strings.");
                        return null;
                    }
                    // Values are encoded recursively, so a Long nested in a map is wrapped too.
                    Object encoded = encodeJson(map.get(key));
                    try {
                        object.put((String) key, encoded);
                    } catch (JSONException e) {
                        ExceptionRethrower.rethrow(e);
                        return null;
                    }
                }
                return object;
            }
            if (value instanceof List) {
                JSONArray array = new JSONArray();
                // List elements are encoded one by one, in list order.
                for (Object element : (List) value) {
                    array.put(encodeJson(element));
                }
                return array;
            }
            if (isObject) {
                JSONObject object = new JSONObject();
                JSONObject source = (JSONObject) value;
                Iterator<String> iterator = source.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (key == null) {
                        Failures.raise("Object keys cannot be null.");
                        return null;
                    }
                    Object encoded = encodeJson(source.opt(key));
                    try {
                        object.put(key, encoded);
                    } catch (JSONException e) {
                        ExceptionRethrower.rethrow(e);
                        return null;
                    }
                }
                return object;
            }
            if (isArray) {
                JSONArray array = new JSONArray();
                JSONArray source = (JSONArray) value;
                int length = source.length();
                for (int i = 0; i < length; i++) {
                    array.put(encodeJson(source.opt(i)));
                }
                return array;
            }
            Failures.raise(ConcatHelpers.concatObject(value, "Object cannot be encoded in JSON: "));
            return null;
        }
        return JSONObject.NULL;
    }

    public static Path createLine(float startX, float startY, float endX, float endY) {
        // The path is one straight segment from the start point to the end point.
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    public static boolean isHighBitSet(int value) {
        // The mask keeps only the sign bit, so the result is true exactly for negative values. For
        // example, -1 gives true and 0x7FFFFFFF gives false.
        return (value & 0x80000000) == Integer.MIN_VALUE;
    }

    public Object invoke(Method method, Class cls, Object obj, Object[] objArr) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // This implementation supports no reflective invocation, and every call throws.
        throw new AssertionError();
    }

    @Override
    public Object asObject(byte[] bArr) {
        // The byte array passes through as is, and toByteArray casts it back.
        return bArr;
    }

    @Override
    public Object createEmptyList() {
        return new ArrayList();
    }

    @Override
    public void configure(androidx.fragment.app.l manager) {
    }

    @Override
    public CloseableStore createInstance(Class type) {
        try {
            // For kind 8, a new androidx.fragment.app.q built with true is returned. For any other
            // kind, the type's declared no-argument constructor is called reflectively.
            switch (this.kind) {
                case 8:
                    return new androidx.fragment.app.q(true);
                default:
                    CloseableStore model = null;
                    try {
                        Object obj = type.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                        model = (CloseableStore) obj;
                    } catch (NoSuchMethodException e) {
                        // A missing constructor or a failed reflective access is reported, and the
                        // method returns null instead of throwing.
                        DebugLog.report("Cannot create an instance of ", type, e);
                    } catch (InstantiationException e2) {
                        DebugLog.report("Cannot create an instance of ", type, e2);
                    } catch (IllegalAccessException e3) {
                        DebugLog.report("Cannot create an instance of ", type, e3);
                    }
                    return model;
            }
        } catch (Throwable thrown) {
            // Other throwables, such as an InvocationTargetException from the constructor or a
            // ClassCastException, leave unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object throwUnchecked(HandlerException exception) {
        // The declared return is never reached, and the exception propagates unchecked.
        throw sneakyThrow(exception);
    }

    @Override
    public Object createInstance(String str, Provider provider) throws NoSuchAlgorithmException {
        // With no provider, KeyFactory.getInstance searches the installed providers; otherwise
        // only the given provider is asked. An unknown algorithm throws NoSuchAlgorithmException.
        return provider == null ? KeyFactory.getInstance(str) : KeyFactory.getInstance(str, provider);
    }

    @Override
    public byte[] toByteArray(Object obj) {
        return (byte[]) obj;
    }

    @Override
    public ResourceHandle toByteString(ResourceHandle rawImage, com.bumptech.glide.load.Options decodeOptions) {
        // The read-only view shares content with the drawable's buffer but keeps its own position,
        // so reading it leaves the drawable's buffer position untouched.
        ByteBuffer buffer = ((com.bumptech.glide.load.resource.gif.GifDrawable) rawImage.get()).getBuffer().asReadOnlyBuffer();
        // The backing array itself when it is exactly the buffer's bytes, else a copy (Glide's
        // ByteBufferUtil does this check).
        byte[] bytes = com.bumptech.glide.util.ByteBufferUtil.toBytes(buffer);
        return new BytesResource(bytes);
    }

    @Override
    public ResourceDecoder2 createInputStreamSource(TaggedHolder clientContainer) {
        // The loader is the one built from clientContainer for ResourceFetcher keys that yield
        // InputStream data.
        return new HttpUriLoader(clientContainer.buildLoader(ResourceFetcher.class, InputStream.class));
    }

    public String describeParameter(Method method, int index) {
        // Numbering starts at 1, so index 0 gives "parameter #1".
        return "parameter #" + (index + 1);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 23:
                return "SharingStarted.Lazily";
            default:
                return super.toString();
        }
    }

    public boolean shouldSkipMethod(Method method) {
        // No method is ever skipped.
        return false;
    }

    @Override
    public ExpandableDialogController create(
        Activity activity, Runnable ctaPress, Runnable afterAd) {
        Activity hostActivity = activity;
        // Whether afterAd is present decides the secondary action, its subtitle, whether the
        // dialog is cancelable, and its cancel label.
        boolean hasAd = afterAd != null;
        PaywallDialogBuilder builder = new PaywallDialogBuilder(hostActivity);
        String title = hostActivity.getString(R.string.private_pages_paywall_title);
        builder.featuresText = title;
        String message = hostActivity.getString(R.string.private_pages_paywall_message);
        builder.ctaLabel = message;
        builder.dialogView = new AnimatedIconView(hostActivity, 5);
        String secondaryText;
        String primaryText = hostActivity.getString(R.string.setting_upgrade2);
        // The upgrade button runs ctaPress, with no subtitle.
        builder.setPrimaryAction(primaryText, null, ctaPress);
        String secondaryTitle = hasAd
            ? hostActivity.getString(R.string.private_pages_watch_ad_5h)
            : hostActivity.getString(R.string.dna_rewarded_access_not_now);
        if (hasAd) {
            secondaryText = hostActivity.getString(R.string.private_pages_watch_ad_subtitle);
        } else {
            secondaryText = null;
        }
        // Without an ad, afterAd is null, so the not-now secondary action has no callback.
        builder.setSecondaryAction(secondaryTitle, secondaryText, afterAd);
        // The dialog is cancelable only when no ad is offered.
        builder.cancelable = !hasAd;
        String string;
        if (hasAd) {
            string = hostActivity.getString(R.string.dna_rewarded_access_not_now);
        } else {
            string = "";
        }
        builder.cancelLabel = string;
        builder.neutralAction = null;
        PaywallModel dialogBuilder = builder.build();

        return AppUtils3.showPaywallDialog(hostActivity, dialogBuilder);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it is never checked at runtime and the throwable propagates
        // as is. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
