package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ThemeUtils {
    /** Theme-apply generation: bumped on each apply, so work started for an older one is dropped. */
    public static final AtomicInteger applyCounter = new AtomicInteger();
    public static final AtomicInteger counter = applyCounter;
    /** Thumbnail generation, bumped when the previews are rebuilt. */
    public static final AtomicInteger sequence = new AtomicInteger();
    /** Held while a theme is applied, so two applies never run at once. */
    public static final Object lock = new Object();
    public static final Object applyLock = lock;

    /**
     * The startup theme row SettingsRestoreTask seeds: ThemeManager2's startup theme for the style,
     * in the colour first run chose when there is one, else in the wallpaper's.
     */
    public static SettingsData buildDefaultTheme(Context context, int launcherStyle, Integer color) throws org.json.JSONException {
        SettingsData theme = ThemeManager2.createWallpaperTheme(context, launcherStyle);
        if (color != null) {
            theme.themeColor = color;
            theme.settingsJson = ThemeManager2.buildThemeJson(theme.launcherStyle, color, null, 0, CloudWallpaper.empty(), null, "manual");
        }
        return theme;
    }

    /** ThemeManager2.isDefaultThemeMissing for a saved setup row: the startup default without its wallpaper file. */
    public static boolean isDefaultThemeMissingWallpaper(Context context, SettingsData theme) {
        if (theme == null || !android.text.TextUtils.equals("dna.startup.default.v1", theme.id)) {
            return false;
        }
        return android.text.TextUtils.isEmpty(theme.wallpaperPath) || !ThemeManager2.resolveThemeFile(context, theme.wallpaperPath).isFile();
    }

    /**
     * One reusable TypedValue per thread avoids allocating on every lookup.
     */
    public static final ThreadLocal<TypedValue> tlTypedValue = new ThreadLocal<>();

    /**
     * Single-slot attribute array, overwritten by each lookup before use.
     */
    public static final int[] TEMP_ARRAY = new int[1];

    public static final int[] DISABLED_STATE_SET = {
        -android.R.attr.state_enabled
        };

    public static final int[] FOCUSED_STATE_SET = {
        android.R.attr.state_focused
        };

    public static final int[] PRESSED_STATE_SET = {
        android.R.attr.state_pressed
        };

    public static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
        };

    /**
     * Matches any state, so lookups return the list's fallback entry.
     */
    public static final int[] EMPTY_STATE_SET = {
        };

    /**
     * Only logs when the theme lacks the checked attribute and never throws.
     */
    public static void checkAppCompatTheme(View v, Context context) {
        TypedArray a = context.obtainStyledAttributes(androidx.appcompat.R.styleable.AppCompatTheme);
        try {
            if (!a.hasValue(androidx.appcompat.R.styleable.AppCompatTheme_windowActionBar)) {
                final String errorMsg = "View " + v.getClass() + " is an AppCompat widget that can"
                        + " only be used with a Theme.AppCompat theme (or descendant).";
                Log.e("ThemeUtils", errorMsg);
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if the check throws.
            a.recycle();
        }
    }

    public static int getDisabledThemeAttrColor(Context context,
            int attr) {
        ColorStateList csl = getThemeAttrColorStateList(context, attr);
        // A stateless list has no disabled entry, so the base color is dimmed instead.
        if (csl != null && csl.isStateful()) {
            // If we have a stateful ColorStateList, get its default color from the
            // disabled state
            return csl.getColorForState(DISABLED_STATE_SET, csl.getDefaultColor());
        } else {
            TypedValue tv = tlTypedValue.get();
            if (tv == null) {
                tv = new TypedValue();
                tlTypedValue.set(tv);
            }
            // Else, we'll just get the color attribute value, and modulate it using
            // the disabled alpha value
            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
            float disabledAlpha = tv.getFloat();
            int baseColor = getThemeAttrColor(context, attr);
            // For example, alpha 255 with disabledAlpha 0.5 gives round(127.5) = 128.
            int a = Math.round(Color.alpha(baseColor) * disabledAlpha);
            return androidx.core.graphics.ColorUtils.setAlphaComponent(baseColor, a);
        }
    }

    public static float clamp01(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    /** The text as a JSON object; an empty object when it is empty or not valid JSON. */
    public static org.json.JSONObject parseJsonOrEmpty(String text) {
        if (text == null || text.isEmpty()) {
            return new org.json.JSONObject();
        }
        try {
            return new org.json.JSONObject(text);
        } catch (org.json.JSONException e) {
            return new org.json.JSONObject();
        }
    }

    /**
     * Sets the system wallpaper from the file (crop in file pixels, blur progress 0-100) and
     * answers the new wallpaper's id; 0 or below when it was not set.
     */
    public static int setWallpaperFromFile(Context context, java.io.File file, android.graphics.Rect crop,
            int blurProgress) {
        if (!ThemeManager2.setWallpaperFile(context, file, crop, blurProgress)) {
            return 0;
        }
        return WallpaperUtils.getWallpaperId(context);
    }

    /** Deletes a file or a whole directory tree, ignoring what cannot be deleted. */
    public static void deleteQuietly(java.io.File file) {
        if (file == null || !file.exists()) {
            return;
        }
        java.io.File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (java.io.File child : children) {
                deleteQuietly(child);
            }
        }
        if (!file.delete()) {
            Log.w("ThemeUtils", "could not delete " + file);
        }
    }

    /**
     * Copies a theme's asset file (a path relative to the files dir, or absolute) into the folder
     * of the theme newThemeId, keeping its file name, and returns the copy's relative path. An
     * empty path has nothing to copy and is returned as it is.
     */
    public static String copyAssetFile(Context context, String path, String newThemeId) throws java.io.IOException {
        if (path == null || path.isEmpty()) {
            return path;
        }
        java.io.File source = ThemeManager2.resolveThemeFile(context, path);
        String copyPath = ThemeManager2.themeAssetPath(newThemeId, source.getName());
        ThemeManager2.copyFile(source, ThemeManager2.resolveThemeFile(context, copyPath));
        return copyPath;
    }

    /** The theme's motion easing for attr, or fallback when the theme does not set one. */
    public static android.animation.TimeInterpolator resolveInterpolator(Context context, int attr, android.animation.TimeInterpolator fallback) {
        return com.google.android.material.motion.MotionUtils.resolveThemeInterpolator(context, attr, fallback);
    }

    /** A colour attribute resolved against the view's theme. */
    public static int resolveColorAttr(View view, int attr) {
        return com.google.android.material.color.MaterialColors.getColor(view, attr);
    }

    /** The dimmed (disabled-state) variant of a theme colour, as rating bar backgrounds use. */
    public static int getThemeAttrColorVariant(Context context, int attr) {
        return getDisabledThemeAttrColor(context, attr);
    }

    public static int getThemeAttrColor(Context context, int attr) {
        TEMP_ARRAY[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, TEMP_ARRAY);
        try {
            // Returns 0 (transparent) when the attribute is not set.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        TEMP_ARRAY[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, TEMP_ARRAY);
        try {
            int colorStateListId;
            // A resource id is loaded through ColorStateListLoader first. If there is none, or the
            // loader yields null, TypedArray's own parsing is used, which can return null when the
            // attribute is unset.
            if (a.hasValue(0) && (colorStateListId = a.getResourceId(0, 0)) != 0) {
                ColorStateList value = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, colorStateListId);
                if (value != null) {
                    return value;
                }
            }

            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Stores an imported theme package (ThemeManager2.importTheme: an existing row with the same
     * fingerprint is returned instead); a failure comes back as a ThemeException, as the package
     * steps throw (code 5 unsupported version, 6 too large, the rest invalid).
     */
    public static SettingsData importTheme(Context context, ThemeImport imported) throws ThemeException {
        try {
            return ThemeManager2.importTheme(context, imported);
        } catch (CodedException e) {
            ThemeErrorCode code = e.code == 5 ? ThemeErrorCode.UNSUPPORTED_VERSION
                    : e.code == 6 ? ThemeErrorCode.PACKAGE_TOO_LARGE : ThemeErrorCode.IMPORT_INVALID;
            throw new ThemeException(code, e.getMessage(), e);
        }
    }
}
