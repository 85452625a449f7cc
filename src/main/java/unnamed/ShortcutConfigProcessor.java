/*
 * Prepares restored launcher configuration JSON against a backup holder. The constructor only
 * stores its lists and flags and creates empty caches; the static helpers do the work.
 * buildLegacyIntentMap picks out legacy-intent shortcuts and maps each shortcut object by identity
 * to a LegacyShortcut. loadLegacyIconAssets uses that map to read icon files under a size and work
 * budget. resolveCustomIcons and resolveFontAssets rewrite asset references inside the JSON
 * objects in place. Because the map is keyed by identity, it must be built from the same
 * JSONObject instances later passed to loadLegacyIconAssets.
 */
package unnamed;

import android.content.ComponentName;
import android.os.UserHandle;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShortcutConfigProcessor {
    public final ArrayList shortcuts;
    public final List pinnedIds;
    public final List customIcons;
    public final boolean allowTiles;
    public final List widgets;
    public final boolean hasLegacyIntents;
    public final List fontAssets;
    public final ThemeApplyResult context;
    public final LinkedHashMap orderedResults;
    public final HashMap resultCache;
    public final IdentityHashMap identityCache;
    public LogFactory cache;
    public boolean changed;

    public ShortcutConfigProcessor(ArrayList shortcuts, List pinnedIds, List customIcons, boolean allowTiles, List widgets, boolean hasLegacyIntents, List fontAssets, JSONObject font, ThemeApplyResult context, int version) {
        this.shortcuts = shortcuts;
        this.pinnedIds = pinnedIds;
        this.customIcons = customIcons;
        this.allowTiles = allowTiles;
        this.widgets = widgets;
        this.hasLegacyIntents = hasLegacyIntents;
        this.fontAssets = fontAssets;
        this.context = context;
        this.orderedResults = new LinkedHashMap();
        this.resultCache = new HashMap();
        this.identityCache = new IdentityHashMap();
        this.cache = new LogFactory(0, 0);
    }

    /**
     * Returns the icon bytes of resolvable legacy shortcuts, keyed by asset ref. A BackupException
     * with code 6 propagates and aborts the load; any other failure only drops that ref. A ref
     * that repeats is read once, but its cached size is added to the running total each time it
     * appears.
     */
    public static HashMap loadLegacyIconAssets(ArrayList shortcuts, IdentityHashMap legacyIntents, TaggedHolder holder, LogFactory counter) throws BackupException {
        HashMap icons = new HashMap();
        HashMap sizes = new HashMap();
        // Refs that failed once are remembered, so they are skipped without further checks or
        // reads.
        HashSet rejected = new HashSet();
        Iterator it = shortcuts.iterator();
        long totalBytes = 0L;
        while (it.hasNext()) {
            JSONObject shortcut = (JSONObject) it.next();
            LegacyShortcut legacyIntent = (LegacyShortcut) legacyIntents.get(shortcut);
            if (legacyIntent == null) {
                continue;
            }
            // Counts every legacy shortcut visited, including unresolvable ones, before the budget
            // check.
            counter.level = counter.level + 1;
            LauncherUtils.checkWorkBudget(counter.level, totalBytes);
            if (!legacyIntent.resolvable) {
                continue;
            }
            String ref = shortcut.optString("legacyShortcutIconAssetRef", "");
            if (TextUtils.isEmpty(ref) || rejected.contains(ref)) {
                continue;
            }
            Long size = (Long) sizes.get(ref);
            long newTotal;
            try {
                if (size == null) {
                    // The ref must be exactly assets/shortcut_icons/ followed by 64 hex digits and
                    // .png; any other ref is rejected without asking the holder for a file.
                    boolean validRef = !TextUtils.isEmpty(ref) && ref.matches("assets/shortcut_icons/[0-9a-fA-F]{64}\\.png");
                    long length = -1L;
                    if (validRef) {
                        File entry = holder.backupEntryFile(ref);
                        long fileLength = entry != null ? entry.length() : 0L;
                        // Only files of 1 to 1,048,576 bytes are accepted; a missing entry has
                        // length 0 and is rejected.
                        if (fileLength > 0L && fileLength <= 1048576L) {
                            length = fileLength;
                        }
                    }
                    size = length;
                    if (length <= 0L) {
                        rejected.add(ref);
                        continue;
                    }
                    sizes.put(ref, size);
                }
                // Saturating addition so the running total never overflows
                newTotal = Long.MAX_VALUE;
                // For example, totalBytes = Long.MAX_VALUE - 10 with size 20 gives newTotal =
                // Long.MAX_VALUE instead of wrapping to a negative number.
                if (Long.MAX_VALUE - totalBytes >= size) {
                    newTotal = size + totalBytes;
                }
                // The budget is checked against the total that would result before any file is
                // read.
                LauncherUtils.checkWorkBudget(counter.level, newTotal);
            } catch (BackupException e) {
                // Error code 6 is rethrown; any other failure only skips this icon
                if (e.code == 6) {
                    throw e;
                }
                rejected.add(ref);
                continue;
            }
            try {
                if (!icons.containsKey(ref)) {
                    byte[] data = holder.readShortcutIcon(ref, counter);
                    if (data == null) {
                        rejected.add(ref);
                    } else {
                        icons.put(ref, data);
                    }
                }
                totalBytes = newTotal;
            } catch (BackupException e) {
                // The total is committed even when the read fails, since those bytes were already
                // charged against the budget.
                totalBytes = newTotal;
                if (e.code == 6) {
                    throw e;
                }
                rejected.add(ref);
            }
        }
        return icons;
    }

    /**
     * Shortcuts with metaType 30000 whose core JSON has shortcut_kind "legacy_intent" are mapped.
     * Keys are compared by identity, so equal-looking JSONObjects stay separate. A legacy entry
     * that cannot be resolved still gets an entry: a placeholder with empty strings, nulls and
     * resolvable false.
     */
    public static IdentityHashMap buildLegacyIntentMap(ArrayList shortcuts) {
        IdentityHashMap map = new IdentityHashMap();
        Iterator it = shortcuts.iterator();
        while (it.hasNext()) {
            JSONObject shortcut = (JSONObject) it.next();
            if (shortcut.optInt("metaType", -1) == 30000) {
                UserHandle safeParseLongForUser;
                String optString = shortcut.optString("core", "");
                JSONObject parseCoreJson = null;
                // An empty or malformed core string leaves parseCoreJson null, and the shortcut is
                // left out of the map.
                if (!TextUtils.isEmpty(optString)) {
                    try {
                        parseCoreJson = new JSONObject(optString);
                    } catch (JSONException e) {
                        parseCoreJson = null;
                    }
                }
                if (parseCoreJson != null && "legacy_intent".equals(parseCoreJson.optString("shortcut_kind", ""))) {
                    ComponentName unflattenFromString;
                    LegacyShortcut legacyIntent;
                    try {
                        // A failed user lookup becomes null, which leads to the placeholder below.
                        safeParseLongForUser = Shared.INSTANCE.getUserHandle(shortcut.optLong("userHint", 0));
                    } catch (RuntimeException e2) {
                        safeParseLongForUser = null;
                    }
                    // Only shortcuts that belong to the current process user can be resolved.
                    if (safeParseLongForUser == null || !android.os.Process.myUserHandle().equals(safeParseLongForUser)) {
                        legacyIntent = new LegacyShortcut("", "", null, null, false);
                    } else {
                        try {
                            String optString2 = parseCoreJson.optString("creator_component", "");
                            // The package comes from creator_package when that key exists, even if
                            // it is empty. Otherwise it comes from the flattened
                            // creator_component, and it is "" when that does not parse.
                            String optString3 = parseCoreJson.has("creator_package") ? parseCoreJson.optString("creator_package", "") : (unflattenFromString = ComponentName.unflattenFromString(optString2)) != null ? unflattenFromString.getPackageName() : "";
                            ComponentName parseComponent = AppUtils.parseComponent(optString3, optString2);
                            String optString4 = parseCoreJson.optString("target_intent_uri", "");
                            // The target URI must be non-empty and at most 32,768 bytes in UTF-8.
                            if (parseComponent != null && !TextUtils.isEmpty(optString4) && Utf8Codec.encodedLengthUtf8(optString4) <= 32768) {
                                // The target's component is the creator, as the restore reads it back.
                                legacyIntent = new LegacyShortcut(optString4, parseCoreJson.optString("pkg", ""), safeParseLongForUser,
                                        new ResolvedShortcut(parseComponent, null), true);
                            } else {
                                legacyIntent = new LegacyShortcut("", "", null, null, false);
                            }
                        } catch (RuntimeException e3) {
                            legacyIntent = new LegacyShortcut("", "", null, null, false);
                        }
                    }
                    map.put(shortcut, legacyIntent);
                }
            }
        }
        return map;
    }

    /**
     * Rewrites each icon's customIconAssetRef in place and returns how many non-empty refs ended
     * up empty. Refs starting with iconpack: are kept as they are. Refs under assets/custom_icons/
     * must decode as an image, or the whole call throws a restore exception.
     */
    public static int resolveCustomIcons(List customIcons, TaggedHolder holder) throws JSONException, BackupException {
        int count = 0;
        for (JSONObject icon : (List<JSONObject>) customIcons) {
            String ref = icon.optString("customIconAssetRef", "");
            File asset;
            String assetPath = "";
            if (!TextUtils.isEmpty(ref)) {
                if (ref.startsWith("iconpack:")) {
                    assetPath = ref;
                } else if (ref.startsWith("assets/custom_icons/")) {
                    asset = holder.backupEntryFile(ref);
                    if (BackupRestoreUtils.isDecodableImage(asset)) {
                        assetPath = "custom_icons/".concat(BackupRestoreUtils.sanitizeAssetFileName(ref));
                        // The file is staged under the holder's first directory with a sanitized
                        // name, and the new ref is the relative path custom_icons/<name>.
                        holder.stageAsset(ref, asset, new File((File) holder.first, assetPath), true, "custom_icon", "");
                    } else {
                        throw BackupRestoreUtils.newRestoreException("Invalid custom icon asset.");
                    }
                } else {
                    // Other refs are only resolved when the holder has no payload (third).
                    // Otherwise they are cleared to an empty string.
                    if (holder.third == null) {
                        asset = holder.resolveFile(ref);
                        if (holder.isWithinDirectory(asset, "custom_icons") && asset.isFile() && BackupRestoreUtils.isDecodableImage(asset)) {
                            assetPath = holder.toAssetPath(asset);
                        }
                    }
                }
            }
            // Counts a ref that was given but resolved to "", for example a path outside
            // custom_icons; empty refs are not counted.
            if (!(TextUtils.isEmpty(ref) || !TextUtils.isEmpty(assetPath))) {
                count++;
            }
            // The ref is always written back, so an unresolved one becomes "".
            icon.put("customIconAssetRef", assetPath);
        }
        return count;
    }

    /**
     * For each theme, rewrites the wallpaper and thumbnail refs through the holder and then the
     * config JSON. A missing configJson defaults to {"version":1}, while an empty one is stored as
     * "". Font fields are rewritten only when font_type is 2.
     */
    public static void resolveFontAssets(List fontAssets, TaggedHolder holder) throws JSONException, BackupException {
        for (JSONObject theme : (List<JSONObject>) fontAssets) {
            String configJson = "";
            String sourceId = theme.optString("sourceThemeId", "");
            theme.put("wallpaperAssetRef", holder.resolveThemeAsset(sourceId, theme.optString("wallpaperAssetRef", ""), "wallpaper.png"));
            theme.put("thumbnailAssetRef", holder.resolveThemeAsset(sourceId, theme.optString("thumbnailAssetRef", ""), "thumbnail.png"));
            String rawConfig = theme.optString("configJson", "{\"version\":1}");
            if (!TextUtils.isEmpty(rawConfig)) {
                JSONObject parseJson = null;
                try {
                    parseJson = new JSONObject(rawConfig);
                } catch (JSONException e) {
                    // Unparseable config is kept as it is
                    configJson = rawConfig;
                }
                if (parseJson != null) {
                    JSONObject font = parseJson.optJSONObject("font");
                    if (font != null && font.optInt("font_type", 0) == 2) {
                        String fontPath = font.optString("custom_font_path", "");
                        String assetRef = holder.resolveFontAsset(fontPath);
                        font.put("custom_font_path", assetRef);
                        font.put("custom_font_ext", BackupRestoreUtils.getFileExtension(assetRef));
                        // Size and SHA-256 are taken from the holder's entry for the original font
                        // path, not the new ref, and are recorded only when that entry exists.
                        AssetEntry assetEntry = TextUtils.isEmpty(fontPath) ? null : (AssetEntry) ((LinkedHashMap) holder.fourth).get(fontPath);
                        if (assetEntry != null) {
                            File file = assetEntry.file;
                            font.put("custom_font_size", file.length());
                            font.put("custom_font_sha256", BackupRestoreUtils.sha256Hex(file));
                        }
                    }
                    // The config is re-serialized so the updated font fields are stored in the
                    // theme.
                    configJson = parseJson.toString();
                }
            }
            theme.put("configJson", configJson);
        }
    }
}
