/*
 * Converts the desktop part of a backup in both directions. restoreSettings turns the archived
 * profile avatar into a setting value, importing the image through the holder or falling back to
 * the preset. inspectItems checks that desktop organs are placed under a desktop root and remaps
 * the stored recommend-excluded references to the current user's serial. exportSettings does the
 * reverse: it rewrites those references through UserTypeMapper and stages a custom avatar image
 * with the ExportBuilder so the setting points into the archive.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DesktopBackupHandler implements BackupTransformer {

    /**
     * The class has no instance fields, so this shared instance keeps no state between calls.
     */
    public static final DesktopBackupHandler instance = new DesktopBackupHandler();

    // Turns an archived profile avatar back into a setting value, falling back to the
    // default preset whenever the image cannot be restored.
    @Override
    public final void restoreSettings(JSONObject settings, TaggedHolder holder) throws JSONException {
        if (settings.has("setting_desk_profile_avatar")) {
            final Object value = settings.opt("setting_desk_profile_avatar");
            // A non-string value, such as a number or JSONObject.NULL, becomes null here and so
            // falls back to the preset on the next check.
            String avatar = value instanceof String ? (String) value : null;
            if (TextUtils.isEmpty(avatar)) {
                avatar = "preset:a1";
            } else if (avatar.startsWith("assets/desk_profile/")) {
                try {
                    // Example: assets/desk_profile/Cat.JPG gives fileName Cat.JPG; the suffix test
                    // ignores case, the length rule rejects a bare .jpg, and name becomes cat.
                    final int slash = avatar.lastIndexOf('/');
                    final String fileName = slash >= 0 ? avatar.substring(slash + 1) : avatar;
                    if (fileName.toLowerCase(Locale.ROOT).endsWith(".jpg") && fileName.length() > 4) {
                        final String name = fileName.substring(0, fileName.length() - 4).toLowerCase(Locale.ROOT);
                        final String ref = AssetPreset.custom(name);
                        // The archived image is imported under the file name that the custom
                        // reference maps to, and the setting points at that reference only if the
                        // import succeeds.
                        if (holder.importAsset(avatar, AssetPreset.parse(ref).fileName(), "desk_profile", name)) {
                            avatar = ref;
                        } else {
                            avatar = "preset:a1";
                        }
                    } else {
                        avatar = "preset:a1";
                    }
                } catch (RuntimeException e) {
                    avatar = "preset:a1";
                }
            } else {
                final AssetPreset ref = AssetPreset.parse(avatar);
                if (!ref.isCustom()) {
                    // A preset value is kept only if it is already in its encoded form; a value
                    // that parses but encodes differently is replaced.
                    if (!avatar.equals(ref.encoded())) {
                        avatar = "preset:a1";
                    }
                } else {
                    // A custom value that is not an archive path is kept only if a valid image
                    // already exists where the avatar view reads it (desk_profile/NAME.jpg).
                    final File file = new File((File) holder.first, ref.getPath());
                    // holder.first is used as the base directory against which the reference path
                    // is resolved.
                    if (file.isFile() && AssetUtils.isValidImage(file)) {
                        avatar = ref.encoded();
                    } else {
                        avatar = "preset:a1";
                    }
                }
            }
            settings.put("setting_desk_profile_avatar", avatar);
        }
    }

    // Checks that every desktop organ (home, folder, floor, stack, card) hangs off the desktop
    // root and carries the desktop launcher style, then collects the recommend references.
    // Returns null when the backup holds nothing desktop-related.
    @Override
    public final BackupResult inspectItems(JSONObject settings, ArrayList itemList) throws BackupException {
        // Types 210 to 214 are the desktop organs; the error messages below mark 210 as the home,
        // 211 as a folder and 214 as a stack.
        int deskOrganCount = 0;
        for (Object entry : itemList) {
            final int metaType = ((JSONObject) entry).optInt("metaType", -1);
            if (metaType == 210 || metaType == 211 || metaType == 212 || metaType == 213 || metaType == 214) {
                deskOrganCount++;
            }
        }
        if (deskOrganCount == 0) {
            // No organ at all: only go on when some desktop setting is present.
            final JSONArray settingNames = settings.names();
            // With no organs, inspection returns null unless at least one setting key starts with
            // setting_desk_.
            if (settingNames == null) {
                return null;
            }
            boolean anyDeskSetting = false;
            for (int i = 0; i < settingNames.length(); i++) {
                if (settingNames.optString(i, "").startsWith("setting_desk_")) {
                    anyDeskSetting = true;
                    break;
                }
            }
            if (!anyDeskSetting) {
                return null;
            }
        }
        // Items are indexed by sourceId for the container lookups; a later item with the same id
        // replaces an earlier one, and items without an id share the key -1.
        final HashMap<Long, JSONObject> byId = new HashMap<>();
        for (Object entry : itemList) {
            final JSONObject item = (JSONObject) entry;
            byId.put(item.optLong("sourceId", -1L), item);
        }
        int homeCount = 0;
        outer:
        for (Object entry : itemList) {
            final JSONObject item = (JSONObject) entry;
            final int metaType = item.optInt("metaType", -1);
            final long containerId = item.optLong("sourceContainerId", -1L);
            // A container id of zero or less means no container, so containerType stays -1.
            final JSONObject container = containerId > 0L ? byId.get(containerId) : null;
            final int containerType = container == null ? -1 : container.optInt("metaType", -1);
            // This check runs for every item, not only organs, so a single non-widget child of a
            // stack fails the whole inspection.
            if (containerType == 214 && metaType != 20000 && metaType != 20001) {
                throw AssetUtils.newRestoreException("Desktop stack holds something other than widgets.");
            }
            if (metaType != 210 && metaType != 211 && metaType != 212 && metaType != 213 && metaType != 214) {
                continue;
            }
            if (metaType == 210 && ++homeCount > 1) {
                throw AssetUtils.newRestoreException("Backup has more than one desktop home.");
            }
            if (item.optInt("launcherStyle", -1) != 6) {
                throw AssetUtils.newRestoreException("Desktop organ carries another launcher style.");
            }
            // Walk up the container chain (guarding against cycles) until a root is found.
            final int size = itemList.size();
            final HashSet<Long> visited = new HashSet<>();
            JSONObject current = item;
            int depth = 0;
            while (depth < size) {
                final long parentId = current.optLong("sourceContainerId", -1L);
                if (parentId <= 0L || !visited.add(parentId)) {
                    break;
                }
                current = byId.get(parentId);
                if (current == null) {
                    break;
                }
                // Example: a folder inside a folder inside the home, whose container is a type-0
                // item with style 6, passes two non-root ancestors and is accepted because its
                // direct container is type 211.
                if (current.optInt("metaType", -1) != 0) {
                    depth++;
                    continue;
                }
                if (current.optInt("launcherStyle", -1) == 6) {
                    // The placement rules look only at the direct container, not at the root that
                    // was found.
                    if (metaType == 214 && containerType != 210) {
                        throw AssetUtils.newRestoreException("Desktop stack is not on the desktop.");
                    }
                    if (metaType == 211 && containerType != 210 && containerType != 211) {
                        throw AssetUtils.newRestoreException("Desktop folder is neither on the desktop nor in a folder.");
                    }
                    // Reaching an accepted root moves on to the next item; every other exit from
                    // the loop falls through to the throw below.
                    continue outer;
                }
                break;
            }
            throw AssetUtils.newRestoreException("Desktop organ does not reach the desktop root.");
        }

        final Object excluded = settings.opt("setting_desk_recommend_excluded_json");
        // A missing setting or JSON null skips remapping and yields a result without references.
        if (excluded != null && excluded != JSONObject.NULL) {
            if (!(excluded instanceof String)) {
                throw AssetUtils.newRestoreException("Desktop references are not a string.");
            }
            final DelegatingHandler stored;
            try {
                stored = AppListUtils.collectReferences((String) excluded);
            } catch (IllegalArgumentException malformed) {
                throw AssetUtils.newRestoreException("Cannot parse desktop references.");
            }
            // An empty reference list gives a result whose reference value is null and whose kept
            // and dropped counts are zero.
            if (((List) stored.target).isEmpty()) {
                return new RecommendExcludedSetting(null, deskOrganCount, 0, 0);
            }
            long userSerial = -1L;
            try {
                // If the serial lookup throws, the remapper receives -1.
                userSerial = UserSerials.instance.getSerialNumber(android.os.Process.myUserHandle());
            } catch (RuntimeException e) {
                // Unknown serial stays -1.
            }
            final RemapResult remapped;
            try {
                remapped = ReferenceRemapper.forUser(stored, userSerial);
            } catch (IllegalArgumentException tooLarge) {
                throw AssetUtils.newRestoreException("Desktop references are too large.");
            }
            final String recommendExcluded;
            try {
                recommendExcluded = AppListUtils.buildSourceId(remapped.references);
            } catch (IllegalArgumentException tooLarge) {
                throw AssetUtils.newRestoreException("Desktop references are too large.");
            }
            // The result carries the rebuilt reference string, the organ count, and how many
            // references the remapper kept and dropped.
            return new RecommendExcludedSetting(recommendExcluded, deskOrganCount, remapped.kept, remapped.dropped);
        }
        return new RecommendExcludedSetting(null, deskOrganCount, 0, 0);
    }

    @Override
    public final void exportSettings(JSONObject settings, ExportBuilder stager) throws JSONException {
        final String key = new DeskSettings().recommendExcluded.key;
        final Object raw = settings.opt(key);
        // Values that are not strings, or are blank, are left unchanged in the exported settings.
        if (raw instanceof String && !((String) raw).trim().isEmpty()) {
            try {
                final DelegatingHandler parsed = AppListUtils.collectReferences((String) raw);
                // A list that parses but is empty keeps its original text; only a non-empty list
                // is rewritten.
                if (!((List) parsed.target).isEmpty()) {
                    try {
                        settings.put(key, AppListUtils.buildSourceId(
                                ReferenceRemapper.transformReferences(parsed, new UserTypeMapper())));
                    } catch (IllegalArgumentException tooLarge) {
                        // If the rewritten references are too large, the exported value becomes an
                        // empty JSON array.
                        settings.put(key, "[]");
                    }
                }
            } catch (IllegalArgumentException malformed) {
                // Text that cannot be parsed is likewise replaced by an empty JSON array.
                settings.put(key, "[]");
            }
        }

        // A user-picked avatar image is staged into the archive (up to 4 MiB).
        final String profileKey = new DeskSettings().profileAvatar.key;
        final Object profileValue = settings.opt(profileKey);
        if (profileValue instanceof String) {
            final String avatar = (String) profileValue;
            final AssetPreset ref = AssetPreset.parse(avatar);
            // Only custom references already in encoded form are staged; presets and other values
            // are exported as they are.
            if (ref.isCustom() && avatar.equals(ref.encoded())) {
                final String stagedAt = stager.stageImage(ref.fileName(), "desk_profile",
                        "assets/desk_profile/", "desk_profile", 4194304L);
                // If staging returns null, the setting keeps the custom reference, so
                // restoreSettings later checks it against an existing file.
                if (stagedAt != null) {
                    settings.put(profileKey, stagedAt);
                }
            }
        }
    }
}
