package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * A desk profile avatar as the avatar setting stores it: "preset:ID" for one of the built-in
 * avatars (the pro ones need appearance rights) or "photo:NAME" for a picked image kept as
 * desk_profile/NAME.jpg in the app's files. A value that is neither parses as invalid and
 * encodes as the default avatar.
 */
public final class AssetPreset {
    public static final String DEFAULT_KEY = "preset:a1";
    private static final String PRESET_PREFIX = "preset:";
    private static final String PHOTO_PREFIX = "photo:";

    /** The free avatars, then the pro ones. */
    public static final List<String> presets = Arrays.asList("a1", "a2", "a3", "a4", "a5");
    public static final List<String> proPresets = Arrays.asList("p1", "p2", "p3", "p4", "p5");

    /** The preset id, or the photo's file name without ".jpg". */
    public final String id;
    public final boolean photo;
    public final boolean valid;

    private AssetPreset(String id, boolean photo, boolean valid) {
        this.id = id;
        this.photo = photo;
        this.valid = valid;
    }

    public static AssetPreset parse(String value) {
        if (value != null && value.startsWith(PRESET_PREFIX)) {
            String id = value.substring(PRESET_PREFIX.length());
            if (presets.contains(id) || proPresets.contains(id)) {
                return new AssetPreset(id, false, true);
            }
        } else if (value != null && value.startsWith(PHOTO_PREFIX)) {
            String name = value.substring(PHOTO_PREFIX.length());
            if (isValidName(name)) {
                return new AssetPreset(name, true, true);
            }
        }
        return new AssetPreset("a1", false, false);
    }

    /** The preset of a bare preset id (an asset card's subtype, e.g. "p2"). */
    public static AssetPreset forSubtype(String presetId) {
        return parse(keyFor(presetId));
    }

    /** The setting value of a preset. */
    public static String keyFor(String presetId) {
        return PRESET_PREFIX + presetId;
    }

    /** The setting value of a picked image saved under name. */
    public static String custom(String name) {
        return PHOTO_PREFIX + name;
    }

    /**
     * The setting value of a picked image, given its saved name, its file name (NAME.jpg) or its
     * path below the files folder (desk_profile/NAME.jpg).
     */
    public static String of(Object saved) {
        String name = String.valueOf(saved);
        if (name.startsWith("desk_profile/")) {
            name = name.substring("desk_profile/".length());
        }
        if (name.endsWith(".jpg")) {
            name = name.substring(0, name.length() - 4);
        }
        return custom(name);
    }

    private static boolean isValidName(String name) {
        return !TextUtils.isEmpty(name) && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && !name.contains("..");
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isCustom() {
        return photo;
    }

    public boolean isPro() {
        return !photo && proPresets.contains(id);
    }

    /** The asset cards' name for isPro. */
    public boolean isPremium() {
        return isPro();
    }

    /** Pro presets are locked for users without appearance rights. */
    public boolean isLocked() {
        return isPro();
    }

    /** The canonical setting value (the default avatar for an invalid one). */
    public String toKey() {
        if (!valid) {
            return DEFAULT_KEY;
        }
        return photo ? PHOTO_PREFIX + id : PRESET_PREFIX + id;
    }

    public String encoded() {
        return toKey();
    }

    public String getName() {
        return toKey();
    }

    /** The photo's file name in the desk_profile folder; null for a preset. */
    public String fileName() {
        return photo ? id + ".jpg" : null;
    }

    /** What the avatar view shows: desk_profile/NAME.jpg for a photo, the preset's key otherwise. */
    public String getPath() {
        return photo ? "desk_profile/" + fileName() : toKey();
    }

    @Override
    public String toString() {
        return toKey();
    }
}
