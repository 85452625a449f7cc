/*
 * Creates, imports, fingerprints and applies launcher themes. Each theme is a SettingsData row
 * whose settingsJson holds icon, font, wallpaper, classic, minimal, holo and gesture sections,
 * with wallpaper.png and thumbnail.png stored under launcher_studio/themes/<id>/ in the app's
 * files directory. The builders buildThemeJson, buildSystemThemeJson and buildDefaultThemeJson
 * take a snapshot of the current settings services into that JSON. importTheme goes the other way
 * from a ThemeImport package, and returns an existing row instead when its fingerprints match.
 * applyTheme writes the sections back through one TypedHolder transaction in a fixed order, then
 * sets the wallpaper with the bitmap helpers, which decode with power-of-two sampling and
 * box-blur, crop and scale.
 */
package unnamed;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ThemeManager2 {
    /**
     * Incremented atomically once per applyTheme call, before any setting is written. The new
     * value is passed to DeferredTask2 as its request id when the wallpaper is set on a delayed
     * task.
     */
    public static final AtomicInteger applySequence = new AtomicInteger();

    /**
     * Blanks the custom font name and path and removes the extension, size and hash, so the
     * section no longer names a custom font. buildFingerprintJson uses this for every font section
     * that is not type 2, so stale custom-font fields never change a fingerprint. A null section
     * is ignored.
     */
    public static void clearCustomFont(JSONObject font) throws JSONException {
        if (font == null) {
            return;
        }
        font.put("custom_font_name", "");
        font.put("custom_font_path", "");
        font.remove("custom_font_ext");
        font.remove("custom_font_size");
        font.remove("custom_font_sha256");
    }

    /**
     * Presets 0 to 3 each map to a fixed ARGB colour. Any other preset gets the accent colour that
     * IconLabelUtils.buildHeaderStyle derives from the adjusted theme colour.
     */
    public static int styleBackgroundColor(int preset, int themeColor) {
        int color = 0;
        if (preset == 1) {
            color = -518080;
        } else if (preset == 2) {
            color = -4142912;
        } else if (preset == 3) {
            color = -12893880;
        } else if (preset == 0) {
            color = -14216298;
        }
        // The fallback is chosen by testing color != 0, so a preset constant of 0 would also fall
        // through; none of the four constants is 0.
        return color != 0 ? color : IconLabelUtils.buildHeaderStyle(adjustThemeColor(themeColor), true).accentColor;
    }

    /**
     * Fetches the preset's featured wallpaper, copies it to the theme's wallpaper.png, writes an
     * uncropped and unblurred thumbnail, and records both relative paths on theme. Only then does
     * it decode the thumbnail to pick a colour: first the WallpaperColors primary colour, then the
     * palette, then fallback. Each of these results passes through adjustThemeColor. An
     * IOException from the copy or the thumbnail escapes to the caller, while a runtime error
     * during decoding only returns the adjusted fallback.
     */
    public static int extractThemeColor(Context context, SettingsData theme,
                                        int preset, int fallback) throws IOException {
        File source = featuredWallpaperFile(context, preset);
        String wallpaperPath = themeAssetPath(theme.id, "wallpaper.png");
        String thumbnailPath = themeAssetPath(theme.id, "thumbnail.png");
        File wallpaperFile = resolveThemeFile(context, wallpaperPath);
        File thumbnailFile = resolveThemeFile(context, thumbnailPath);
        copyFile(source, wallpaperFile);
        writeThumbnail(source, thumbnailFile, null, 0);
        // The paths are set before decoding, so that if a later step throws, deleteThemeFiles in
        // createFeaturedTheme can find the files just written and remove them.
        theme.wallpaperPath = wallpaperPath;
        theme.thumbnailPath = thumbnailPath;
        Bitmap thumbnail = null;
        try {
            thumbnail = BitmapFactory.decodeFile(thumbnailFile.getAbsolutePath());
            // decodeFile returns null for a PNG it cannot read; that case yields the adjusted
            // fallback colour instead of an exception.
            if (thumbnail == null || thumbnail.isRecycled()) {
                return adjustThemeColor(fallback);
            }
            Integer wallpaper = wallpaperColorFromBitmap(thumbnail);
            if (wallpaper != null) {
                return adjustThemeColor(wallpaper);
            }
            return paletteColorOr(thumbnail, fallback);
        } catch (RuntimeException ignored) {
            return adjustThemeColor(fallback);
        } finally {
            // The thumbnail bitmap is only needed for sampling, so the finally block recycles it
            // on every exit, including the early returns.
            if (thumbnail != null && !thumbnail.isRecycled()) {
                thumbnail.recycle();
            }
        }
    }

    /**
     * Theme paths built by themeAssetPath are relative and are resolved against getFilesDir; an
     * absolute path is used unchanged. Example: launcher_studio/themes/abc/wallpaper.png becomes
     * <filesDir>/launcher_studio/themes/abc/wallpaper.png.
     */
    public static File resolveThemeFile(Context context, String path) {
        File file = new File(path);
        return file.isAbsolute() ? file : new File(context.getFilesDir(), path);
    }

    /**
     * Streams source into target in 16 KiB chunks and truncates any existing target.
     * try-with-resources closes both streams even when a read or write throws.
     */
    public static void copyFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        // When the parent directory cannot be created, this logs and returns without copying and
        // without throwing.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Logger3.error("Cannot create theme directory.");
            return;
        }
        try (FileInputStream input = new FileInputStream(source);
             FileOutputStream output = new FileOutputStream(target)) {
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
        }
    }

    /**
     * Intersects source with the rectangle from 0,0 to width,height and returns null when the
     * result has no positive area. Example: (-10, 20, 500, 300) against a 400 by 250 bitmap gives
     * (0, 20, 400, 250). In contrast, (450, 0, 500, 100) gives left 450 and right 400, a width of
     * -50, and so null.
     */
    public static Rect clampRect(Rect source, int width, int height) {
        if (source == null) {
            return null;
        }
        Rect result = new Rect(Math.max(0, source.left), Math.max(0, source.top),
                Math.min(width, source.right), Math.min(height, source.bottom));
        return result.width() > 0 && result.height() > 0 ? result : null;
    }

    /**
     * Validates the packaged font, copies it into files/fonts under a sanitised name that ends in
     * the font's extension, and returns the copy. importTheme deletes that copy again if the
     * import fails later.
     */
    public static File importFont(Context context, File source, String requestedName)
            throws IOException, CodedException {
        if (source == null || !source.isFile()) {
            DebugLog.fail(4, "Missing imported font.");
            return null;
        }
        String ext = ThemePackageUtils.fileExtension(source.getName());
        // The font must be a file with an extension ThemeUtils2 accepts and a size from 1 byte up
        // to 8 MiB (8 * 1024 * 1024 bytes).
        if (!ThemeUtils2.isFontFileExtension(ext) || source.length() <= 0 || source.length() > 8 * 1024 * 1024) {
            DebugLog.fail(4, "Invalid imported font.");
            return null;
        }
        File directory = new File(context.getFilesDir(), "fonts");
        if (!directory.exists() && !directory.mkdirs()) {
            Logger3.error("Cannot create font directory.");
            return null;
        }
        String name = ThemeUtils2.sanitizeFileName(requestedName);
        // The lower-cased name must end in ext; otherwise its last extension is cut off and ext
        // appended. Example with ext ".ttf": "MyFont.otf" becomes "MyFont.ttf". A name with no
        // dot, or only a leading dot, keeps all its text and gains the extension.
        if (!name.toLowerCase(Locale.US).endsWith(ext)) {
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                name = name.substring(0, dot);
            }
            name = name + ext;
        }
        File target = new File(directory, name);
        // A clash is resolved by inserting a counter before the extension. Example: if
        // fonts/Roboto.ttf exists, Roboto(1).ttf is tried, then Roboto(2).ttf, and so on until a
        // free name is found; the counter has no upper bound.
        if (target.exists()) {
            String base = name;
            String suffix = "";
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                base = name.substring(0, dot);
                suffix = name.substring(dot);
            }
            int index = 1;
            do {
                target = new File(directory, ConcatHelpers.builderOf(base, "(")
                        .append(index++).append(")").append(suffix).toString());
            } while (target.exists());
        }
        // copyFile can return without copying when the directory cannot be made, but files/fonts
        // was already created just above.
        copyFile(source, target);
        return target;
    }

    /**
     * Resets the classic unlock animation and the holo motion settings unless the matching feature is unlocked.
     */
    public static void applyDefaultAnimations(JSONObject payload) throws JSONException {
        // One timestamp serves both access checks, so they judge the same instant.
        long now = System.currentTimeMillis();
        boolean unlocked;
        try {
            LauncherPreferences preferences = AppComponents.components.serviceContainer
                    .getRequiredService(LauncherPreferences.class);
            DnaLauncherApp app = DnaLauncherApp.instance;
            // Classic animations count as unlocked when the debug plan flag is enabled or
            // LauncherPreferences reports classic unlock access as active. A runtime error from
            // the service lookup counts as locked.
            unlocked = app != null && LauncherUtils3.resolveDebugPlan(app, "theme_import_classic_animation").isEnabled()
                    || preferences != null && LauncherPreferences.isClassicUnlockAccessActive(now);
        } catch (RuntimeException ignored) {
            unlocked = false;
        }
        if (!unlocked) {
            JSONObject classic = payload.optJSONObject("classic");
            if (classic != null) {
                // Only the three unlock timing fields are overwritten, and only when a classic
                // section exists. The values equal the defaults of unlockScaleSetting,
                // unlockDelaySetting and unlockDurationSetting (150, 150 and 600).
                classic.put("unlock_animation_scale", 150);
                classic.put("unlock_animation_delay", 150);
                classic.put("unlock_animation_duration", 600);
            }
        }
        try {
            LauncherPreferences preferences = AppComponents.components.serviceContainer
                    .getRequiredService(LauncherPreferences.class);
            DnaLauncherApp app = DnaLauncherApp.instance;
            unlocked = app != null && LauncherUtils3.resolveDebugPlan(app, "theme_import_holo").isEnabled()
                    || preferences != null && LauncherPreferences.isHoloProAccessActive(now);
        } catch (RuntimeException ignored) {
            unlocked = false;
        }
        if (!unlocked) {
            JSONObject holo = payload.optJSONObject("holo");
            if (holo != null) {
                // importTheme calls this on its working copy before fingerprinting, so these
                // forced holo values become part of the package fingerprint too. A locked and an
                // unlocked import of the same package can therefore fingerprint differently.
                holo.put("auto_spin", false);
                holo.put("sensor_motion", false);
                holo.put("effect", 1);
                holo.put("display_mode", 1);
                holo.put("icon_rotation_mode", 0);
            }
        }
    }

    /**
     * Box-blurs a copy of source scaled so its longer side is at most 720 pixels, using one
     * horizontal and one vertical sliding-window pass, then scales the result back to the original
     * size. Progress at or below 0 returns source itself. Otherwise the result is a new bitmap and
     * source is never recycled, so the caller still owns it.
     */
    public static Bitmap blurBitmap(Bitmap source, int requestedProgress) {
        int progress = ImageUtils.clampPercent(requestedProgress);
        if (progress <= 0) {
            return source;
        }
        // Example: progress 50 gives round(0.5 * 18) = 9, a window of 19 pixels. Progress 1 gives
        // round(0.18) = 0, which is raised to the minimum radius of 1.
        int radius = Math.max(1, Math.round(ImageUtils.clampPercent(progress) / 100f * 18f));
        int originalWidth = source.getWidth();
        int originalHeight = source.getHeight();
        // Example: a 1440 by 3200 bitmap gives downScale 720 / 3200 = 0.225 and a 324 by 720
        // working copy. A bitmap already within 720 pixels keeps scale 1 and is used directly as
        // input.
        float downScale = Math.min(1f, 720f / (float) Math.max(1, Math.max(originalWidth, originalHeight)));
        int scaledWidth = Math.max(1, Math.round(originalWidth * downScale));
        int scaledHeight = Math.max(1, Math.round(originalHeight * downScale));
        // The working copy is filtered, and it differs from source only when a side actually
        // changed after rounding.
        Bitmap inputBitmap = scaledWidth != originalWidth || scaledHeight != originalHeight
                ? Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true)
                : source;
        Bitmap blurred;
        if (radius <= 0) {
            blurred = inputBitmap.copy(Bitmap.Config.ARGB_8888, false);
        } else {
            int width = inputBitmap.getWidth();
            int height = inputBitmap.getHeight();
            int pixels = width * height;
            int[] input = new int[pixels];
            int[] horizontal = new int[pixels];
            int[] output = new int[pixels];
            inputBitmap.getPixels(input, 0, width, 0, 0, width, height);
            int windowSize = radius * 2 + 1;
            // Box blur: a horizontal pass followed by a vertical pass with a sliding window.
            for (int y = 0; y < height; y++) {
                int rowOffset = y * width;
                int alpha = 0;
                int red = 0;
                int green = 0;
                int blue = 0;
                // Primes the running sums with the window centred on x = 0. Indices beyond the row
                // are clamped to the edge pixel, so edge pixels are repeated rather than treated
                // as transparent.
                for (int x = -radius; x <= radius; x++) {
                    int index = rowOffset + Math.max(0, Math.min(x, width - 1));
                    int color = input[index];
                    alpha += color >>> 24;
                    red += (color >> 16) & 0xFF;
                    green += (color >> 8) & 0xFF;
                    blue += color & 0xFF;
                }
                for (int x = 0; x < width; x++) {
                    // Each sum is divided by the full window size. This holds at the edges because
                    // clamped samples were added as real pixels, so the window always holds
                    // exactly windowSize samples.
                    horizontal[rowOffset + x] = ((alpha / windowSize) << 24)
                            | ((red / windowSize) << 16)
                            | ((green / windowSize) << 8)
                            | (blue / windowSize);
                    // Slides the window one step right: the pixel at x - radius leaves and the one
                    // at x + radius + 1 enters. Each row therefore costs time in proportion to its
                    // width, whatever the radius.
                    int leftColor = input[rowOffset + Math.max(0, Math.min(x - radius, width - 1))];
                    int rightColor = input[rowOffset + Math.max(0, Math.min(x + radius + 1, width - 1))];
                    // Alpha is read with >>> so the top byte stays positive; the other channels
                    // use >> and a mask, which also gives 0 to 255.
                    alpha += (rightColor >>> 24) - (leftColor >>> 24);
                    red += ((rightColor >> 16) & 0xFF) - ((leftColor >> 16) & 0xFF);
                    green += ((rightColor >> 8) & 0xFF) - ((leftColor >> 8) & 0xFF);
                    blue += (rightColor & 0xFF) - (leftColor & 0xFF);
                }
            }
            // The vertical pass runs the same sliding window down each column of the horizontal
            // result, so together the two passes apply a square box filter.
            for (int x = 0; x < width; x++) {
                int alpha = 0;
                int red = 0;
                int green = 0;
                int blue = 0;
                for (int y = -radius; y <= radius; y++) {
                    int index = Math.max(0, Math.min(y, height - 1)) * width + x;
                    int color = horizontal[index];
                    alpha += color >>> 24;
                    red += (color >> 16) & 0xFF;
                    green += (color >> 8) & 0xFF;
                    blue += color & 0xFF;
                }
                for (int y = 0; y < height; y++) {
                    output[y * width + x] = ((alpha / windowSize) << 24)
                            | ((red / windowSize) << 16)
                            | ((green / windowSize) << 8)
                            | (blue / windowSize);
                    int topColor = horizontal[Math.max(0, Math.min(y - radius, height - 1)) * width + x];
                    int bottomColor = horizontal[Math.max(0, Math.min(y + radius + 1, height - 1)) * width + x];
                    alpha += (bottomColor >>> 24) - (topColor >>> 24);
                    red += ((bottomColor >> 16) & 0xFF) - ((topColor >> 16) & 0xFF);
                    green += ((bottomColor >> 8) & 0xFF) - ((topColor >> 8) & 0xFF);
                    blue += (bottomColor & 0xFF) - (topColor & 0xFF);
                }
            }
            // setPixels needs a mutable bitmap, which createBitmap provides; the three int arrays
            // are then left for garbage collection.
            blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            blurred.setPixels(output, 0, width, 0, 0, width, height);
        }
        // Only the scaled working copy made here is recycled; it is never source, which belongs to
        // the caller.
        if (inputBitmap != source && blurred != inputBitmap && !inputBitmap.isRecycled()) {
            inputBitmap.recycle();
        }
        // When no downscale happened, the blurred bitmap already has the original size and is
        // returned directly.
        if (scaledWidth == originalWidth && scaledHeight == originalHeight) {
            return blurred;
        }
        // Scaling back up multiplies the effective radius by 1 / downScale. In the 3200-pixel
        // example, a radius of 9 covers about 40 full-size pixels.
        Bitmap restored = Bitmap.createScaledBitmap(blurred, originalWidth, originalHeight, true);
        if (!blurred.isRecycled()) {
            blurred.recycle();
        }
        return restored;
    }

    /**
     * Keeps only the last path element of the raw name, turns slashes, backslashes and control
     * characters into spaces, trims, and cuts to 80 characters with a second trim. A null or empty
     * result becomes the localised default theme name. Example: "dir/My<TAB>Theme" becomes "My
     * Theme".
     */
    public static String sanitizeThemeName(Context context, String rawName) {
        String value = rawName == null ? ""
                : new File(rawName).getName().replace('/', ' ').replace('\\', ' ')
                .replaceAll("[\\p{Cntrl}]", " ").trim();
        if (value.length() > 80) {
            value = value.substring(0, 80).trim();
        }
        return TextUtils.isEmpty(value)
                ? context.getString(R.string.launcher_studio_shared_theme_default_name) : value;
    }

    /**
     * Builds, but does not insert, a featured theme for a preset, with its wallpaper and thumbnail
     * files, a preset colour and the preset's settings JSON. If any step throws an IOException or
     * runtime error, the files already written are deleted before the error is rethrown.
     */
    public static SettingsData createFeaturedTheme(Context context, int preset, String themeName)
            throws IOException, JSONException {
        // Preset 2 maps to launcher style 1 and preset 3 to style 2; presets 0, 1 and any other
        // value use style 0.
        int style = preset == 2 ? 1 : preset == 3 ? 2 : 0;
        int fallbackColor = currentThemeColor();
        long now = System.currentTimeMillis();
        SettingsData theme = new SettingsData();
        String featuredThemeId = preset == 0
                ? "dna.featured.android_classic.v1"
                : preset == 1
                ? "dna.featured.phone_classic.v1"
                : preset == 2
                ? "dna.featured.efficiency_minimal.v1"
                : preset == 3 ? "dna.featured.holo.v1" : "";
        // Known presets get an id made of the preset's featured id, a dot and a random UUID, so
        // the same preset can be created many times with distinct ids. An unknown preset gets a
        // bare UUID.
        theme.id = TextUtils.isEmpty(featuredThemeId)
                ? UUID.randomUUID().toString()
                : ConcatHelpers.builderOf(featuredThemeId, ".").append(UUID.randomUUID()).toString();
        theme.type = 1;
        theme.name = themeName;
        theme.description = "";
        theme.launcherStyle = style;
        theme.themeColor = fallbackColor;
        theme.wallpaperPath = "";
        theme.thumbnailPath = "";
        theme.createdAt = now;
        theme.updatedAt = now;
        theme.lastAppliedAt = 0L;
        theme.usageCount = 0;
        try {
            int themeColor = extractThemeColor(context, theme, preset, fallbackColor);
            // For presets 0 to 3, styleBackgroundColor returns a fixed colour and the extracted
            // one is discarded. The extraction still runs because it also writes the wallpaper and
            // thumbnail files.
            theme.themeColor = styleBackgroundColor(preset, themeColor);
            theme.settingsJson = buildSystemThemeJson(style, theme.themeColor, preset);
            return theme;
        } catch (IOException | RuntimeException error) {
            // theme already carries the paths set by extractThemeColor, so deleteThemeFiles
            // removes whatever was written, and then the theme directory.
            deleteThemeFiles(context, theme);
            throw error;
        }
    }

    /**
     * Forces full alpha, then passes only very bright colours (luminance above 0.78) or very dark
     * ones (below 0.035) through ColorTools.blend with the weights and constants shown. Mid-range
     * colours come back opaque but otherwise unchanged. The wallpaper, palette and import colour
     * paths in this class all go through here.
     */
    public static int adjustThemeColor(int color) {
        int opaqueColor = ColorTools.withAlpha(color, 0xFF);
        double luminance = ColorTools.luminance(opaqueColor);
        if (luminance > 0.78d) {
            return ColorTools.blend(opaqueColor, 0.28f, -16777216);
        }
        if (luminance < 0.035d) {
            return ColorTools.blend(opaqueColor, 0.18f, -1);
        }
        return opaqueColor;
    }

    /**
     * Builds, but does not insert, the startup default theme: a fixed id, the localised default
     * name, no wallpaper files, and a colour taken from the current system wallpaper. On API 27
     * and later it first tries WallpaperManager's primary colour. Next it tries readWallpaperColor
     * on the wallpaper file, and then a palette of the wallpaper drawable. A runtime error or
     * out-of-memory in these steps ends the search with no colour.
     */
    public static SettingsData createWallpaperTheme(Context context, int launcherStyle) throws JSONException {
        int style = normalizeLauncherStyle(launcherStyle, 0);
        Integer color = null;
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                try {
                    WallpaperColors colors = wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                    if (colors != null && colors.getPrimaryColor() != null) {
                        color = adjustThemeColor(colors.getPrimaryColor().toArgb());
                    }
                } catch (RuntimeException ignored) {
                    color = null;
                }
            }
            // Reached when the primary colour is unavailable, the API level is below 27, or
            // getWallpaperColors threw.
            if (color == null) {
                color = readWallpaperColor(wallpaperManager);
            }
            if (color == null) {
                Drawable drawable = wallpaperManager.getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    color = extractPaletteColor(((BitmapDrawable) drawable).getBitmap());
                }
            }
        } catch (RuntimeException | OutOfMemoryError ignored) {
            // Without a wallpaper colour the current theme colour is used.
        }
        // Without a wallpaper colour, the stored theme colour is used and the colour source is
        // read from preferences instead of "wallpaper". The saved JSON then names the source the
        // colour actually came from.
        int backgroundColor = color == null ? currentThemeColor() : color;
        String source = "wallpaper";
        if (color == null) {
            try {
                source = AppComponents.components.serviceContainer
                        .getRequiredService(LauncherPreferences.class).getThemeColorSource();
            } catch (RuntimeException ignored) {
                // Keep the wallpaper source.
            }
        }
        long now = System.currentTimeMillis();
        SettingsData theme = new SettingsData();
        theme.id = "dna.startup.default.v1";
        theme.type = 1;
        theme.name = context.getString(R.string.launcher_studio_shared_theme_default_name);
        theme.description = "";
        theme.launcherStyle = style;
        theme.themeColor = backgroundColor;
        theme.wallpaperPath = "";
        theme.thumbnailPath = "";
        theme.createdAt = now;
        theme.updatedAt = now;
        theme.lastAppliedAt = 0L;
        theme.usageCount = 0;
        // An empty wallpaper path makes applyTheme skip setting a wallpaper for this theme. A null
        // imported JSON makes buildThemeJson take every section from the current settings.
        theme.settingsJson = buildThemeJson(style, backgroundColor, null, 0, CloudWallpaper.empty(), null, source);
        return theme;
    }

    /**
     * Replaces control characters other than newline and tab with spaces, trims, and cuts to 160
     * characters with a second trim; null becomes "". Unlike theme names, multi-line descriptions
     * keep their line breaks.
     */
    public static String sanitizeDescription(String rawDescription) {
        String value = rawDescription == null ? ""
                : rawDescription.replaceAll("[\\p{Cntrl}&&[^\n\t]]", " ").trim();
        return value.length() > 160 ? value.substring(0, 160).trim() : value;
    }

    /**
     * Captures the current setup as a new, unsaved user theme. The ThemeSource wallpaper is copied
     * to a new id's wallpaper.png, and a thumbnail is rendered with the source's crop and blur.
     * The settings JSON is built from the source's crop, blur, cloud wallpaper and cached JSON.
     * themeColor is stored as given, without adjustThemeColor. Any IOException, JSONException or
     * runtime error deletes both files and the theme directory, then rethrows.
     */
    public static SettingsData saveCurrentTheme(Context context, ThemeSource source, int themeColor)
            throws IOException, JSONException {
        String id = UUID.randomUUID().toString();
        String wallpaperPath = themeAssetPath(id, "wallpaper.png");
        String thumbPath = themeAssetPath(id, "thumbnail.png");
        File wallpaperFile = new File(context.getFilesDir(), wallpaperPath);
        File thumbFile = new File(context.getFilesDir(), thumbPath);
        try {
            copyFile((File) source.wallpaperFile, wallpaperFile);
            // The thumbnail applies the same crop and blur that the wallpaper will get, so the
            // preview shows what will be set.
            writeThumbnail((File) source.wallpaperFile, thumbFile, (Rect) source.cropRect, source.blurProgress);
            long now = System.currentTimeMillis();
            SettingsData theme = new SettingsData();
            theme.id = id;
            theme.type = 1;
            theme.name = nextThemeName();
            theme.description = "";
            int style = theme.launcherStyle = source.launcherStyle;
            theme.themeColor = themeColor;
            theme.wallpaperPath = wallpaperPath;
            theme.thumbnailPath = thumbPath;
            theme.createdAt = now;
            theme.updatedAt = now;
            theme.lastAppliedAt = 0L;
            theme.usageCount = 0;
            Rect cropRect = (Rect) source.cropRect;
            int blurProgress = source.blurProgress;
            CloudWallpaper cloudWallpaper = (CloudWallpaper) source.cloudWallpaper;
            String cachedJson;
            // cachedJson is read under the source's monitor, the same lock that cachedThemeJson
            // holds when it reads or replaces the field.
            synchronized (source) {
                cachedJson = (String) source.cachedJson;
            }
            theme.settingsJson = buildThemeJson(style, themeColor, cropRect, blurProgress, cloudWallpaper,
                    cachedJson, source.colorSource);
            return theme;
        } catch (IOException | JSONException | RuntimeException error) {
            deleteQuietly(wallpaperFile);
            deleteQuietly(thumbFile);
            deleteQuietly(new File(context.getFilesDir(), "launcher_studio/themes/" + id));
            throw error;
        }
    }

    /**
     * Maps a rectangle from source pixel space to target pixel space with separate x and y
     * factors, rounding each edge. It does not clamp; callers do that afterwards with clampRect.
     * Example: (100, 200, 1100, 2200) on a 2000 by 4000 source mapped to 500 by 1000 uses factor
     * 0.25 and gives (25, 50, 275, 550). A null rect or any non-positive size gives null.
     */
    public static Rect scaleRect(int sourceWidth, int sourceHeight,
                                 int targetWidth, int targetHeight, Rect source) {
        if (source == null || sourceWidth <= 0 || sourceHeight <= 0
                || targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }
        float scaleX = targetWidth / (float) sourceWidth;
        float scaleY = targetHeight / (float) sourceHeight;
        return new Rect(Math.round(source.left * scaleX), Math.round(source.top * scaleY),
                Math.round(source.right * scaleX), Math.round(source.bottom * scaleY));
    }

    /**
     * Renders a PNG preview whose longer side is at most 360 pixels. It decodes with power-of-two
     * sampling, optionally blurs, crops to visibleRect after scaling it into the decoded bitmap,
     * then scales down. Every bitmap created here is recycled before the method returns.
     */
    public static void writeThumbnail(File source, File target, Rect visibleRect, int blurProgress) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        // When the source cannot be measured or decoded as an image, its raw bytes are copied to
        // the target instead of failing.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            copyFile(source, target);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        int sampleSize = 1;
        // Halves while the halved long side is still at least 360, so a large source decodes with
        // a long side from 360 to 719. Example: 3000 by 4000 steps to 2000, 1000 and then 500,
        // giving sampleSize 8 and a 375 by 500 decode.
        while (Math.max(width, height) / 2 >= 360) {
            width /= 2;
            height /= 2;
            sampleSize *= 2;
        }
        options.inSampleSize = Math.max(1, sampleSize);
        Bitmap decoded = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (decoded == null) {
            copyFile(source, target);
            return;
        }
        Bitmap blurred = decoded;
        Bitmap thumbnail = null;
        try {
            int clipped = ImageUtils.clampPercent(blurProgress);
            if (clipped > 0) {
                blurred = blurBitmap(decoded, clipped);
                // The plain decode is recycled as soon as a separate blurred copy exists, which
                // lowers peak memory before cropping.
                if (blurred != decoded && !decoded.isRecycled()) {
                    decoded.recycle();
                }
            }
            // visibleRect is in full-resolution pixels, so it is scaled from the original bounds
            // to the decoded size before clamping. blurBitmap returns its input's size, so the
            // blurred size equals the decoded size.
            Rect crop = clampRect(scaleRect(bounds.outWidth, bounds.outHeight, blurred.getWidth(), blurred.getHeight(), visibleRect),
                    blurred.getWidth(), blurred.getHeight());
            int cropWidth = crop == null ? blurred.getWidth() : crop.width();
            int cropHeight = crop == null ? blurred.getHeight() : crop.height();
            int longEdge = Math.max(cropWidth, cropHeight);
            // With a crop, the region is copied out and rescaled, with the scale capped at 1 so
            // small crops are never enlarged. Without a crop, a bitmap already within 360 pixels
            // is written unchanged.
            if (crop != null || longEdge > 360) {
                float scale = Math.min(1f, 360f / longEdge);
                int outWidth = Math.max(1, Math.round(cropWidth * scale));
                int outHeight = Math.max(1, Math.round(cropHeight * scale));
                Bitmap region = crop == null ? blurred : Bitmap.createBitmap(blurred,
                        crop.left, crop.top, crop.width(), crop.height());
                try {
                    thumbnail = Bitmap.createScaledBitmap(region, outWidth, outHeight, true);
                } finally {
                    // createScaledBitmap can return its input when the size is unchanged, so the
                    // region is recycled only if it is neither blurred nor the thumbnail still to
                    // be written.
                    if (region != blurred && region != thumbnail && region != null && !region.isRecycled()) {
                        region.recycle();
                    }
                }
            } else {
                thumbnail = blurred;
            }
            try (FileOutputStream output = new FileOutputStream(target)) {
                // compress returns false rather than throwing when encoding fails. The false
                // result is turned into an IOException so callers delete the partly created theme.
                if (!thumbnail.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                    throw new IOException("Cannot encode theme thumbnail.");
                }
                output.flush();
            }
        } finally {
            // thumbnail, blurred and decoded may be the same object, so identity checks make sure
            // each distinct bitmap is recycled exactly once.
            if (thumbnail != null && thumbnail != blurred && !thumbnail.isRecycled()) {
                thumbnail.recycle();
            }
            if (blurred != decoded && blurred != null && !blurred.isRecycled()) {
                blurred.recycle();
            }
            if (!decoded.isRecycled()) {
                decoded.recycle();
            }
        }
    }

    /**
     * Returns a bitmap of exactly width by height and recycles the input whenever a new bitmap was
     * made, so callers must treat the argument as used up. A null bitmap, a non-positive size or
     * an already matching size returns the input unchanged.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Tries the stored italic value first, then the setting's default, then 0. toFloat accepts
     * numbers and numeric strings, so a stored "12.5" is used, while a blank or non-numeric value
     * falls through to the default.
     */
    public static float readFontItalic(FontSettings settings) {
        CachedResourceValue italic = settings.fontItalicSetting;
        Object defaultValue = null;
        Object storedValue = null;
        try {
            storedValue = italic.getValue();
        } catch (RuntimeException ignored) {
            // Use the default value below.
        }
        Float value = toFloat(storedValue);
        if (value == null) {
            try {
                defaultValue = italic.getDefaultValue();
            } catch (RuntimeException ignored) {
                // Fall back to 0.
            }
            value = toFloat(defaultValue);
        }
        return value == null ? 0.0F : value.floatValue();
    }

    /**
     * Streams the file through SHA-256 in 16 KiB chunks and returns the 64-character lower-case
     * hex digest. A missing file, a read error or a runtime error becomes CodedException code 4
     * with the cause attached, which fails any fingerprint that needs this file.
     */
    public static String hashFile(File file) throws CodedException {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            try (FileInputStream input = new FileInputStream(file)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    digest.update(buffer, 0, read);
                }
            }
            return toHex(digest.digest());
        } catch (IOException | RuntimeException | NoSuchAlgorithmException error) {
            throw new CodedException("Cannot hash import file.", error, 4);
        }
    }

    /**
     * The service lookup sits inside the try so a missing LauncherPreferences service yields -1;
     * the colour itself comes from the static getThemeColor.
     */
    public static int currentThemeColor() {
        try {
            AppComponents.components.serviceContainer.getRequiredService(LauncherPreferences.class);
            return LauncherPreferences.getThemeColor();
        } catch (RuntimeException ignored) {
            return -1;
        }
    }

    /**
     * Hashes the UTF-8 bytes of value; the fingerprint builders pass their whole text body here,
     * so equal bodies always give equal hex strings.
     */
    public static String sha256Hex(String value) throws CodedException {
        try {
            return toHex(MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException error) {
            throw new CodedException("Cannot hash import data.", error, 4);
        }
    }

    /**
     * Returns the stored value of a setting, or its default value when the stored one cannot be read.
     */
    public static Object readSetting(CachedResourceValue setting) {
        try {
            return setting.getValue();
        } catch (RuntimeException ignored) {
            // Only a runtime error from getValue leads to the default; a stored null is returned
            // as null.
            return setting.getDefaultValue();
        }
    }

    /**
     * Serializes JSON with object keys in sorted order.
     */
    public static String canonicalJson(Object value) throws JSONException {
        // Both Java null and JSONObject.NULL are written as the literal null.
        if (value == null || value == JSONObject.NULL) {
            return "null";
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            ArrayList<String> keys = new ArrayList<>();
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                keys.add(iterator.next());
            }
            // Sorting the keys makes the text independent of insertion order, so payloads with the
            // same content hash identically in the fingerprints.
            Collections.sort(keys);
            StringBuilder builder = new StringBuilder("{");
            for (int index = 0; index < keys.size(); index++) {
                if (index > 0) {
                    builder.append(',');
                }
                String key = keys.get(index);
                builder.append(JSONObject.quote(key));
                builder.append(':');
                // Values recurse, so keys are sorted at every depth, while arrays keep their
                // element order.
                builder.append(canonicalJson(object.get(key)));
            }
            return builder.append('}').toString();
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            StringBuilder builder = new StringBuilder("[");
            for (int index = 0; index < array.length(); index++) {
                if (index > 0) {
                    builder.append(',');
                }
                builder.append(canonicalJson(array.get(index)));
            }
            return builder.append(']').toString();
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        // Numbers and booleans are written with String.valueOf, so an Integer 1 gives "1" but a
        // Double 1.0 gives "1.0", and the two fingerprint differently.
        return String.valueOf(value);
    }

    /**
     * Opens the system wallpaper file twice: first to read only its bounds, then again to decode
     * it with sampling so neither side exceeds 720, and passes the result to extractPaletteColor.
     * Returns null when no file is available, its bounds cannot be read, or an IO, runtime or
     * out-of-memory error occurs. The decoded bitmap is recycled on every path.
     */
    public static Integer readWallpaperColor(WallpaperManager manager) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Flag 1 has the value of WallpaperManager.FLAG_SYSTEM; a null descriptor means there is
        // no wallpaper file to read.
        try (ParcelFileDescriptor descriptor = manager.getWallpaperFile(1)) {
            if (descriptor == null) {
                return null;
            }
            BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, bounds);
        } catch (IOException | RuntimeException | OutOfMemoryError ignored) {
            return null;
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        Bitmap bitmap = null;
        try (ParcelFileDescriptor descriptor = manager.getWallpaperFile(1)) {
            if (descriptor == null) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Example: a 1440 by 3040 wallpaper needs sampleSize 8, because 3040 / 4 = 760 is
            // still above 720. The decode is then about 180 by 380.
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, 720);
            bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
            return extractPaletteColor(bitmap);
        } catch (IOException | RuntimeException | OutOfMemoryError ignored) {
            return null;
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Re-captures the live settings into the stored row of the currently applied theme. Only a
     * theme whose id equals WallpaperUtils.getAppliedThemeId is touched; other themes, an empty
     * id, a missing row, and any JSON or runtime error all return false. Crop, blur and cloud
     * wallpaper are kept from the stored JSON, while every settings section is rebuilt from
     * current values.
     */
    public static boolean refreshAppliedTheme(String themeId) {
        if (!TextUtils.isEmpty(themeId) && TextUtils.equals(WallpaperUtils.getAppliedThemeId(), themeId)) {
            try {
                SettingsData theme = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById(themeId);
                if (theme != null) {
                    LauncherPreferences preferences = AppComponents.components.serviceContainer
                            .getRequiredService(LauncherPreferences.class);
                    int style = normalizeLauncherStyle(preferences.getLauncherStyle(), theme.launcherStyle);
                    int themeColor = LauncherPreferences.getThemeColor();
                    String colorSource = preferences.getThemeColorSource();
                    // buildDefaultThemeJson starts from the stored JSON, so top-level keys it does
                    // not overwrite, such as the import metadata, are carried over.
                    String json = buildDefaultThemeJson(style, themeColor, parseCropRect(theme.settingsJson),
                            readBlurProgress(theme.settingsJson), CloudWallpaper.parse(theme.settingsJson),
                            theme.settingsJson, colorSource);
                    // When nothing differs, the database write is skipped and true is still
                    // returned, so updatedAt moves only on a real change.
                    if (theme.type == 1 && theme.launcherStyle == style && theme.themeColor == themeColor
                            && TextUtils.equals(theme.settingsJson, json)) {
                        return true;
                    }
                    theme.type = 1;
                    theme.launcherStyle = style;
                    theme.themeColor = themeColor;
                    theme.updatedAt = System.currentTimeMillis();
                    theme.settingsJson = json;
                    LauncherDatabase.getInstance(false).getLauncherThemeDao().update(theme);
                    return true;
                }
            } catch (JSONException | RuntimeException ignored) {
                // Reported as not refreshed.
            }
        }
        return false;
    }

    /**
     * Decodes with power-of-two sampling toward max(360, width, height), then scales to exactly
     * width by height through scaleBitmap. If the bounds cannot be read, it decodes at full size.
     * A missing file or a failed decode returns null, because scaleBitmap passes null through.
     */
    public static Bitmap decodeScaledBitmap(File file, int width, int height) {
        if (!file.isFile()) {
            return null;
        }
        int maxSize = Math.max(360, Math.max(width, height));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            int outWidth = bounds.outWidth;
            int outHeight = bounds.outHeight;
            int sampleSize = 1;
            // Example: a request of 200 by 300 gives maxSize 360. A 2000 by 3000 file then steps
            // to 1500, 750 and 375 at sample 8, stopping while the long side is still at least
            // 360.
            while (Math.max(outWidth, outHeight) / 2 >= maxSize) {
                outWidth /= 2;
                outHeight /= 2;
                sampleSize *= 2;
            }
            options.inSampleSize = Math.max(1, sampleSize);
            return scaleBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), options), width, height);
        }
        return scaleBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()), width, height);
    }

    /**
     * Returns a unique sibling path named <name>.next.<uuid> in the same directory. A file with no
     * parent gets a relative path of the same form.
     */
    public static File nextTempFile(File file) {
        File parent = file.getParentFile();
        String name = file.getName() + ".next." + UUID.randomUUID();
        if (parent == null) {
            return new File(name);
        }
        return new File(parent, name);
    }

    /**
     * Numbers the name from the current row count; e.g. three stored themes give "Theme 4". The
     * text is not localised.
     */
    public static String nextThemeName() {
        return "Theme " + (LauncherDatabase.getInstance(false).getLauncherThemeDao().countThemes() + 1);
    }

    /**
     * Uses theme_color_source when it is a JSON primitive, and otherwise fallback for unparsable
     * JSON, a missing key or an object or array value. Either way the result goes through
     * ThemeColors.normalizeSource.
     */
    public static String readThemeColorSource(String themeJson, String fallback) {
        JsonObject root = ImageUtils.parseObject(themeJson);
        if (root == null) {
            return ThemeColors.normalizeSource(fallback);
        }
        JsonElement value = root.get("theme_color_source");
        if (value != null && value instanceof JsonPrimitive) {
            try {
                fallback = value.getAsString();
            } catch (ClassCastException | IllegalStateException | UnsupportedOperationException ignored) {
                // Keep the fallback.
            }
        }
        return ThemeColors.normalizeSource(fallback);
    }

    /**
     * Ignores null and the result of delete. A non-empty directory therefore stays in place, which
     * is why deleteThemeFiles deletes the files before their directory.
     */
    public static void deleteQuietly(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Gathers, in a fixed order, every preference key the apply methods write, skipping empty
     * keys; usesManagedSetting tests changed keys against this set. The dock-position and
     * unlock-animation keys come from the factory methods at the end of the class, not from
     * ClassicSettings fields. Throws if any settings service is missing, which usesManagedSetting
     * treats as not managed.
     */
    public static LinkedHashSet<String> collectSettingKeys() {
        LinkedHashSet<String> keys = new LinkedHashSet<>();
        ServiceContainer container = AppComponents.components.serviceContainer;
        LauncherPreferences preferences = container.getRequiredService(LauncherPreferences.class);
        addIfPresent(keys, preferences.launcherStyleSetting.key);
        addIfPresent(keys, "theme_color");
        addIfPresent(keys, "theme_color_source");
        IconPackManager icon = container.getRequiredService(IconPackManager.class);
        addIfPresent(keys, icon.appliedIconPackPkg.key);
        addIfPresent(keys, icon.appliedIconThemeName.key);
        addIfPresent(keys, icon.themedIcon.key);
        addIfPresent(keys, icon.iconShape.key);
        addIfPresent(keys, icon.customIconShapesJson.key);
        addIfPresent(keys, icon.selectedCustomIconShapeId.key);
        addIfPresent(keys, icon.styleLegacyIcons.key);

        FontSettings font = container.getRequiredService(FontSettings.class);
        addIfPresent(keys, font.fontTypeSetting.key);
        addIfPresent(keys, font.fontNameSetting.key);
        addIfPresent(keys, font.cloudFontNameSetting.key);
        addIfPresent(keys, font.recentFontsSetting.key);
        addIfPresent(keys, font.customFontNameSetting.key);
        addIfPresent(keys, font.customFontPathSetting.key);
        addIfPresent(keys, font.fontWidthSetting.key);
        addIfPresent(keys, font.fontWeightSetting.key);
        addIfPresent(keys, font.fontItalicSetting.key);

        WallpaperSettings wallpaper = container.getRequiredService(WallpaperSettings.class);
        addIfPresent(keys, wallpaper.scrollable.key);
        addIfPresent(keys, wallpaper.zoom.key);
        addIfPresent(keys, wallpaper.zoomAmount.key);
        addIfPresent(keys, wallpaper.zoomAppDrawer.key);
        addIfPresent(keys, wallpaper.zoomFolder.key);
        addIfPresent(keys, wallpaper.zoomAppAnimation.key);

        ClassicSettings classic = container.getRequiredService(ClassicSettings.class);
        // gridSize holds rows as secondary and columns as primary, the same order applyStyleConfig
        // and classicJson read them in.
        addIfPresent(keys, ((CachedResourceValue) ((TaggedHolder3) classic.gridSize.get()).secondary).key);
        addIfPresent(keys, ((CachedResourceValue) ((TaggedHolder3) classic.gridSize.get()).primary).key);
        addIfPresent(keys, ((CachedResourceValue) ((TaggedHolder3) classic.dockColumnsSource.get()).primary).key);
        addIfPresent(keys, classic.iconSize.key);
        addIfPresent(keys, classic.iconRatioLabel.key);
        addIfPresent(keys, classic.showLabels.key);
        addIfPresent(keys, classic.pagePaddingHorizontal.key);
        addIfPresent(keys, classic.pagePaddingVertical.key);
        addIfPresent(keys, classic.indicatorStyle.key);
        addIfPresent(keys, dockPositionSetting().key);
        // This setting has no field of its own; its key is the resource string, the same key
        // applyStyleConfig builds its CachedResourceValue on.
        addIfPresent(keys, DnaLauncherApp.instance.getResources().getString(R.string.config_classic_first_launch_anim_enabled));
        addIfPresent(keys, unlockScaleSetting().key);
        addIfPresent(keys, unlockDelaySetting().key);
        addIfPresent(keys, unlockDurationSetting().key);

        MinimalSettings minimal = container.getRequiredService(MinimalSettings.class);
        addIfPresent(keys, minimal.autoHideSlider.key);
        addIfPresent(keys, minimal.mediaBar.key);
        addIfPresent(keys, minimal.listStyle.key);
        addIfPresent(keys, minimal.topWidgetSpacing.key);
        addIfPresent(keys, minimal.mostUsedApps.key);
        addIfPresent(keys, minimal.mostUsedSeparatorStyle.key);
        addIfPresent(keys, minimal.mostUsedSeparatorTitle.key);

        HoloSettings holo = container.getRequiredService(HoloSettings.class);
        addIfPresent(keys, holo.autoSpin.key);
        addIfPresent(keys, holo.sensorMotion.key);
        addIfPresent(keys, holo.topWidgetVisible.key);
        addIfPresent(keys, holo.dockVisible.key);
        addIfPresent(keys, holo.sensitivity.key);
        addIfPresent(keys, holo.inertiaDamping.key);
        addIfPresent(keys, holo.scale.key);
        addIfPresent(keys, holo.iconSize.key);
        addIfPresent(keys, holo.labelSize.key);
        addIfPresent(keys, holo.edgeIconRatio.key);
        addIfPresent(keys, holo.effect.key);
        addIfPresent(keys, holo.displayMode.key);
        addIfPresent(keys, holo.iconRotationMode.key);

        GestureActionSettings gesture = container.getRequiredService(GestureActionSettings.class);
        addIfPresent(keys, gesture.longPressAction.key);
        addIfPresent(keys, gesture.doubleTapAction.key);
        addIfPresent(keys, gesture.swipeDownAction.key);
        addIfPresent(keys, gesture.swipeUpAction.key);
        addIfPresent(keys, gesture.swipeRightAction.key);
        addIfPresent(keys, gesture.swipeLeftAction.key);
        return keys;
    }

    /**
     * Deletes the wallpaper and thumbnail named by the row, then the theme's own directory; a null
     * theme is ignored. Empty paths are skipped, because resolveThemeFile on "" would resolve to
     * the files directory itself.
     */
    public static void deleteThemeFiles(Context context, SettingsData theme) {
        if (theme == null) {
            return;
        }
        if (!TextUtils.isEmpty(theme.wallpaperPath)) {
            deleteQuietly(resolveThemeFile(context, theme.wallpaperPath));
        }
        if (!TextUtils.isEmpty(theme.thumbnailPath)) {
            deleteQuietly(resolveThemeFile(context, theme.thumbnailPath));
        }
        deleteQuietly(new File(context.getFilesDir(), "launcher_studio/themes/" + theme.id));
    }

    /**
     * Gson version of readCropRect for stored JSON strings. A crop is read only when
     * wallpaper.fixed_display_area is true and visible_crop_hint is an object. A
     * fixed_display_area of the wrong type reads as false, and unparsable JSON gives null.
     */
    public static Rect parseCropRect(String themeJson) {
        JsonObject root = ImageUtils.parseObject(themeJson);
        CropArea crop = null;
        if (root != null) {
            JsonElement wallpaperValue = root.get("wallpaper");
            JsonObject wallpaper = wallpaperValue != null && wallpaperValue instanceof JsonObject ? wallpaperValue.getAsJsonObject() : null;
            if (wallpaper != null) {
                boolean fixedDisplayArea = false;
                JsonElement fixedValue = wallpaper.get("fixed_display_area");
                if (fixedValue != null && fixedValue instanceof JsonPrimitive) {
                    try {
                        fixedDisplayArea = fixedValue.getAsBoolean();
                    } catch (ClassCastException | IllegalStateException | UnsupportedOperationException ignored) {
                        // Keep fixedDisplayArea as false.
                    }
                }
                if (fixedDisplayArea) {
                    JsonElement hintValue = wallpaper.get("visible_crop_hint");
                    JsonObject hint = hintValue != null && hintValue instanceof JsonObject ? hintValue.getAsJsonObject() : null;
                    if (hint != null) {
                        int left = ImageUtils.getIntValue(hint, "left");
                        int top = ImageUtils.getIntValue(hint, "top");
                        int right = ImageUtils.getIntValue(hint, "right");
                        int bottom = ImageUtils.getIntValue(hint, "bottom");
                        // The check below discards crops with no area; e.g. (100, 50, 100, 400)
                        // has zero width and yields null.
                        crop = new CropArea(left, top, right, bottom, 3, false);
                        if (right <= left || bottom <= top) {
                            crop = null;
                        }
                    }
                }
            }
        }
        return crop != null ? new Rect(crop.left, crop.top, crop.right, crop.bottom) : null;
    }

    /**
     * Returns the JSON cached on source, and builds and caches it when none is cached. If the
     * build fails, the minimal {"version":1} is cached, so later calls return it instead of
     * rebuilding.
     */
    public static String cachedThemeJson(ThemeSource source, int fallbackColor) {
        String cached;
        synchronized (source) {
            cached = (String) source.cachedJson;
        }
        // An empty cached string counts as not cached, the same as null.
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }
        String json = "{\"version\":1}";
        try {
            int style = source.launcherStyle;
            Rect cropRect = (Rect) source.cropRect;
            int blurProgress = source.blurProgress;
            CloudWallpaper cloudWallpaper = (CloudWallpaper) source.cloudWallpaper;
            String currentJson;
            synchronized (source) {
                currentJson = (String) source.cachedJson;
            }
            json = buildThemeJson(style, fallbackColor, cropRect, blurProgress, cloudWallpaper,
                    currentJson, source.colorSource);
        } catch (JSONException | RuntimeException ignored) {
            // Keep the minimal JSON.
        }
        // The write happens under the same lock as the reads, so readers never see a half-assigned
        // field.
        synchronized (source) {
            source.cachedJson = json;
        }
        return json;
    }

    /**
     * org.json counterpart of parseCropRect, used on payloads during import and apply. A crop is
     * read only when fixed_display_area is true; missing edges default to 0, and a rectangle
     * without positive width and height gives null.
     */
    public static Rect readCropRect(JSONObject payload) {
        JSONObject wallpaper = payload.optJSONObject("wallpaper");
        if (wallpaper == null || !wallpaper.optBoolean("fixed_display_area", false)) {
            return null;
        }
        JSONObject crop = wallpaper.optJSONObject("visible_crop_hint");
        if (crop == null) {
            return null;
        }
        Rect rect = new Rect(crop.optInt("left", 0), crop.optInt("top", 0),
                crop.optInt("right", 0), crop.optInt("bottom", 0));
        return rect.right > rect.left && rect.bottom > rect.top ? rect : null;
    }

    /**
     * Picks a colour for a bitmap: the WallpaperColors primary colour where available, else a
     * palette of up to 12 colours. From the palette it takes the lightPalette entry, else maxItem,
     * else the mutedPalette entry. The choice passes through adjustThemeColor. Null means no
     * colour: a null or recycled bitmap, an empty palette, or a runtime error.
     */
    public static Integer extractPaletteColor(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Integer wallpaper = wallpaperColorFromBitmap(bitmap);
        if (wallpaper != null) {
            return adjustThemeColor(wallpaper);
        }
        try {
            PaletteBuilder builder = new PaletteBuilder(bitmap);
            builder.maxColors = 12;
            builder.maxPixels = 12544;
            builder.maxSide = -1;
            LookupTable palette = builder.generate();
            // The palette limits and fallback order are the same as in paletteColorOr, so both
            // methods pick the same colour from the same bitmap.
            ColorSample best = palette.findByKey(ThemePalette.lightPalette);
            if (best == null) {
                best = palette.maxItem;
            }
            if (best == null) {
                best = palette.findByKey(ThemePalette.mutedPalette);
            }
            if (best != null) {
                return adjustThemeColor(best.rgb);
            }
        } catch (RuntimeException ignored) {
            // No palette colour available.
        }
        return null;
    }

    /**
     * Returns wallpaper.blur_progress clamped by ImageUtils.clampPercent, or 0 for unparsable JSON
     * or a missing wallpaper object.
     */
    public static int readBlurProgress(String themeJson) {
        JsonObject root = ImageUtils.parseObject(themeJson);
        if (root != null) {
            JsonElement wallpaperValue = root.get("wallpaper");
            JsonObject wallpaper = wallpaperValue != null && wallpaperValue instanceof JsonObject ? wallpaperValue.getAsJsonObject() : null;
            if (wallpaper != null) {
                return ImageUtils.clampPercent(ImageUtils.getIntValue(wallpaper, "blur_progress"));
            }
        }
        return 0;
    }

    /**
     * Same palette and fallback order as extractPaletteColor, without the WallpaperColors step,
     * and it never returns null. An empty palette or a runtime error gives fallback, and the
     * result always passes through adjustThemeColor.
     */
    public static int paletteColorOr(Bitmap bitmap, int fallback) {
        try {
            PaletteBuilder builder = new PaletteBuilder(bitmap);
            builder.maxColors = 12;
            builder.maxPixels = 12544;
            builder.maxSide = -1;
            LookupTable palette = builder.generate();
            ColorSample best = palette.findByKey(ThemePalette.lightPalette);
            if (best == null) {
                best = palette.maxItem;
            }
            if (best == null) {
                best = palette.findByKey(ThemePalette.mutedPalette);
            }
            return adjustThemeColor(best == null ? fallback : best.rgb);
        } catch (RuntimeException ignored) {
            return adjustThemeColor(fallback);
        }
    }

    /**
     * org.json counterpart of readBlurProgress: a missing wallpaper section or key gives 0, and
     * any value is clamped to a percentage.
     */
    public static int readBlurLevel(JSONObject payload) {
        JSONObject wallpaper = payload.optJSONObject("wallpaper");
        if (wallpaper == null) {
            return 0;
        }
        return ImageUtils.clampPercent(wallpaper.optInt("blur_progress", 0));
    }

    /**
     * Asks WallpaperColors for the bitmap's primary colour on API 27 and later. Older releases, a
     * missing colour or a runtime error give null. The colour is returned raw, so callers apply
     * adjustThemeColor themselves.
     */
    public static Integer wallpaperColorFromBitmap(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                WallpaperColors colors = WallpaperColors.fromBitmap(bitmap);
                if (colors != null && colors.getPrimaryColor() != null) {
                    return colors.getPrimaryColor().toArgb();
                }
            } catch (RuntimeException ignored) {
                // No wallpaper colour available.
            }
        }
        return null;
    }

    /**
     * applyTheme returns one of these at each failing step: unsuccessful, with no changed keys and
     * the step's error code.
     */
    public static AppController failedResult(String error) {
        return new AppController(false, Collections.emptySet(), error);
    }

    /**
     * Scans stored themes in DAO order and returns the first one that matches the incoming
     * package. Rows that were imported before match when their stored package fingerprint equals
     * the new one. If such a row also stored a content fingerprint, that must still equal a fresh
     * fingerprint of the row, so editing its settings or wallpaper stops the match. Any error
     * while comparing a row counts as no match.
     */
    public static SettingsData findExistingTheme(Context context, ThemeImport imported,
                                                 JSONObject payload, String packageFingerprint) {
        for (SettingsData theme : (List<SettingsData>) LauncherDatabase.getInstance(false).getLauncherThemeDao().getAllThemes()) {
            boolean match;
            try {
                JSONObject current = parseJsonOrEmpty(theme.settingsJson);
                JSONObject importInfo = current.optJSONObject("_dna_import");
                if (importInfo == null) {
                    // A row without import metadata matches on content alone. The incoming side
                    // uses a null context, so only a font hash already in the payload counts,
                    // while the stored side may hash its font file from disk.
                    match = TextUtils.equals(contentFingerprint(null, payload, imported.wallpaperFile),
                            contentFingerprint(context, current, resolveThemeFile(context, theme.wallpaperPath)));
                } else {
                    // An empty stored package fingerprint matches only an empty new one, and
                    // packageFingerprint never returns an empty string.
                    match = TextUtils.equals(packageFingerprint,
                            importInfo.optString("package_fingerprint", ""));
                    String contentFingerprint = importInfo.optString("content_fingerprint", "");
                    if (!TextUtils.isEmpty(contentFingerprint)) {
                        match = match && TextUtils.equals(contentFingerprint,
                                contentFingerprint(context, current, resolveThemeFile(context, theme.wallpaperPath)));
                    }
                }
            } catch (JSONException | RuntimeException | CodedException ignored) {
                // A theme that cannot be compared is not a match.
                match = false;
            }
            if (match) {
                return theme;
            }
        }
        return null;
    }

    /**
     * True when any key in keys appears in collectSettingKeys; null input, empty input, or a
     * failure to build the key set gives false.
     */
    public static boolean usesManagedSetting(Collection<String> keys) {
        if (keys == null || keys.isEmpty()) {
            return false;
        }
        try {
            Set<String> managed = collectSettingKeys();
            for (String key : keys) {
                if (managed.contains(key)) {
                    return true;
                }
            }
        } catch (RuntimeException ignored) {
            // Treated as not managed.
        }
        return false;
    }

    /**
     * Writes two lower-case hex digits per byte, high nibble first. Masking with 0xFF turns
     * negative bytes into 0 to 255, so byte -1 becomes "ff".
     */
    public static String toHex(byte[] bytes) {
        char[] output = new char[bytes.length * 2];
        char[] table = "0123456789abcdef".toCharArray();
        for (int index = 0; index < bytes.length; index++) {
            int value = bytes[index] & 0xFF;
            output[index * 2] = table[value >>> 4];
            output[index * 2 + 1] = table[value & 0x0F];
        }
        return new String(output);
    }

    /**
     * Calculates the content fingerprint of a theme: its normalized JSON and its wallpaper identity.
     */
    public static String contentFingerprint(Context context, JSONObject payload, File wallpaper)
            throws JSONException, CodedException {
        // The fixed header differs from the "package:v1" header of packageFingerprint, so a
        // content and a package fingerprint of the same theme never coincide.
        StringBuilder body = MathUtils.newBuilder("content:v1\ntheme:");
        // buildFingerprintJson removes import metadata, workspace and local font paths, and
        // canonicalJson sorts keys, so only setting values and the font hash affect the text.
        body.append(canonicalJson(buildFingerprintJson(context, payload)));
        body.append('\n');
        appendWallpaperFingerprint(body, payload, wallpaper);
        return sha256Hex(body.toString());
    }

    /**
     * Skips null and empty keys; the set keeps first-insertion order and drops duplicates.
     */
    public static void addIfPresent(LinkedHashSet<String> keys, String key) {
        if (!TextUtils.isEmpty(key)) {
            keys.add(key);
        }
    }

    /**
     * Identifies an incoming package by its manifest theme_id, its normalised settings and its
     * wallpaper. The wallpaper part is the cloud URL and cache key, or a SHA-256 of the packed
     * file. A null context keeps buildFingerprintJson from reading font files from disk. Example
     * text before hashing: "package:v1", then "source_theme_id:abc", "theme:{...}" and
     * "wallpaper:<hex>" on separate lines.
     */
    public static String packageFingerprint(ThemeImport imported, JSONObject payload)
            throws JSONException, CodedException {
        StringBuilder body = MathUtils.newBuilder("package:v1\nsource_theme_id:");
        body.append(imported.manifest.optString("theme_id", ""));
        body.append("\ntheme:");
        body.append(canonicalJson(buildFingerprintJson(null, payload)));
        body.append('\n');
        appendWallpaperFingerprint(body, payload, imported.wallpaperFile);
        return sha256Hex(body.toString());
    }

    /**
     * A valid cloud wallpaper is identified by its URL and cache key without reading any file;
     * otherwise the local file's SHA-256 is used. With neither, DebugLog.fail is called with code
     * 4 and nothing is appended.
     */
    public static void appendWallpaperFingerprint(StringBuilder body, JSONObject payload, File wallpaper)
            throws CodedException {
        CloudWallpaper cloud = CloudWallpaper.fromJson(payload);
        if (cloud.isValid()) {
            body.append("wallpaper_url:").append(cloud.largeUrl).append('\n');
            body.append("wallpaper_cache_key:").append(cloud.cacheKey);
        } else if (wallpaper != null) {
            body.append("wallpaper:").append(hashFile(wallpaper));
        } else {
            DebugLog.fail(4, "Missing wallpaper file.");
        }
    }

    /**
     * Imports a theme package as a new database row. First it copies the theme JSON, resets locked
     * animations and fingerprints the package, returning an existing matching row instead of
     * importing twice. Then it copies a type-2 custom font, copies or downloads the wallpaper,
     * renders the thumbnail, attaches import metadata and inserts the row. On failure the new
     * files, the theme directory and the copied font are deleted, and the error is rethrown as
     * CodedException.
     */
    public static SettingsData importTheme(Context context, ThemeImport imported) throws CodedException {
        JSONObject manifest = imported.manifest;
        String id = UUID.randomUUID().toString();
        String wallpaperPath = themeAssetPath(id, "wallpaper.png");
        String thumbPath = themeAssetPath(id, "thumbnail.png");
        File wallpaperFile = resolveThemeFile(context, wallpaperPath);
        File thumbFile = resolveThemeFile(context, thumbPath);
        File customFont = null;
        SettingsData theme = null;
        try {
            // Parsing the text again gives a separate object, so the package's own themeJson is
            // never changed.
            JSONObject work = new JSONObject(imported.themeJson.toString());
            // Locked features are reset before fingerprinting, so the match check compares the
            // theme as it will actually be stored.
            applyDefaultAnimations(work);
            String packageFingerprint = packageFingerprint(imported, work);
            SettingsData existing = findExistingTheme(context, imported, work, packageFingerprint);
            if (existing != null) {
                // A match copies no files and inserts no row; markThemeUsed may bump its
                // updatedAt.
                markThemeUsed(existing);
                return existing;
            }
            // config is a second copy, so the font paths and metadata written into it do not alter
            // work, which is still used below to find the wallpaper.
            JSONObject config = new JSONObject(work.toString());
            JSONObject font = config.optJSONObject("font");
            if (font != null && font.optInt("font_type", 0) == 2) {
                customFont = importFont(context, imported.fontFile, font.optString("custom_font_name", ""));
                // The package's font name and path are replaced by those of the local copy, and
                // the size and SHA-256 are recorded so fingerprints compare the font by hash
                // rather than by path.
                font.put("custom_font_name", customFont.getName());
                font.put("custom_font_path", customFont.getAbsolutePath());
                font.put("custom_font_ext", ThemePackageUtils.fileExtension(customFont.getName()));
                font.put("custom_font_size", customFont.length());
                font.put("custom_font_sha256", RestoreCheckpoint.fileSha256(customFont));
            }
            // The returned file is either the packed wallpaper or a downloaded cloud wallpaper;
            // the copy below always goes to this theme's own wallpaper.png.
            File wallpaperSource = resolveWallpaperSource(context, imported, work);
            copyFile(wallpaperSource, wallpaperFile);
            writeThumbnail(wallpaperSource, thumbFile, readCropRect(config), readBlurLevel(config));
            long now = System.currentTimeMillis();
            // The content fingerprint is taken from config after the font rewrite and before the
            // metadata block is added; buildFingerprintJson strips that block anyway.
            attachImportMetadata(config, manifest, packageFingerprint,
                    contentFingerprint(null, config, wallpaperSource), now);
            theme = new SettingsData();
            theme.id = id;
            theme.type = 1;
            theme.name = sanitizeThemeName(context, manifest.optString("display_name", ""));
            theme.description = sanitizeDescription(manifest.optString("description", ""));
            theme.launcherStyle = normalizeLauncherStyle(config.optInt("launcher_style", 0), 0);
            // A missing theme_color defaults to -1 before adjustment; the colour inside
            // settingsJson stays as imported.
            theme.themeColor = adjustThemeColor(config.optInt("theme_color", -1));
            theme.wallpaperPath = wallpaperPath;
            theme.thumbnailPath = thumbPath;
            theme.createdAt = now;
            theme.updatedAt = now;
            theme.lastAppliedAt = 0L;
            theme.usageCount = 0;
            theme.settingsJson = config.toString();
            LauncherDatabase.getInstance(false).getLauncherThemeDao().insert(theme);
            return theme;
        } catch (CodedException error) {
            // theme is still null when the failure came before the row object was built, so the
            // paths computed at the start are deleted directly; once theme exists,
            // deleteThemeFiles covers them.
            deleteThemeFiles(context, theme);
            if (theme == null) {
                deleteQuietly(wallpaperFile);
                deleteQuietly(thumbFile);
                deleteQuietly(new File(context.getFilesDir(), "launcher_studio/themes/" + id));
            }
            deleteQuietly(customFont);
            throw error;
        } catch (IOException | JSONException | RuntimeException error) {
            deleteThemeFiles(context, theme);
            if (theme == null) {
                deleteQuietly(wallpaperFile);
                deleteQuietly(thumbFile);
                deleteQuietly(new File(context.getFilesDir(), "launcher_studio/themes/" + id));
            }
            deleteQuietly(customFont);
            // IO, JSON and runtime errors are wrapped as CodedException code 4 with the cause, so
            // callers handle a single exception type.
            throw new CodedException("Cannot import theme.", error, 4);
        }
    }

    /**
     * Writes the font section through the transaction and returns false at the first failed write;
     * a missing section succeeds without writing. For absent keys, type, name and cloud name fall
     * back to the current values, while custom name, path, width and weight fall back to setting
     * defaults and italic to readFontItalic. The recent-font list is written last.
     */
    public static boolean applyFontConfig(ServiceContainer container, JSONObject payload, TypedHolder transaction) {
        JSONObject font = payload.optJSONObject("font");
        if (font == null) {
            return true;
        }
        FontSettings settings = container.getRequiredService(FontSettings.class);
        if (transaction.setTracked(settings::setFontType, settings.getFontType(true),
                font.optInt("font_type", settings.getFontType(true)), settings.fontTypeSetting.key)
                && transaction.setTracked(settings::setFontName, settings.getFontName(true),
                font.optString("font_name", settings.getFontName(true)), settings.fontNameSetting.key)
                && transaction.setTracked(settings::setCloudFontName, settings.getCloudFontName(true),
                font.optString("cloud_font_name", settings.getCloudFontName(true)), settings.cloudFontNameSetting.key)
                && TypedHolder.setValue(transaction, settings.customFontNameSetting,
                font.optString("custom_font_name", (String) settings.customFontNameSetting.getDefaultValue()))
                && TypedHolder.setValue(transaction, settings.customFontPathSetting,
                font.optString("custom_font_path", (String) settings.customFontPathSetting.getDefaultValue()))
                && TypedHolder.setValue(transaction, settings.fontWidthSetting,
                font.optInt("font_width", (Integer) settings.fontWidthSetting.getDefaultValue()))
                && TypedHolder.setValue(transaction, settings.fontWeightSetting,
                font.optInt("font_weight", (Integer) settings.fontWeightSetting.getDefaultValue()))
                && TypedHolder.setValue(transaction, settings.fontItalicSetting,
                (float) font.optDouble("font_italic", readFontItalic(settings)))) {
            // loadRecentFonts runs before recentFonts is read, and the old list is copied, so the
            // value handed to the transaction is a snapshot.
            settings.loadRecentFonts();
            ArrayList recentFonts = settings.recentFonts;
            return transaction.setTracked(settings::setRecentFonts, new ArrayList<>(recentFonts),
                    readCloudFontNames(font, settings), settings.recentFontsSetting.key);
        }
        return false;
    }

    /**
     * True only for the startup default theme, identified by its fixed id, when it has no
     * wallpaper path or its wallpaper file is gone. The row made by createWallpaperTheme has an
     * empty path, so it reports true. Any other theme, or null, gives false.
     */
    public static boolean isDefaultThemeMissing(Context context, SettingsData theme) {
        if (theme == null || !TextUtils.equals("dna.startup.default.v1", theme.id)) {
            return false;
        }
        if (TextUtils.isEmpty(theme.wallpaperPath)) {
            return true;
        }
        return !resolveThemeFile(context, theme.wallpaperPath).isFile();
    }

    /**
     * Writes the six gesture actions in order and stops at the first failed write. Each value
     * passes through normalizeGestureAction, so an unlisted code becomes 0. Absent keys use the
     * setting's default, not its current value.
     */
    public static boolean applyGestureConfig(ServiceContainer container, JSONObject payload, TypedHolder transaction) {
        JSONObject gesture = payload.optJSONObject("gesture");
        if (gesture == null) {
            return true;
        }
        GestureActionSettings settings = container.getRequiredService(GestureActionSettings.class);
        return TypedHolder.setValue(transaction, settings.longPressAction,
                normalizeGestureAction(gesture.optInt("long_press", (Integer) settings.longPressAction.getDefaultValue())))
                && TypedHolder.setValue(transaction, settings.doubleTapAction,
                normalizeGestureAction(gesture.optInt("double_tap", (Integer) settings.doubleTapAction.getDefaultValue())))
                && TypedHolder.setValue(transaction, settings.swipeDownAction,
                normalizeGestureAction(gesture.optInt("swipe_down", (Integer) settings.swipeDownAction.getDefaultValue())))
                && TypedHolder.setValue(transaction, settings.swipeUpAction,
                normalizeGestureAction(gesture.optInt("swipe_up", (Integer) settings.swipeUpAction.getDefaultValue())))
                && TypedHolder.setValue(transaction, settings.swipeRightAction,
                normalizeGestureAction(gesture.optInt("swipe_right", (Integer) settings.swipeRightAction.getDefaultValue())))
                && TypedHolder.setValue(transaction, settings.swipeLeftAction,
                normalizeGestureAction(gesture.optInt("swipe_left", (Integer) settings.swipeLeftAction.getDefaultValue())));
    }

    /**
     * Maps presets 0 to 3 to a cache file name and a download address, and passes both to
     * IntUtils.downloadWallpaper with the featured_themes folder. An unknown preset logs and
     * returns null.
     */
    public static File featuredWallpaperFile(Context context, int preset) throws IOException {
        String fileName;
        String url;
        if (preset == 1) {
            fileName = "featured_phone_classic_warm_gradient_blur";
            url = "https://wallpapers.theme-host.example/files/warm_gradient_blur.webp";
        } else if (preset == 2) {
            fileName = "featured_efficiency_minimal_misty_bamboo_forest";
            url = "https://wallpapers.theme-host.example/files/bear_forest_path.webp";
        } else if (preset == 3) {
            fileName = "featured_holo_southern_pinwheel_galaxy";
            url = "https://wallpapers.theme-host.example/files/southern_pinwheel_galaxy.webp";
        } else if (preset == 0) {
            fileName = "featured_android_classic_luminous_contour_streams";
            url = "https://wallpapers.theme-host.example/files/luminous_contour_streams.webp";
        } else {
            Logger3.error("Unknown featured preset wallpaper.");
            return null;
        }
        return IntUtils.downloadWallpaper(context, "featured_themes", fileName, url);
    }

    /**
     * Writes the classic, minimal and holo sections in that order, each only when present, and
     * returns false at the first failed write; with none present it succeeds without writing.
     * Values are bounded first: sizes, scale and duration must be positive, indicator style is 0
     * to 6, dock position 0 to 3, delays and spacing at least 0, separator style 1 or 2, and
     * rotation mode 0 or 1.
     */
    public static boolean applyStyleConfig(ServiceContainer container, JSONObject payload, TypedHolder transaction) {
        JSONObject classic = payload.optJSONObject("classic");
        if (classic != null) {
            ClassicSettings settings = container.getRequiredService(ClassicSettings.class);
            CachedResourceValue rows = (CachedResourceValue) ((TaggedHolder3) settings.gridSize.get()).secondary;
            CachedResourceValue columns = (CachedResourceValue) ((TaggedHolder3) settings.gridSize.get()).primary;
            CachedResourceValue dockColumns = (CachedResourceValue) ((TaggedHolder3) settings.dockColumnsSource.get()).primary;
            CachedResourceValue iconSize = settings.iconSize;
            CachedResourceValue ratio = settings.iconRatioLabel;
            // clampPositive replaces zero or negative values with the setting default, and raises
            // that default to at least 1. Example: page_rows -3 with a default of 5 writes 5.
            if (!TypedHolder.setValue(transaction, rows, clampPositive(classic.optInt("page_rows", (Integer) rows.getDefaultValue()), (Integer) rows.getDefaultValue()))
                    || !TypedHolder.setValue(transaction, columns, clampPositive(classic.optInt("page_columns", (Integer) columns.getDefaultValue()), (Integer) columns.getDefaultValue()))
                    || !TypedHolder.setValue(transaction, dockColumns, clampPositive(classic.optInt("dock_columns", (Integer) dockColumns.getDefaultValue()), (Integer) dockColumns.getDefaultValue()))
                    || !TypedHolder.setValue(transaction, iconSize, clampPositive(classic.optInt("icon_size", (Integer) iconSize.getDefaultValue()), (Integer) iconSize.getDefaultValue()))
                    || !TypedHolder.setValue(transaction, ratio, clampPositive(classic.optInt("label_icon_ratio", (Integer) ratio.getDefaultValue()), (Integer) ratio.getDefaultValue()))) {
                return false;
            }
            CachedResourceValue showLabels = settings.showLabels;
            if (!TypedHolder.setValue(transaction, showLabels, classic.optBoolean("show_labels", (Boolean) showLabels.getDefaultValue()))) {
                return false;
            }
            CachedResourceValue horizontal = settings.pagePaddingHorizontal;
            if (!TypedHolder.setValue(transaction, horizontal, (float) classic.optDouble("padding_horizontal", (Float) horizontal.getDefaultValue()))) {
                return false;
            }
            CachedResourceValue vertical = settings.pagePaddingVertical;
            if (!TypedHolder.setValue(transaction, vertical, (float) classic.optDouble("padding_vertical", (Float) vertical.getDefaultValue()))) {
                return false;
            }
            CachedResourceValue indicator = settings.indicatorStyle;
            int indicatorValue = classic.optInt("indicator_style", (Integer) indicator.getDefaultValue());
            // Out-of-range indicator styles become 0 rather than the default, the same rule that
            // classicJson and buildThemeJson apply when exporting.
            if (indicatorValue < 0 || indicatorValue > 6) {
                indicatorValue = 0;
            }
            if (!TypedHolder.setValue(transaction, indicator, indicatorValue)) {
                return false;
            }
            CachedResourceValue dockPosition = dockPositionSetting();
            int dockValue = classic.optInt("dock_position", (Integer) dockPositionSetting().getDefaultValue());
            if (dockValue < 0 || dockValue > 3) {
                dockValue = 0;
            }
            if (!TypedHolder.setValue(transaction, dockPosition, dockValue)) {
                return false;
            }
            Boolean enabledDefault = Boolean.TRUE;
            // The enabled flag has no settings field and is built here from its resource key. Its
            // JSON fallback is CacheStore.getWithFallback for that key, with TRUE passed as the
            // default.
            CachedResourceValue unlockEnabled = new CachedResourceValue(R.string.config_classic_first_launch_anim_enabled, enabledDefault);
            String unlockEnabledKey = DnaLauncherApp.instance.getResources()
                    .getString(R.string.config_classic_first_launch_anim_enabled);
            if (!TypedHolder.setValue(transaction, unlockEnabled,
                    classic.optBoolean("unlock_animation_enabled",
                            (Boolean) CacheStore.getInstance().getWithFallback(enabledDefault, unlockEnabledKey)))
                    || !TypedHolder.setValue(transaction, unlockScaleSetting(),
                    clampPositive(classic.optInt("unlock_animation_scale",
                            (Integer) unlockScaleSetting().getDefaultValue()),
                            (Integer) unlockScaleSetting().getDefaultValue()))
                    || !TypedHolder.setValue(transaction, unlockDelaySetting(),
                    Math.max(0, classic.optInt("unlock_animation_delay",
                            (Integer) unlockDelaySetting().getDefaultValue())))
                    || !TypedHolder.setValue(transaction, unlockDurationSetting(),
                    clampPositive(classic.optInt("unlock_animation_duration",
                            (Integer) unlockDurationSetting().getDefaultValue()),
                            (Integer) unlockDurationSetting().getDefaultValue()))) {
                return false;
            }
        }
        JSONObject minimal = payload.optJSONObject("minimal");
        if (minimal != null) {
            MinimalSettings settings = container.getRequiredService(MinimalSettings.class);
            // Any separator style other than 2 becomes 1, including a missing key whose default is
            // not 2.
            int separatorStyle = minimal.optInt("most_used_separator_style",
                    (Integer) settings.mostUsedSeparatorStyle.getDefaultValue()) == 2 ? 2 : 1;
            if (!TypedHolder.setValue(transaction, settings.autoHideSlider,
                    minimal.optBoolean("slider_auto_hide", (Boolean) settings.autoHideSlider.getDefaultValue()))
                    || !TypedHolder.setValue(transaction, settings.mediaBar,
                    minimal.optBoolean("mini_music_bar", (Boolean) settings.mediaBar.getDefaultValue()))
                    || !TypedHolder.setValue(transaction, settings.listStyle,
                    minimal.optInt("list_style", (Integer) settings.listStyle.getDefaultValue()))
                    || !TypedHolder.setValue(transaction, settings.topWidgetSpacing,
                    Math.max(0, minimal.optInt("top_widget_spacing", (Integer) settings.topWidgetSpacing.getDefaultValue())))
                    || !TypedHolder.setValue(transaction, settings.mostUsedApps,
                    minimal.optBoolean("most_used_apps", (Boolean) settings.mostUsedApps.getDefaultValue()))
                    || !TypedHolder.setValue(transaction, settings.mostUsedSeparatorStyle, separatorStyle)
                    || !TypedHolder.setValue(transaction, settings.mostUsedSeparatorTitle,
                    MinimalSettings.sanitizeLine(minimal.optString("most_used_separator_title",
                            (String) settings.mostUsedSeparatorTitle.getDefaultValue())))) {
                return false;
            }
        }
        JSONObject holo = payload.optJSONObject("holo");
        if (holo != null) {
            HoloSettings settings = container.getRequiredService(HoloSettings.class);
            // icon_size, label_size and edge_icon_ratio fall back to the fixed values 100, 100 and
            // 618, not to the settings' defaults; buildThemeJson and readHomeStyleConfig use the
            // same fallbacks.
            if (!TypedHolder.setValue(transaction, settings.autoSpin,
                    holo.optBoolean("auto_spin", (Boolean) settings.autoSpin.getDefaultValue()))
                    || !TypedHolder.setValue(transaction, settings.sensorMotion,
                    holo.optBoolean("sensor_motion", (Boolean) settings.sensorMotion.getDefaultValue()))
                    || !TypedHolder.setValue(transaction, settings.topWidgetVisible,
                    holo.optBoolean("top_widget_visible", (Boolean) settings.topWidgetVisible.getDefaultValue()))
                    || !TypedHolder.setValue(transaction, settings.dockVisible,
                    holo.optBoolean("dock_visible", (Boolean) settings.dockVisible.getDefaultValue()))
                    || !TypedHolder.setValue(transaction, settings.sensitivity,
                    HoloSettings.clampSensitivity(holo.optInt("sensitivity", (Integer) settings.sensitivity.getDefaultValue())))
                    || !TypedHolder.setValue(transaction, settings.inertiaDamping,
                    HoloSettings.clampInertiaDamping(holo.optInt("inertia_damping",
                            (Integer) settings.inertiaDamping.getDefaultValue())))
                    || !TypedHolder.setValue(transaction, settings.scale,
                    clampPositive(holo.optInt("scale", (Integer) settings.scale.getDefaultValue()),
                            (Integer) settings.scale.getDefaultValue()))
                    || !TypedHolder.setValue(transaction, settings.iconSize,
                    HoloSettings.clampIconSize(holo.optInt("icon_size", 100)))
                    || !TypedHolder.setValue(transaction, settings.labelSize,
                    HoloSettings.clampIconSize(holo.optInt("label_size", 100)))
                    || !TypedHolder.setValue(transaction, settings.edgeIconRatio,
                    HoloSettings.clampEdgeIconRatio(holo.optInt("edge_icon_ratio", 618)))
                    || !TypedHolder.setValue(transaction, settings.effect,
                    holo.optInt("effect", (Integer) settings.effect.getDefaultValue()))
                    || !TypedHolder.setValue(transaction, settings.displayMode,
                    HoloSettings.validateEffect(holo.optInt("display_mode", (Integer) settings.displayMode.getDefaultValue())))
                    || !TypedHolder.setValue(transaction, settings.iconRotationMode,
                    holo.optInt("icon_rotation_mode", (Integer) settings.iconRotationMode.getDefaultValue()) == 1 ? 1 : 0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The names pass through distinctFontNames first, so blanks and duplicates are dropped and
     * suggested cloud fonts are added.
     */
    public static JSONArray toJsonArray(List<String> values) {
        JSONArray array = new JSONArray();
        for (String value : distinctFontNames(values)) {
            array.put(value);
        }
        return array;
    }

    /**
     * Writes the icon section; a missing section succeeds without writing. The shape is resolved
     * first: "custom" is kept only if the section carries a non-empty custom shape list; otherwise
     * an unknown shape falls back to the current shape or squircle. Custom shapes and the selected
     * id are written only when the result is custom, so importing a built-in shape leaves the
     * user's custom shapes unchanged.
     */
    public static boolean applyIconConfig(ServiceContainer container, JSONObject payload, TypedHolder transaction) {
        JSONObject icon = payload.optJSONObject("icon");
        if (icon == null) {
            return true;
        }
        IconPackManager settings = container.getRequiredService(IconPackManager.class);
        String fallbackShape = settings.getIconShape(true);
        // An unknown current shape is replaced by squircle, so resolveIconShape always receives a
        // known fallback.
        if (!LauncherCompatUtils.isKnownShape(fallbackShape)) {
            fallbackShape = "squircle";
            LauncherCompatUtils.isKnownShape("squircle");
        }
        String customShapesJson = icon.optString("custom_icon_shapes_json", "");
        ArrayList<ShapeModel> customShapes = ShapeModel.listFromJson(customShapesJson);
        // The selected id must name one of the imported shapes; otherwise the first shape's id is
        // used, or "" for an empty list.
        String selectedId = resolveIconShapeId(
                icon.optString("selected_custom_icon_shape_id", ""), customShapes);
        String importedShape = resolveIconShape(
                icon.optString("icon_shape", fallbackShape), fallbackShape, customShapesJson);
        // The two custom-shape writes below are skipped, and count as success, when the resolved
        // shape is not custom.
        boolean importingCustomShape = "custom".equals(importedShape);
        return transaction.setTracked(settings::setAppliedIconPackPkg, settings.getAppliedIconPackPkg(true),
                icon.optString("icon_pack_pkg", settings.getAppliedIconPackPkg(true)), settings.appliedIconPackPkg.key)
                && transaction.setTracked(settings::setThemedIcon, settings.getThemedIcon(true),
                icon.optInt("dynamic_mode", settings.getThemedIcon(true)) == 1 ? 1 : 0, settings.themedIcon.key)
                && transaction.setTracked(settings::setAppliedIconThemeName, settings.getAppliedIconThemeName(),
                icon.optString("icon_theme_name", settings.getAppliedIconThemeName()), settings.appliedIconThemeName.key)
                && (!importingCustomShape || transaction.setTracked(settings::setCustomIconShapes,
                settings.getCustomIconShapes(), customShapes, settings.customIconShapesJson.key))
                && (!importingCustomShape || transaction.setTracked(settings::setSelectedCustomIconShapeId,
                settings.getSelectedCustomIconShapeId(), selectedId, settings.selectedCustomIconShapeId.key))
                && transaction.setTracked(settings::setIconShape, settings.getIconShape(true),
                importedShape, settings.iconShape.key)
                && transaction.setTracked(settings::setStyleLegacyIcons, settings.isStyleLegacyIcons(),
                icon.optBoolean("style_legacy_icons", settings.isStyleLegacyIcons()),
                settings.styleLegacyIcons.key);
    }

    /**
     * Moves selectedName to the front. Example: A, Roboto, B with Roboto becomes Roboto, A, B
     * before distinctFontNames runs on it again. An empty name returns the de-duplicated list
     * unchanged.
     */
    public static ArrayList<String> moveFirst(String selectedName, List<String> source) {
        ArrayList<String> values = distinctFontNames(source);
        if (TextUtils.isEmpty(selectedName)) {
            return values;
        }
        values.remove(selectedName);
        values.add(0, selectedName);
        return distinctFontNames(values);
    }

    /**
     * Applies a stored theme in a fixed order: colour and style, icons, fonts, wallpaper settings,
     * home style and gestures, then the wallpaper image, then the database record. All settings
     * writes go into one TypedHolder transaction; at the first failing step runAllSafely is called
     * on it and a failed AppController with that step's code is returned. On success the result
     * lists the keys in transaction.primary. A runtime error or out-of-memory also calls
     * runAllSafely and returns theme_apply_exception.
     */
    public static AppController applyTheme(Context context, SettingsData theme) {
        TypedHolder transaction = new TypedHolder(16);
        int requestId = applySequence.incrementAndGet();
        try {
            JSONObject payload = parseJsonOrEmpty(theme.settingsJson);
            ServiceContainer container = AppComponents.components.serviceContainer;
            int launcherStyle = -1;
            try {
                launcherStyle = container.getRequiredService(LauncherPreferences.class).getLauncherStyle();
            } catch (RuntimeException ignored) {
                // Keep -1 as the current style.
            }
            // An invalid stored style keeps the current style if it is 1 or 2, and otherwise
            // becomes 0. sameStyle decides below whether the wallpaper may be set on a delayed
            // task.
            int targetStyle = normalizeLauncherStyle(theme.launcherStyle, launcherStyle);
            boolean sameStyle = launcherStyle == targetStyle;
            if (!applyColorConfig(container, theme, payload, targetStyle, transaction)) {
                TypedHolder.runAllSafely(transaction);
                return failedResult("user_config_apply_failed");
            }
            if (!applyIconConfig(container, payload, transaction)) {
                TypedHolder.runAllSafely(transaction);
                return failedResult("icon_config_apply_failed");
            }
            if (!applyFontConfig(container, payload, transaction)) {
                TypedHolder.runAllSafely(transaction);
                return failedResult("font_config_apply_failed");
            }
            if (!applyWallpaperConfig(container, payload, transaction)) {
                TypedHolder.runAllSafely(transaction);
                return failedResult("wallpaper_config_apply_failed");
            }
            if (!applyStyleConfig(container, payload, transaction)) {
                TypedHolder.runAllSafely(transaction);
                return failedResult("home_style_config_apply_failed");
            }
            if (payload.optJSONObject("gesture") != null && !applyGestureConfig(container, payload, transaction)) {
                TypedHolder.runAllSafely(transaction);
                return failedResult("gesture_config_apply_failed");
            }
            // A theme with no wallpaper path counts as applied as it is; only themes with a path
            // go through the three cases below.
            boolean wallpaperApplied = TextUtils.isEmpty(theme.wallpaperPath);
            if (!TextUtils.isEmpty(theme.wallpaperPath)) {
                boolean wallpaperSet;
                // Case one: WallpaperUtils reports this theme's wallpaper as already in place, so
                // nothing is set. Case two: the style is unchanged and the file exists, so setting
                // is delegated to DeferredTask2 after 120 ms; it counts as set, but
                // wallpaperApplied stays false. Case three: otherwise the wallpaper is set now,
                // synchronously, and its result decides success.
                if (WallpaperUtils.isAppliedWallpaperValid(context, theme)) {
                    wallpaperApplied = true;
                    wallpaperSet = true;
                } else if (sameStyle && resolveThemeFile(context, theme.wallpaperPath).isFile()) {
                    Rect crop = readCropRect(payload);
                    int blurLevel = readBlurLevel(payload);
                    Context appContext = context.getApplicationContext();
                    // The application context is passed because the task runs after this method
                    // has returned.
                    ThreadUtils.postDelayedScheduled(new DeferredTask2(requestId, appContext, theme,
                            crop, blurLevel), 120L);
                    wallpaperSet = true;
                } else {
                    String wallpaperPath = theme.wallpaperPath;
                    Rect crop = readCropRect(payload);
                    int blurLevel = readBlurLevel(payload);
                    wallpaperSet = !TextUtils.isEmpty(wallpaperPath)
                            && setWallpaperFile(context, resolveThemeFile(context, wallpaperPath), crop, blurLevel);
                    wallpaperApplied = wallpaperSet;
                }
                if (!wallpaperSet) {
                    TypedHolder.runAllSafely(transaction);
                    return failedResult("wallpaper_apply_failed");
                }
            }
            long now = System.currentTimeMillis();
            // A runtime error while recording the apply is ignored, so the settings already
            // written stay in effect and the result is still success.
            try {
                // Records now as the apply time, together with now minus 600000 ms, ten minutes
                // earlier, as the third argument.
                LauncherDatabase.getInstance(false).getLauncherThemeDao().updateLastApplied(theme.id, now, now - 600000L);
                // Only a wallpaper set during this call is committed as the applied source; a
                // deferred or absent wallpaper clears the recorded applied state instead. A failed
                // commit fails the whole apply.
                if (wallpaperApplied && !TextUtils.isEmpty(theme.wallpaperPath)) {
                    if (!WallpaperUtils.commitAppliedWallpaper(context, theme)) {
                        TypedHolder.runAllSafely(transaction);
                        return failedResult("wallpaper_source_record_failed");
                    }
                } else {
                    WallpaperUtils.clearAppliedState(theme);
                }
            } catch (RuntimeException ignored) {
                // The applied settings are kept.
            }
            // The changed keys are copied into a new set and wrapped as unmodifiable, so the
            // result does not share the transaction's own set.
            LinkedHashSet changedKeys = (LinkedHashSet) transaction.primary;
            return new AppController(true, Collections.unmodifiableSet(new LinkedHashSet<>(changedKeys)), "");
        } catch (RuntimeException | OutOfMemoryError applyError) {
            TypedHolder.runAllSafely(transaction);
            return failedResult("theme_apply_exception");
        }
    }

    /**
     * Moves source onto target, deleting an existing target first. It tries renameTo, and if that
     * fails, for example across file systems, copies and then deletes the source. If the source
     * cannot be deleted after copying, the copy is removed and false returned, so the file does
     * not end up in two places. An uncreatable directory or an undeletable old target also gives
     * false.
     */
    public static boolean moveFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Logger3.error("Cannot create target directory.");
            return false;
        }
        if (target.exists() && !target.delete()) {
            return false;
        }
        if (!source.renameTo(target)) {
            copyFile(source, target);
            if (!source.delete()) {
                deleteQuietly(target);
                return false;
            }
        }
        return true;
    }

    /** A temporary file beside target, so that moving it onto target stays in one directory. */
    public static File tempSiblingFile(File target) {
        // Unlike nextTempFile, the name is fixed as <name>.tmp with no random part.
        return new File(target.getParentFile(), target.getName() + ".tmp");
    }

    /**
     * Writes launcher style, theme colour and colour source in that order and stops at the first
     * failure. The colour comes from the JSON, else the row's themeColor; the source defaults to
     * "wallpaper" and is normalised. The old colour and source are read first and passed to
     * setTracked with the new values.
     */
    public static boolean applyColorConfig(ServiceContainer container, SettingsData theme,
                                           JSONObject payload, int launcherStyle, TypedHolder transaction) {
        LauncherPreferences preferences = container.getRequiredService(LauncherPreferences.class);
        String oldSource = preferences.getThemeColorSource();
        int themeColor = payload.optInt("theme_color", theme.themeColor);
        String source = ThemeColors.normalizeSource(payload.optString("theme_color_source", "wallpaper"));
        return TypedHolder.setValue(transaction, preferences.launcherStyleSetting, launcherStyle)
                && transaction.setTracked(preferences::setThemeColor, LauncherPreferences.getThemeColor(), themeColor, "theme_color")
                && transaction.setTracked(preferences::setThemeColorSource, oldSource, source, "theme_color_source");
    }

    /**
     * Keeps only the listed action codes and turns every other value into 0, so an imported theme
     * cannot store an action this switch does not list.
     */
    public static int normalizeGestureAction(int value) {
        switch (value) {
            case 0:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 1000:
            case 1001:
            case 1002:
            case 1003:
            case 10000:
            case 10001:
            case 10002:
                return value;
            default:
                return 0;
        }
    }

    /**
     * Writes the scroll, zoom and zoom-target settings from the wallpaper section; crop and blur
     * in that section are not settings and are only used when the image is set. zoom_amount is
     * clamped to 0 to 100. A missing section succeeds without writing.
     */
    public static boolean applyWallpaperConfig(ServiceContainer container, JSONObject payload,
                                               TypedHolder transaction) {
        JSONObject wallpaper = payload.optJSONObject("wallpaper");
        if (wallpaper == null) {
            return true;
        }
        WallpaperSettings settings = container.getRequiredService(WallpaperSettings.class);
        CachedResourceValue drawer = settings.zoomAppDrawer;
        CachedResourceValue folder = settings.zoomFolder;
        CachedResourceValue app = settings.zoomAppAnimation;
        boolean importedDrawer = wallpaper.optBoolean("zoom_app_drawer", (Boolean) drawer.getDefaultValue());
        boolean importedFolder = wallpaper.optBoolean("zoom_folder", (Boolean) folder.getDefaultValue());
        boolean importedApp = wallpaper.optBoolean("zoom_app_animation", (Boolean) app.getDefaultValue());
        // When IconLabelUtils.anyOf reports none of the three zoom targets as on, the app-drawer
        // target is turned on, the same rule wallpaperJson applies when exporting.
        if (!IconLabelUtils.anyOf(importedDrawer, importedFolder, importedApp)) {
            importedDrawer = true;
        }
        return TypedHolder.setValue(transaction, settings.scrollable,
                wallpaper.optBoolean("scrollable", (Boolean) settings.scrollable.getDefaultValue()))
                && TypedHolder.setValue(transaction, settings.zoom,
                wallpaper.optBoolean("zoom", (Boolean) settings.zoom.getDefaultValue()))
                && TypedHolder.setValue(transaction, settings.zoomAmount, Math.max(0, Math.min(100,
                wallpaper.optInt("zoom_amount", (Integer) settings.zoomAmount.getDefaultValue()))))
                && TypedHolder.setValue(transaction, settings.zoomAppDrawer, importedDrawer)
                && TypedHolder.setValue(transaction, folder, importedFolder)
                && TypedHolder.setValue(transaction, app, importedApp);
    }

    /**
     * Accepts styles 0, 1 and 2. For anything else it keeps current when current is 1 or 2, and
     * otherwise returns 0. Example: requested 7 with current 2 gives 2; requested 7 with current
     * -1 gives 0.
     */
    public static int normalizeLauncherStyle(int requested, int current) {
        if (requested != 0 && requested != 1 && requested != 2) {
            return current == 1 || current == 2 ? current : 0;
        }
        return requested;
    }

    /**
     * Sets file as the system wallpaper and returns true on success, or false on any failure
     * instead of throwing. Without blur it streams the file directly, and falls back to decoding
     * it if that throws; with blur it always decodes and blurs first. The boolean passed with a
     * crop is WallpaperManager's allowBackup argument.
     */
    public static boolean setWallpaperFile(Context context, File file, Rect crop, int blurProgress) {
        if (!file.isFile()) {
            return false;
        }
        int blur = ImageUtils.clampPercent(blurProgress);
        // Zero blur avoids decoding altogether when the stream path works, so the file is set at
        // full quality.
        if (blur <= 0) {
            try (FileInputStream input = new FileInputStream(file)) {
                Rect safeCrop = null;
                if (crop != null) {
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
                    if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                        // The crop stays in original-image pixels here, because the stream holds
                        // the full-resolution file; only clamping to the real size is needed.
                        safeCrop = clampRect(crop, bounds.outWidth, bounds.outHeight);
                    }
                }
                if (safeCrop == null) {
                    WallpaperManager.getInstance(context).setStream(input);
                } else {
                    WallpaperManager.getInstance(context).setStream(input, safeCrop, true);
                }
                return true;
            } catch (IOException | RuntimeException | OutOfMemoryError ignored) {
                // Fall back to decoding the file into a bitmap.
            }
            // Fallback after the stream path threw: decode, scale the crop into the decoded size,
            // clamp it, and set the bitmap.
            Bitmap cleanSource = null;
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
                if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                    return false;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // 4096 caps each decoded side; e.g. a 6000 by 8000 file decodes at sample 2 as
                // 3000 by 4000, and the crop is scaled by 0.5.
                options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, 4096);
                cleanSource = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                if (cleanSource == null || cleanSource.isRecycled()) {
                    return false;
                }
                Rect boundedCrop = clampRect(scaleRect(bounds.outWidth, bounds.outHeight,
                        cleanSource.getWidth(), cleanSource.getHeight(), crop),
                        cleanSource.getWidth(), cleanSource.getHeight());
                WallpaperManager wallpaper = WallpaperManager.getInstance(context);
                if (boundedCrop == null) {
                    wallpaper.setBitmap(cleanSource);
                } else {
                    wallpaper.setBitmap(cleanSource, boundedCrop, true);
                }
                return true;
            } catch (IOException | RuntimeException | OutOfMemoryError ignored) {
                return false;
            } finally {
                if (cleanSource != null && !cleanSource.isRecycled()) {
                    cleanSource.recycle();
                }
            }
        }
        Bitmap source = null;
        Bitmap blurred = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return false;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, 4096);
            source = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (source == null || source.isRecycled()) {
                return false;
            }
            // The crop is scaled to the sampled source before blurring and clamped to the blurred
            // size, which equals the source size because blurBitmap restores it.
            Rect scaledCrop = scaleRect(bounds.outWidth, bounds.outHeight,
                    source.getWidth(), source.getHeight(), crop);
            // blur is above 0 on this path, so blurBitmap returns a new bitmap rather than source.
            blurred = blurBitmap(source, blur);
            Rect blurredCrop = clampRect(scaledCrop, blurred.getWidth(), blurred.getHeight());
            WallpaperManager wallpaper = WallpaperManager.getInstance(context);
            if (blurredCrop == null) {
                wallpaper.setBitmap(blurred);
            } else {
                wallpaper.setBitmap(blurred, blurredCrop, true);
            }
            return true;
        } catch (IOException | RuntimeException | OutOfMemoryError ignored) {
            return false;
        } finally {
            // The identity check keeps a bitmap from being recycled twice if blurBitmap ever
            // returns its input.
            if (blurred != null && blurred != source && !blurred.isRecycled()) {
                blurred.recycle();
            }
            if (source != null && !source.isRecycled()) {
                source.recycle();
            }
        }
    }

    /**
     * Doubles until both sides, divided with integer division, are at most targetMax. Example:
     * 5000 by 3000 with target 4096 gives 2 (2500 by 1500); 720 by 720 with target 720 gives 1.
     */
    public static int sampleSize(int width, int height, int targetMax) {
        int sampleSize = 1;
        while (width / sampleSize > targetMax || height / sampleSize > targetMax) {
            sampleSize *= 2;
        }
        return Math.max(1, sampleSize);
    }

    /**
     * Returns up to five distinct non-empty names, topped up with the suggested cloud fonts.
     */
    public static ArrayList<String> distinctFontNames(List<String> values) {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        if (values != null) {
            for (String value : values) {
                if (!TextUtils.isEmpty(value)) {
                    names.add(value);
                }
                // Blank names are skipped, and duplicates collapse because the set keeps the first
                // occurrence, so the caller's order is preserved.
                if (names.size() >= 5) {
                    break;
                }
            }
        }
        // Names from the cloud_font_suggestion_arr resource are added after the given ones,
        // skipping names already present, until the size check stops the loop.
        for (String value : DnaLauncherApp.instance.getResources()
                .getStringArray(R.array.cloud_font_suggestion_arr)) {
            if (!TextUtils.isEmpty(value)) {
                names.add(value);
            }
            if (names.size() >= 5) {
                break;
            }
        }
        return new ArrayList<>(names);
    }

    /**
     * Converts a stored setting value to Float: any Number directly, a non-empty numeric string by
     * parsing, and anything else (null, booleans, "abc") to null.
     */
    public static Float toFloat(Object value) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            try {
                return Float.parseFloat((String) value);
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns requestedId when a non-null shape has that id, otherwise the first shape's id. An
     * empty list, or a null first element, gives "".
     */
    public static String resolveIconShapeId(String requestedId, ArrayList<ShapeModel> shapes) {
        if (!shapes.isEmpty()) {
            if (requestedId != null && !requestedId.isEmpty()) {
                for (ShapeModel s : shapes) {
                    if (s != null && Objects.equals(s.id, requestedId)) return requestedId;
                }
            }
            ShapeModel first = shapes.get(0);
            if (first != null) {
                return first.id;
            }
        }
        return "";
    }

    /**
     * Exports the current classic settings under the same key names applyStyleConfig reads, so an
     * exported section can be applied back. Only the indicator style is range-checked here; the
     * other values are written as stored.
     */
    public static JSONObject classicJson(ClassicSettings settings) throws JSONException {
        JSONObject classic = new JSONObject();
        classic.put("page_rows", readSetting((CachedResourceValue) ((TaggedHolder3) settings.gridSize.get()).secondary));
        classic.put("page_columns", readSetting((CachedResourceValue) ((TaggedHolder3) settings.gridSize.get()).primary));
        classic.put("dock_columns", readSetting((CachedResourceValue) ((TaggedHolder3) settings.dockColumnsSource.get()).primary));
        classic.put("icon_size", readSetting(settings.iconSize));
        classic.put("label_icon_ratio", readSetting(settings.iconRatioLabel));
        classic.put("show_labels", readSetting(settings.showLabels));
        classic.put("padding_horizontal", readSetting(settings.pagePaddingHorizontal));
        classic.put("padding_vertical", readSetting(settings.pagePaddingVertical));
        int indicator = (Integer) readSetting(settings.indicatorStyle);
        if (indicator < 0 || indicator > 6) {
            indicator = 0;
        }
        classic.put("indicator_style", indicator);
        classic.put("dock_position", readSetting(dockPositionSetting()));
        // The enabled flag has no settings field; its value is read from CacheStore under the
        // resource key, with Boolean.TRUE passed as the fallback.
        Object defaultEnabled = Boolean.TRUE;
        String key = DnaLauncherApp.instance.getResources()
                .getString(R.string.config_classic_first_launch_anim_enabled);
        try {
            defaultEnabled = CacheStore.getInstance().getWithFallback(defaultEnabled, key);
        } catch (RuntimeException ignored) {
            defaultEnabled = CacheStore.getInstance().getWithFallback(defaultEnabled, key);
        }
        classic.put("unlock_animation_enabled", defaultEnabled);
        classic.put("unlock_animation_scale", readSetting(unlockScaleSetting()));
        classic.put("unlock_animation_delay", readSetting(unlockDelaySetting()));
        classic.put("unlock_animation_duration", readSetting(unlockDurationSetting()));
        return classic;
    }

    /**
     * Order of preference: "custom" when customJson parses to at least one shape, then
     * importedShape if LauncherCompatUtils knows it, then fallbackShape, then "squircle". A
     * "custom" request with no shapes falls through to the later checks.
     */
    public static String resolveIconShape(String importedShape, String fallbackShape, String customJson) {
        if ("custom".equals(importedShape)
                && !ShapeModel.listFromJson(customJson).isEmpty()) {
            return "custom";
        }
        if (LauncherCompatUtils.isKnownShape(importedShape)) return importedShape;
        if (LauncherCompatUtils.isKnownShape(fallbackShape)) return fallbackShape;
        return "squircle";
    }

    /**
     * Builds theme JSON from importedThemeJson when given (unparsable text becomes an empty
     * object) and fills in from the current settings. Version, colour, colour source, style and
     * the whole wallpaper section are always overwritten. Existing icon, font, minimal and gesture
     * sections are kept, and classic gets a missing indicator_style filled in. holo keeps its
     * values but has its sizes, damping and edge ratio clamped again.
     */
    public static String buildThemeJson(int launcherStyle, int themeColor, Rect visibleRect,
                                        int blurProgress, CloudWallpaper cloudWallpaper,
                                        String importedThemeJson, String themeColorSource) throws JSONException {
        AppComponents2 holder = AppComponents.components;
        IconPackManager icon = holder.serviceContainer.getRequiredService(IconPackManager.class);
        FontSettings font = holder.serviceContainer.getRequiredService(FontSettings.class);
        WallpaperSettings wallpaper = holder.serviceContainer.getRequiredService(WallpaperSettings.class);
        MinimalSettings minimal = holder.serviceContainer.getRequiredService(MinimalSettings.class);
        HoloSettings holo = holder.serviceContainer.getRequiredService(HoloSettings.class);
        ClassicSettings classic = holder.serviceContainer.getRequiredService(ClassicSettings.class);
        GestureActionSettings gesture = holder.serviceContainer.getRequiredService(GestureActionSettings.class);
        JSONObject payload;
        if (TextUtils.isEmpty(importedThemeJson)) {
            payload = new JSONObject();
        } else {
            payload = parseJsonOrEmpty(importedThemeJson);
        }
        payload.put("version", 1);
        payload.put("theme_color", themeColor);
        payload.put("theme_color_source", themeColorSource);
        payload.put("launcher_style", launcherStyle);
        // Sections are only generated when absent, so an imported theme's icon settings are not
        // replaced by the current ones.
        if (payload.optJSONObject("icon") == null) {
            payload.put("icon", iconJson(icon));
        }
        if (payload.optJSONObject("font") == null) {
            payload.put("font", fontJson(font));
        }
        // The wallpaper section is always rebuilt, because crop, blur and cloud source come from
        // the arguments rather than from the imported JSON.
        payload.put("wallpaper", wallpaperJson(wallpaper, visibleRect, blurProgress, cloudWallpaper));
        JSONObject classicConfig = payload.optJSONObject("classic");
        if (classicConfig == null) {
            payload.put("classic", classicJson(classic));
        } else if (!classicConfig.has("indicator_style")) {
            int indicator = (Integer) readSetting(classic.indicatorStyle);
            if (indicator < 0 || indicator > 6) {
                indicator = 0;
            }
            classicConfig.put("indicator_style", indicator);
        }
        if (payload.optJSONObject("minimal") == null) {
            payload.put("minimal", minimalJson(minimal));
        }
        JSONObject holoConfig = payload.optJSONObject("holo");
        if (holoConfig == null) {
            payload.put("holo", holoJson(holo));
        } else {
            // Imported holo values are clamped again here, so stored JSON stays within the ranges
            // applyStyleConfig would write.
            holoConfig.put("icon_size", HoloSettings.clampIconSize(holoConfig.optInt("icon_size", 100)));
            holoConfig.put("label_size", HoloSettings.clampIconSize(holoConfig.optInt("label_size", 100)));
            holoConfig.put("inertia_damping", HoloSettings.clampInertiaDamping(
                    holoConfig.optInt("inertia_damping", 15)));
            holoConfig.put("edge_icon_ratio", HoloSettings.clampEdgeIconRatio(
                    holoConfig.optInt("edge_icon_ratio", 618)));
        }
        if (payload.optJSONObject("gesture") == null) {
            payload.put("gesture", gestureJson(gesture));
        }
        // workspace is always removed, so a theme built here never carries one.
        payload.remove("workspace");
        return payload.toString();
    }

    /**
     * Returns a copy of source reduced to the data that identifies a theme's content. The import
     * metadata and workspace are removed, and custom-font fields are reduced to at most a
     * lower-case SHA-256. Names, paths, extension and size are blanked or removed, so the same
     * font stored under different paths fingerprints alike.
     */
    public static JSONObject buildFingerprintJson(Context context, JSONObject source)
            throws JSONException, CodedException {
        JSONObject copy = new JSONObject(source.toString());
        copy.remove("_dna_import");
        copy.remove("workspace");
        JSONObject font = copy.optJSONObject("font");
        if (font != null) {
            // For a type-2 font the stored hash is used when present. Otherwise, with a context,
            // the font file is hashed, with a relative path resolved against the files directory;
            // without a context the hash is simply dropped.
            if (font.optInt("font_type", 0) == 2) {
                String fontSha = font.optString("custom_font_sha256", "");
                if (TextUtils.isEmpty(fontSha) && context != null) {
                    String path = font.optString("custom_font_path", "");
                    File fontFile = new File(path == null ? "" : path);
                    if (!fontFile.isAbsolute()) {
                        fontFile = new File(context.getFilesDir(), path == null ? "" : path);
                    }
                    // hashFile throws CodedException for a missing file, which fails the whole
                    // fingerprint; findExistingTheme then treats that row as no match.
                    fontSha = hashFile(fontFile);
                }
                font.put("custom_font_name", "");
                font.put("custom_font_path", "");
                font.remove("custom_font_ext");
                font.remove("custom_font_size");
                if (TextUtils.isEmpty(fontSha)) {
                    font.remove("custom_font_sha256");
                } else {
                    font.put("custom_font_sha256", fontSha.toLowerCase(Locale.US));
                }
            } else {
                clearCustomFont(font);
            }
        }
        return copy;
    }

    /**
     * Builds the settings JSON for a featured preset from the current settings, then overrides
     * them per preset. In every case the icon pack and icon theme are cleared and custom shapes
     * dropped. Preset 0 uses squircle, dynamic icons and indicator 1; preset 1 uses rounded_square
     * with legacy styling and Roboto; preset 2 uses Josefin Sans. No crop, blur or cloud wallpaper
     * is recorded, and the colour source is always "wallpaper".
     */
    public static String buildSystemThemeJson(int launcherStyle, int themeColor, int preset) throws JSONException {
        AppComponents2 holder = AppComponents.components;
        IconPackManager icon = holder.serviceContainer.getRequiredService(IconPackManager.class);
        FontSettings font = holder.serviceContainer.getRequiredService(FontSettings.class);
        WallpaperSettings wallpaper = holder.serviceContainer.getRequiredService(WallpaperSettings.class);
        MinimalSettings minimal = holder.serviceContainer.getRequiredService(MinimalSettings.class);
        HoloSettings holo = holder.serviceContainer.getRequiredService(HoloSettings.class);
        ClassicSettings classic = holder.serviceContainer.getRequiredService(ClassicSettings.class);
        GestureActionSettings gesture = holder.serviceContainer.getRequiredService(GestureActionSettings.class);
        JSONObject payload = new JSONObject();
        payload.put("version", 1);
        payload.put("theme_color", themeColor);
        payload.put("theme_color_source", "wallpaper");
        payload.put("launcher_style", launcherStyle);
        String systemThemeId = preset == 0
                ? "dna.featured.android_classic.v1"
                : preset == 1
                ? "dna.featured.phone_classic.v1"
                : preset == 2
                ? "dna.featured.efficiency_minimal.v1"
                : preset == 3 ? "dna.featured.holo.v1" : "";
        payload.put("system_theme_id", systemThemeId);
        payload.put("featured_preset", preset);
        // Custom shapes are removed because the featured preset must not depend on the user's own
        // shapes; a current custom shape becomes squircle.
        JSONObject iconConfig = iconJson(icon);
        iconConfig.remove("custom_icon_shapes_json");
        iconConfig.remove("selected_custom_icon_shape_id");
        if ("custom".equals(iconConfig.optString("icon_shape", ""))) {
            iconConfig.put("icon_shape", "squircle");
        }
        iconConfig.put("icon_pack_pkg", "");
        iconConfig.put("icon_theme_name", "");
        // Only preset 0 turns dynamic icons on; every other preset writes 0.
        iconConfig.put("dynamic_mode", preset == 0 ? 1 : 0);
        if (preset == 0) {
            iconConfig.put("icon_shape", "squircle");
        } else if (preset == 1) {
            iconConfig.put("icon_shape", "rounded_square");
            iconConfig.put("style_legacy_icons", true);
        }
        payload.put("icon", iconConfig);

        JSONObject fontConfig = fontJson(font);
        if (preset == 1) {
            applySystemFont(fontConfig, font, "Roboto");
        } else if (preset == 2) {
            applySystemFont(fontConfig, font, "Josefin Sans");
        } else {
            // Presets other than 1 and 2 use font type 0 named "Default" and keep the rest of the
            // current font settings.
            fontConfig.put("font_type", 0);
            fontConfig.put("font_name", "Default");
        }
        payload.put("font", fontConfig);
        payload.put("wallpaper", wallpaperJson(wallpaper, null, 0, CloudWallpaper.empty()));
        JSONObject classicConfig = classicJson(classic);
        classicConfig.put("indicator_style", preset == 0 ? 1 : 0);
        payload.put("classic", classicConfig);
        payload.put("minimal", minimalJson(minimal));
        payload.put("holo", holoJson(holo));
        JSONObject gestureConfig = gestureJson(gesture);
        if (preset == 0) {
            // Preset 0 sets swipe down 1000 and swipe up 1003 and clears left and right. Preset 1
            // sets swipe down 1000, clears swipe up, and sets right 1001 and left 1002. Other
            // presets keep the current gestures.
            boolean changed = putIfChanged(gestureConfig, "swipe_down", 1000);
            changed |= putIfChanged(gestureConfig, "swipe_up", 1003);
            putIfChanged(gestureConfig, "swipe_right", 0);
            putIfChanged(gestureConfig, "swipe_left", 0);
        } else if (preset == 1) {
            boolean changed = putIfChanged(gestureConfig, "swipe_down", 1000);
            changed |= putIfChanged(gestureConfig, "swipe_up", 0);
            putIfChanged(gestureConfig, "swipe_right", 1001);
            putIfChanged(gestureConfig, "swipe_left", 1002);
        }
        payload.put("gesture", gestureConfig);
        return payload.toString();
    }

    /**
     * Never returns null: null, empty or malformed input all give a new empty object, so callers
     * can use the opt lookups without checks.
     */
    public static JSONObject parseJsonOrEmpty(String payload) {
        if (payload == null || payload.length() == 0) {
            return new JSONObject();
        }
        try {
            return new JSONObject(payload);
        } catch (JSONException ignored) {
            return new JSONObject();
        }
    }

    /**
     * Exports the current font settings, writing null strings as "". Italic is read through
     * readFontItalic, so a broken stored value still yields a number, and the recent-font list
     * passes through distinctFontNames again inside toJsonArray.
     */
    public static JSONObject fontJson(FontSettings settings) throws JSONException {
        JSONObject font = new JSONObject();
        font.put("font_type", settings.getFontType(true));
        String fontName = settings.getFontName(true);
        font.put("font_name", fontName == null ? "" : fontName);
        String cloudName = settings.getCloudFontName(true);
        font.put("cloud_font_name", cloudName == null ? "" : cloudName);
        String customName = (String) readSetting(settings.customFontNameSetting);
        font.put("custom_font_name", customName == null ? "" : customName);
        String customPath = (String) readSetting(settings.customFontPathSetting);
        font.put("custom_font_path", customPath == null ? "" : customPath);
        font.put("font_width", readSetting(settings.fontWidthSetting));
        font.put("font_weight", readSetting(settings.fontWeightSetting));
        font.put("font_italic", (double) readFontItalic(settings));
        settings.loadRecentFonts();
        font.put("loaded_cloud_font_names", toJsonArray(distinctFontNames(settings.recentFonts)));
        return font;
    }

    /**
     * Returns requested when it is at least 1, else fallback raised to at least 1. Example: (0, 4)
     * gives 4, (-2, 0) gives 1, and (6, 4) gives 6.
     */
    public static int clampPositive(int requested, int fallback) {
        return requested > 0 ? requested : Math.max(1, fallback);
    }

    /**
     * Exports the six gesture actions exactly as stored; applyGestureConfig normalises them when
     * they are read back.
     */
    public static JSONObject gestureJson(GestureActionSettings settings) throws JSONException {
        JSONObject gesture = new JSONObject();
        gesture.put("long_press", readSetting(settings.longPressAction));
        gesture.put("double_tap", readSetting(settings.doubleTapAction));
        gesture.put("swipe_down", readSetting(settings.swipeDownAction));
        gesture.put("swipe_up", readSetting(settings.swipeUpAction));
        gesture.put("swipe_right", readSetting(settings.swipeRightAction));
        gesture.put("swipe_left", readSetting(settings.swipeLeftAction));
        return gesture;
    }

    /**
     * Prepares a font section for export into a package. A section that is not font_type 2,
     * including null, has its custom-font fields cleared and yields a MultiTypeHelper with no
     * file. For type 2 the stored path must resolve to an existing file inside the files
     * directory, with an accepted extension and a size from 1 byte to 8 MiB. The section is then
     * rewritten to point at the font's place inside the package.
     */
    public static MultiTypeHelper prepareCustomFont(Context context, JSONObject font)
            throws JSONException, CodedException {
        if (font == null || font.optInt("font_type", 0) != 2) {
            clearCustomFont(font);
            return new MultiTypeHelper(21, null, null);
        }
        String path = font.optString("custom_font_path", "");
        if (TextUtils.isEmpty(path)) {
            DebugLog.fail(2, "Missing custom font path.");
            return null;
        }
        File source = new File(path);
        if (!source.isAbsolute()) {
            source = new File(context.getFilesDir(), path);
        }
        String ext = ThemePackageUtils.fileExtension(source.getName());
        boolean inside = false;
        if (source.isFile()) {
            // The font must stay inside the app's files directory.
            try {
                String root = context.getFilesDir().getCanonicalPath();
                String canonical = source.getCanonicalPath();
                // Canonical paths resolve ".." segments and symbolic links, so a path like
                // files/../other fails the check. Comparing against root plus the separator stops
                // a sibling such as files2 from passing the prefix test.
                inside = canonical.equals(root) || canonical.startsWith(root + File.separator);
            } catch (IOException | RuntimeException ignored) {
                inside = false;
            }
        }
        if (!inside || !ThemeUtils2.isFontFileExtension(ext) || source.length() <= 0
                || source.length() > 8 * 1024 * 1024) {
            DebugLog.fail(2, "Invalid custom font.");
            return null;
        }
        // The package path is fixed, so every exported custom font is stored as custom_font plus
        // its extension, whatever its local name.
        String packagePath = "assets/fonts/custom_font" + ext;
        font.put("custom_font_name", ThemeUtils2.sanitizeFileName(font.optString("custom_font_name", source.getName())));
        font.put("custom_font_path", packagePath);
        font.put("custom_font_ext", ext);
        font.put("custom_font_size", source.length());
        font.put("custom_font_sha256", RestoreCheckpoint.fileSha256(source));
        return new MultiTypeHelper(21, source, packagePath);
    }

    /**
     * Exports the holo settings; sensitivity, inertia damping, icon and label sizes and edge ratio
     * are clamped with the HoloSettings helpers, and the other values are written as stored.
     */
    public static JSONObject holoJson(HoloSettings settings) throws JSONException {
        JSONObject holo = new JSONObject();
        holo.put("auto_spin", readSetting(settings.autoSpin));
        holo.put("sensor_motion", readSetting(settings.sensorMotion));
        holo.put("top_widget_visible", readSetting(settings.topWidgetVisible));
        holo.put("dock_visible", readSetting(settings.dockVisible));
        holo.put("sensitivity", HoloSettings.clampSensitivity((Integer) readSetting(settings.sensitivity)));
        holo.put("inertia_damping", HoloSettings.clampInertiaDamping((Integer) readSetting(settings.inertiaDamping)));
        holo.put("scale", readSetting(settings.scale));
        holo.put("icon_size", HoloSettings.clampIconSize((Integer) readSetting(settings.iconSize)));
        holo.put("label_size", HoloSettings.clampIconSize((Integer) readSetting(settings.labelSize)));
        holo.put("edge_icon_ratio", HoloSettings.clampEdgeIconRatio((Integer) readSetting(settings.edgeIconRatio)));
        holo.put("effect", readSetting(settings.effect));
        holo.put("display_mode", readSetting(settings.displayMode));
        holo.put("icon_rotation_mode", readSetting(settings.iconRotationMode));
        return holo;
    }

    /**
     * Bumps updatedAt and saves the row unless the theme is the current one. Current means the
     * applied id from WallpaperUtils when one is set, and otherwise the row with the latest
     * lastAppliedAt, with ties going to the later updatedAt. If no row was ever applied, the given
     * theme is always updated.
     */
    public static void markThemeUsed(SettingsData theme) {
        String applied = WallpaperUtils.getAppliedThemeId();
        boolean changed;
        if (!TextUtils.isEmpty(applied)) {
            changed = TextUtils.equals(theme.id, applied);
        } else {
            SettingsData latest = null;
            for (SettingsData candidate : (List<SettingsData>) LauncherDatabase.getInstance(false)
                    .getLauncherThemeDao().getAllThemes()) {
                if (candidate.lastAppliedAt <= 0L) {
                    continue;
                }
                // Rows never applied (lastAppliedAt 0 or less) were skipped above, so only applied
                // rows compete here.
                if (latest == null || candidate.lastAppliedAt > latest.lastAppliedAt
                        || candidate.lastAppliedAt == latest.lastAppliedAt && candidate.updatedAt > latest.updatedAt) {
                    latest = candidate;
                }
            }
            changed = latest != null && TextUtils.equals(theme.id, latest.id);
        }
        if (changed) {
            return;
        }
        theme.updatedAt = System.currentTimeMillis();
        LauncherDatabase.getInstance(false).getLauncherThemeDao().update(theme);
    }

    /**
     * Exports the current icon settings, resolving the shape with squircle as fallback. The custom
     * shape list and selected id are written only when the resulting shape is custom, and the id
     * is checked against that list.
     */
    public static JSONObject iconJson(IconPackManager settings) throws JSONException {
        JSONObject icon = new JSONObject();
        String iconPack = settings.getAppliedIconPackPkg(true);
        icon.put("icon_pack_pkg", iconPack == null ? "" : iconPack);
        String theme = settings.getAppliedIconThemeName();
        icon.put("icon_theme_name", theme == null ? "" : theme);
        icon.put("dynamic_mode", settings.getThemedIcon(true));
        String customShapesJson = ShapeModel.listToJson(settings.getCustomIconShapes());
        String shape = resolveIconShape(settings.getIconShape(true), "squircle", customShapesJson);
        icon.put("icon_shape", shape != null ? shape : "");
        if ("custom".equals(shape)) {
            ArrayList<ShapeModel> shapes = ShapeModel.listFromJson(customShapesJson);
            icon.put("custom_icon_shapes_json", customShapesJson);
            icon.put("selected_custom_icon_shape_id",
                    resolveIconShapeId(settings.getSelectedCustomIconShapeId(), shapes));
        }
        icon.put("style_legacy_icons", settings.isStyleLegacyIcons());
        return icon;
    }

    /**
     * Switches a font section to font type 1 with fontName as both the name and the cloud name,
     * and fixed width 100, weight 400 and italic 0. fontName is also moved to the front of the
     * recent cloud-font list.
     */
    public static void applySystemFont(JSONObject fontConfig, FontSettings settings,
                                       String fontName) throws JSONException {
        fontConfig.put("font_type", 1);
        fontConfig.put("font_name", fontName);
        fontConfig.put("cloud_font_name", fontName);
        fontConfig.put("font_width", 100);
        fontConfig.put("font_weight", 400);
        fontConfig.put("font_italic", 0.0d);
        settings.loadRecentFonts();
        fontConfig.put("loaded_cloud_font_names",
                toJsonArray(moveFirst(fontName, distinctFontNames(settings.recentFonts))));
    }

    /**
     * Exports the minimal settings. top_widget_spacing comes from getTopWidgetSpacing rather than
     * readSetting, and a null separator title becomes "".
     */
    public static JSONObject minimalJson(MinimalSettings settings) throws JSONException {
        JSONObject minimal = new JSONObject();
        minimal.put("slider_auto_hide", readSetting(settings.autoHideSlider));
        minimal.put("mini_music_bar", readSetting(settings.mediaBar));
        minimal.put("list_style", readSetting(settings.listStyle));
        minimal.put("top_widget_spacing", settings.getTopWidgetSpacing());
        minimal.put("most_used_apps", readSetting(settings.mostUsedApps));
        minimal.put("most_used_separator_style", readSetting(settings.mostUsedSeparatorStyle));
        String separatorTitle = (String) readSetting(settings.mostUsedSeparatorTitle);
        minimal.put("most_used_separator_title", separatorTitle == null ? "" : separatorTitle);
        return minimal;
    }

    /**
     * Writes value only when the key is missing or holds a different value, and reports whether it
     * wrote. A missing key reads as Integer.MIN_VALUE, so MIN_VALUE itself on a missing key is
     * reported unchanged and is not written.
     */
    public static boolean putIfChanged(JSONObject target, String key, int value) throws JSONException {
        if (target.optInt(key, Integer.MIN_VALUE) == value) {
            return false;
        }
        target.put(key, value);
        return true;
    }

    /**
     * Like buildThemeJson, but every settings section is replaced with current values instead of
     * being kept. Only top-level keys outside those sections, such as the import metadata, survive
     * from importedThemeJson, and workspace is removed. refreshAppliedTheme uses this to capture
     * the applied theme again.
     */
    public static String buildDefaultThemeJson(int launcherStyle, int themeColor, Rect visibleRect,
                                               int blurProgress, CloudWallpaper cloudWallpaper,
                                               String importedThemeJson, String themeColorSource) throws JSONException {
        AppComponents2 holder = AppComponents.components;
        IconPackManager icon = holder.serviceContainer.getRequiredService(IconPackManager.class);
        FontSettings font = holder.serviceContainer.getRequiredService(FontSettings.class);
        WallpaperSettings wallpaper = holder.serviceContainer.getRequiredService(WallpaperSettings.class);
        MinimalSettings minimal = holder.serviceContainer.getRequiredService(MinimalSettings.class);
        HoloSettings holo = holder.serviceContainer.getRequiredService(HoloSettings.class);
        ClassicSettings classic = holder.serviceContainer.getRequiredService(ClassicSettings.class);
        GestureActionSettings gesture = holder.serviceContainer.getRequiredService(GestureActionSettings.class);
        JSONObject payload;
        if (TextUtils.isEmpty(importedThemeJson)) {
            payload = new JSONObject();
        } else {
            payload = parseJsonOrEmpty(importedThemeJson);
        }
        payload.put("version", 1);
        payload.put("theme_color", themeColor);
        payload.put("theme_color_source", themeColorSource);
        payload.put("launcher_style", launcherStyle);
        payload.put("icon", iconJson(icon));
        payload.put("font", fontJson(font));
        payload.put("wallpaper", wallpaperJson(wallpaper, visibleRect, blurProgress, cloudWallpaper));
        payload.put("classic", classicJson(classic));
        payload.put("minimal", minimalJson(minimal));
        payload.put("holo", holoJson(holo));
        payload.put("gesture", gestureJson(gesture));
        payload.remove("workspace");
        return payload.toString();
    }

    /**
     * Stores the manifest's theme id, both fingerprints and the import time in one block,
     * replacing any earlier block. findExistingTheme reads the fingerprints back, and
     * buildFingerprintJson strips the block before hashing.
     */
    public static void attachImportMetadata(JSONObject payload, JSONObject manifest,
                                            String packageFingerprint, String contentFingerprint,
                                            long importedAt) throws JSONException {
        JSONObject metadata = new JSONObject();
        metadata.put("source_theme_id", manifest.optString("theme_id", ""));
        metadata.put("package_fingerprint", packageFingerprint);
        metadata.put("content_fingerprint", contentFingerprint);
        metadata.put("imported_at", importedAt);
        payload.put("_dna_import", metadata);
    }

    /**
     * Exports the wallpaper settings together with the given crop, blur and cloud source. Cloud
     * fields are written only for a valid cloud wallpaper.
     */
    public static JSONObject wallpaperJson(WallpaperSettings settings, Rect visibleRect,
                                           int blurProgress, CloudWallpaper cloudWallpaper)
            throws JSONException {
        JSONObject wallpaper = new JSONObject();
        wallpaper.put("scrollable", readSetting(settings.scrollable));
        wallpaper.put("zoom", readSetting(settings.zoom));
        Integer amount = (Integer) readSetting(settings.zoomAmount);
        wallpaper.put("zoom_amount", Math.max(0, Math.min(100, amount == null ? 50 : amount)));
        boolean drawer = (Boolean) readSetting(settings.zoomAppDrawer);
        boolean folder = (Boolean) readSetting(settings.zoomFolder);
        boolean app = (Boolean) readSetting(settings.zoomAppAnimation);
        // If no zoom target is on, the drawer target is exported as on, matching
        // applyWallpaperConfig.
        if (!IconLabelUtils.anyOf(drawer, folder, app)) {
            drawer = true;
        }
        wallpaper.put("zoom_app_drawer", drawer);
        wallpaper.put("zoom_folder", folder);
        wallpaper.put("zoom_app_animation", app);
        wallpaper.put("blur_progress", ImageUtils.clampPercent(blurProgress));
        if (cloudWallpaper.isValid()) {
            wallpaper.put("asset_type", "cloud");
            wallpaper.put("cloud_large_url", cloudWallpaper.largeUrl);
            wallpaper.put("cloud_category_id", cloudWallpaper.categoryId);
            wallpaper.put("cloud_cache_key", cloudWallpaper.cacheKey);
        }
        // fixed_display_area is true exactly when a crop with positive size is given, which is the
        // condition readCropRect and parseCropRect check before reading visible_crop_hint.
        if (visibleRect != null && visibleRect.width() > 0 && visibleRect.height() > 0) {
            JSONObject crop = new JSONObject();
            crop.put("left", visibleRect.left);
            crop.put("top", visibleRect.top);
            crop.put("right", visibleRect.right);
            crop.put("bottom", visibleRect.bottom);
            wallpaper.put("fixed_display_area", true);
            wallpaper.put("visible_crop_hint", crop);
        } else {
            wallpaper.put("fixed_display_area", false);
        }
        return wallpaper;
    }

    /**
     * Reads a theme's font section as a FontConfig without applying it, using the same fallbacks
     * as applyFontConfig. Type, name and cloud name fall back to current values; custom name,
     * path, width and weight fall back to setting defaults. With no section at all, the same
     * current and default values are returned, and the cloud-font list comes from the user's
     * recent fonts.
     */
    public static FontConfig readFontConfig(String themeJson) {
        FontSettings settings = AppComponents.components.serviceContainer
                .getRequiredService(FontSettings.class);
        JSONObject font = parseJsonOrEmpty(themeJson).optJSONObject("font");
        if (font == null) {
            int fontType = settings.getFontType(true);
            String fontName = settings.getFontName(true);
            String cloudFontName = settings.getCloudFontName(true);
            String customFontName = (String) settings.customFontNameSetting.getDefaultValue();
            String customFontPath = (String) settings.customFontPathSetting.getDefaultValue();
            int fontWidth = (Integer) settings.fontWidthSetting.getDefaultValue();
            int fontWeight = (Integer) settings.fontWeightSetting.getDefaultValue();
            float italic = readFontItalic(settings);
            settings.loadRecentFonts();
            ArrayList<String> cloudFontNames = distinctFontNames(settings.recentFonts);
            return new FontConfig(fontType, fontName, cloudFontName, customFontName, customFontPath,
                    fontWidth, fontWeight, italic, cloudFontNames);
        }
        int fontType = font.optInt("font_type", settings.getFontType(true));
        String fontName = font.optString("font_name", settings.getFontName(true));
        String cloudFontName = font.optString("cloud_font_name", settings.getCloudFontName(true));
        String customFontName = font.optString("custom_font_name", (String) settings.customFontNameSetting.getDefaultValue());
        String customFontPath = font.optString("custom_font_path", (String) settings.customFontPathSetting.getDefaultValue());
        int fontWidth = font.optInt("font_width", (Integer) settings.fontWidthSetting.getDefaultValue());
        int fontWeight = font.optInt("font_weight", (Integer) settings.fontWeightSetting.getDefaultValue());
        float italic = (float) font.optDouble("font_italic", readFontItalic(settings));
        ArrayList<String> cloudFontNames = readCloudFontNames(font, settings);
        return new FontConfig(fontType, fontName, cloudFontName, customFontName, customFontPath,
                fontWidth, fontWeight, italic, cloudFontNames);
    }

    /**
     * Builds a HomeSettings view of a theme's classic, minimal and holo sections, using setting
     * defaults for missing sections or keys. Classic values are bounded as in applyStyleConfig.
     * Unlike applyStyleConfig, holo scale and the minimal separator style are returned as stored.
     */
    public static HomeSettings readHomeStyleConfig(int launcherStyle, String themeJson) {
        ServiceContainer container = AppComponents.components.serviceContainer;
        ClassicSettings classicSettings = container.getRequiredService(ClassicSettings.class);
        MinimalSettings minimalSettings = container.getRequiredService(MinimalSettings.class);
        HoloSettings holoSettings = container.getRequiredService(HoloSettings.class);
        // The style is normalised with 0 as the current style, so an invalid style reads as 0.
        HomeSettings config = new HomeSettings(normalizeLauncherStyle(launcherStyle, 0));
        JSONObject payload = parseJsonOrEmpty(themeJson);
        JSONObject classic = payload.optJSONObject("classic");
        CachedResourceValue rows = (CachedResourceValue) ((TaggedHolder3) classicSettings.gridSize.get()).secondary;
        CachedResourceValue columns = (CachedResourceValue) ((TaggedHolder3) classicSettings.gridSize.get()).primary;
        CachedResourceValue dockColumns = (CachedResourceValue) ((TaggedHolder3) classicSettings.dockColumnsSource.get()).primary;
        config.pageRows = classic == null ? (Integer) rows.getDefaultValue()
                : clampPositive(classic.optInt("page_rows", (Integer) rows.getDefaultValue()),
                (Integer) rows.getDefaultValue());
        config.pageColumns = classic == null ? (Integer) columns.getDefaultValue()
                : clampPositive(classic.optInt("page_columns", (Integer) columns.getDefaultValue()),
                (Integer) columns.getDefaultValue());
        config.dockColumns = classic == null ? (Integer) dockColumns.getDefaultValue()
                : clampPositive(classic.optInt("dock_columns", (Integer) dockColumns.getDefaultValue()),
                (Integer) dockColumns.getDefaultValue());
        config.iconSize = classic == null ? (Integer) classicSettings.iconSize.getDefaultValue()
                : clampPositive(classic.optInt("icon_size", (Integer) classicSettings.iconSize.getDefaultValue()),
                (Integer) classicSettings.iconSize.getDefaultValue());
        config.labelIconRatio = classic == null ? (Integer) classicSettings.iconRatioLabel.getDefaultValue()
                : clampPositive(classic.optInt("label_icon_ratio", (Integer) classicSettings.iconRatioLabel.getDefaultValue()),
                (Integer) classicSettings.iconRatioLabel.getDefaultValue());
        config.showLabels = classic == null ? (Boolean) classicSettings.showLabels.getDefaultValue()
                : classic.optBoolean("show_labels", (Boolean) classicSettings.showLabels.getDefaultValue());
        config.paddingHorizontal = classic == null ? (Float) classicSettings.pagePaddingHorizontal.getDefaultValue()
                : (float) classic.optDouble("padding_horizontal", (Float) classicSettings.pagePaddingHorizontal.getDefaultValue());
        config.paddingVertical = classic == null ? (Float) classicSettings.pagePaddingVertical.getDefaultValue()
                : (float) classic.optDouble("padding_vertical", (Float) classicSettings.pagePaddingVertical.getDefaultValue());
        int indicator = classic == null ? (Integer) classicSettings.indicatorStyle.getDefaultValue()
                : classic.optInt("indicator_style", (Integer) classicSettings.indicatorStyle.getDefaultValue());
        if (indicator < 0 || indicator > 6) {
            indicator = 0;
        }
        config.indicatorStyle = indicator;
        CachedResourceValue dockPosition = dockPositionSetting();
        int dockValue;
        if (classic == null) {
            dockValue = (Integer) dockPosition.getDefaultValue();
        } else {
            dockValue = classic.optInt("dock_position", (Integer) dockPosition.getDefaultValue());
            if (dockValue < 0 || dockValue > 3) {
                dockValue = 0;
            }
        }
        config.dockPosition = dockValue;
        Boolean enabledDefault = Boolean.TRUE;
        String unlockEnabledKey = DnaLauncherApp.instance.getResources()
                .getString(R.string.config_classic_first_launch_anim_enabled);
        CachedResourceValue scale = unlockScaleSetting();
        CachedResourceValue delay = unlockDelaySetting();
        CachedResourceValue duration = unlockDurationSetting();
        // unlock_animation_enabled falls back to the CacheStore value for its resource key, as in
        // applyStyleConfig.
        config.unlockAnimationEnabled = classic == null
                ? (Boolean) CacheStore.getInstance().getWithFallback(enabledDefault, unlockEnabledKey)
                : classic.optBoolean("unlock_animation_enabled",
                (Boolean) CacheStore.getInstance().getWithFallback(enabledDefault, unlockEnabledKey));
        config.unlockAnimationScale = classic == null ? (Integer) scale.getDefaultValue()
                : clampPositive(classic.optInt("unlock_animation_scale", (Integer) scale.getDefaultValue()),
                (Integer) scale.getDefaultValue());
        config.unlockAnimationDelay = classic == null ? (Integer) delay.getDefaultValue()
                : Math.max(0, classic.optInt("unlock_animation_delay", (Integer) delay.getDefaultValue()));
        config.unlockAnimationDuration = classic == null ? (Integer) duration.getDefaultValue()
                : clampPositive(classic.optInt("unlock_animation_duration", (Integer) duration.getDefaultValue()),
                (Integer) duration.getDefaultValue());
        JSONObject minimal = payload.optJSONObject("minimal");
        config.listStyle = minimal == null ? (Integer) minimalSettings.listStyle.getDefaultValue()
                : minimal.optInt("list_style", (Integer) minimalSettings.listStyle.getDefaultValue());
        config.mostUsedApps = minimal == null ? (Boolean) minimalSettings.mostUsedApps.getDefaultValue()
                : minimal.optBoolean("most_used_apps", (Boolean) minimalSettings.mostUsedApps.getDefaultValue());
        config.miniMusicBar = minimal == null ? (Boolean) minimalSettings.mediaBar.getDefaultValue()
                : minimal.optBoolean("mini_music_bar", (Boolean) minimalSettings.mediaBar.getDefaultValue());
        config.sliderAutoHide = minimal == null ? (Boolean) minimalSettings.autoHideSlider.getDefaultValue()
                : minimal.optBoolean("slider_auto_hide", (Boolean) minimalSettings.autoHideSlider.getDefaultValue());
        config.topWidgetSpacing = minimal == null ? minimalSettings.getTopWidgetSpacing()
                : Math.max(0, minimal.optInt("top_widget_spacing", minimalSettings.getTopWidgetSpacing()));
        config.mostUsedSeparatorStyle = minimal == null ? (Integer) minimalSettings.mostUsedSeparatorStyle.getDefaultValue()
                : minimal.optInt("most_used_separator_style", (Integer) minimalSettings.mostUsedSeparatorStyle.getDefaultValue());
        String separatorTitle;
        if (minimal == null) {
            separatorTitle = (String) minimalSettings.mostUsedSeparatorTitle.getDefaultValue();
            if (separatorTitle == null) {
                separatorTitle = "";
            }
        } else {
            separatorTitle = minimal.optString("most_used_separator_title",
                    (String) minimalSettings.mostUsedSeparatorTitle.getDefaultValue());
        }
        config.mostUsedSeparatorTitle = separatorTitle;
        JSONObject holo = payload.optJSONObject("holo");
        config.autoSpin = holo == null ? (Boolean) holoSettings.autoSpin.getDefaultValue()
                : holo.optBoolean("auto_spin", (Boolean) holoSettings.autoSpin.getDefaultValue());
        config.sensorMotion = holo == null ? (Boolean) holoSettings.sensorMotion.getDefaultValue()
                : holo.optBoolean("sensor_motion", (Boolean) holoSettings.sensorMotion.getDefaultValue());
        config.topWidgetVisible = holo == null ? (Boolean) holoSettings.topWidgetVisible.getDefaultValue()
                : holo.optBoolean("top_widget_visible", (Boolean) holoSettings.topWidgetVisible.getDefaultValue());
        config.dockVisible = holo == null ? (Boolean) holoSettings.dockVisible.getDefaultValue()
                : holo.optBoolean("dock_visible", (Boolean) holoSettings.dockVisible.getDefaultValue());
        config.sensitivity = HoloSettings.clampSensitivity(holo == null
                ? (Integer) holoSettings.sensitivity.getDefaultValue()
                : holo.optInt("sensitivity", (Integer) holoSettings.sensitivity.getDefaultValue()));
        config.inertiaDamping = HoloSettings.clampInertiaDamping(holo == null
                ? (Integer) holoSettings.inertiaDamping.getDefaultValue()
                : holo.optInt("inertia_damping", (Integer) holoSettings.inertiaDamping.getDefaultValue()));
        config.scale = holo == null ? (Integer) holoSettings.scale.getDefaultValue()
                : holo.optInt("scale", (Integer) holoSettings.scale.getDefaultValue());
        // With a holo section, icon and label sizes fall back to the fixed value 100 and the edge
        // ratio to 618; without one, the settings' defaults are clamped instead.
        config.dockIconSize = holo == null ? HoloSettings.clampIconSize((Integer) holoSettings.iconSize.getDefaultValue())
                : HoloSettings.clampIconSize(holo.optInt("icon_size", 100));
        config.dockLabelSize = holo == null ? HoloSettings.clampIconSize((Integer) holoSettings.labelSize.getDefaultValue())
                : HoloSettings.clampIconSize(holo.optInt("label_size", 100));
        config.edgeIconRatio = holo == null ? HoloSettings.clampEdgeIconRatio((Integer) holoSettings.edgeIconRatio.getDefaultValue())
                : HoloSettings.clampEdgeIconRatio(holo.optInt("edge_icon_ratio", 618));
        config.effect = holo == null ? (Integer) holoSettings.effect.getDefaultValue()
                : holo.optInt("effect", (Integer) holoSettings.effect.getDefaultValue());
        config.displayMode = HoloSettings.validateEffect(holo == null
                ? (Integer) holoSettings.displayMode.getDefaultValue()
                : holo.optInt("display_mode", (Integer) holoSettings.displayMode.getDefaultValue()));
        config.iconRotationMode = (holo == null ? (Integer) holoSettings.iconRotationMode.getDefaultValue()
                : holo.optInt("icon_rotation_mode", (Integer) holoSettings.iconRotationMode.getDefaultValue())) == 1 ? 1 : 0;
        return config;
    }

    /**
     * Each call creates a new CachedResourceValue for the classic unlock-animation delay key, with
     * default 150.
     */
    public static CachedResourceValue unlockDelaySetting() {
        return new CachedResourceValue(R.string.config_classic_first_launch_anim_delay, Integer.valueOf(150));
    }

    /**
     * Reads a theme's icon section, falling back to the current icon settings key by key.
     * dynamic_mode is reduced to 1 or 0, and custom shapes and the selected id default to ""
     * rather than to the current ones. With no section, the current settings are returned in full.
     */
    public static IconThemeSettings readIconConfig(String themeJson) {
        IconPackManager settings = AppComponents.components.serviceContainer
                .getRequiredService(IconPackManager.class);
        JSONObject icon = parseJsonOrEmpty(themeJson).optJSONObject("icon");
        if (icon == null) {
            return new IconThemeSettings(settings.getAppliedIconPackPkg(true), settings.getAppliedIconThemeName(),
                    settings.getThemedIcon(true), settings.getIconShape(true), settings.isStyleLegacyIcons(),
                    ShapeModel.listToJson(settings.getCustomIconShapes()), settings.getSelectedCustomIconShapeId());
        }
        return new IconThemeSettings(icon.optString("icon_pack_pkg", settings.getAppliedIconPackPkg(true)),
                icon.optString("icon_theme_name", settings.getAppliedIconThemeName()),
                icon.optInt("dynamic_mode", settings.getThemedIcon(true)) == 1 ? 1 : 0,
                icon.optString("icon_shape", settings.getIconShape(true)),
                icon.optBoolean("style_legacy_icons", settings.isStyleLegacyIcons()),
                icon.optString("custom_icon_shapes_json", ""),
                icon.optString("selected_custom_icon_shape_id", ""));
    }

    /**
     * Each call creates a new CachedResourceValue for the unlock-animation duration key, with
     * default 600.
     */
    public static CachedResourceValue unlockDurationSetting() {
        return new CachedResourceValue(R.string.config_classic_first_launch_anim_duration, Integer.valueOf(600));
    }

    /**
     * Prefers the theme's loaded_cloud_font_names and skips blank entries. A missing or all-blank
     * array falls back to the user's recent fonts. Both paths end in distinctFontNames.
     */
    public static ArrayList<String> readCloudFontNames(JSONObject font, FontSettings settings) {
        JSONArray array = font.optJSONArray("loaded_cloud_font_names");
        if (array == null) {
            settings.loadRecentFonts();
            return distinctFontNames(settings.recentFonts);
        }
        ArrayList<String> names = new ArrayList<>();
        for (int index = 0; index < array.length(); index++) {
            String name = array.optString(index, "");
            if (!TextUtils.isEmpty(name)) {
                names.add(name);
            }
        }
        if (names.isEmpty()) {
            settings.loadRecentFonts();
            return distinctFontNames(settings.recentFonts);
        }
        return distinctFontNames(names);
    }

    /**
     * Each call creates a new CachedResourceValue for the unlock-animation scale key, with default
     * 150.
     */
    public static CachedResourceValue unlockScaleSetting() {
        return new CachedResourceValue(R.string.config_classic_first_launch_anim_scale, Integer.valueOf(150));
    }

    /**
     * Builds a path relative to the files directory; e.g. ("abc", "thumbnail.png") gives
     * launcher_studio/themes/abc/thumbnail.png. deleteThemeFiles and the import cleanup delete the
     * launcher_studio/themes/<id> directory on the same layout.
     */
    public static String themeAssetPath(String themeId, String fileName) {
        return "launcher_studio/themes/" + themeId + "/" + fileName;
    }

    /**
     * Each call creates a new CachedResourceValue for the dock position key, with default 0.
     */
    public static CachedResourceValue dockPositionSetting() {
        return new CachedResourceValue(R.string.config_dock_position, Integer.valueOf(0));
    }

    /**
     * Prefers the wallpaper file packed in the import. Otherwise it downloads a valid cloud
     * wallpaper using its category, cache key and large URL. With neither, DebugLog.fail is called
     * with code 4.
     */
    public static File resolveWallpaperSource(Context context, ThemeImport imported, JSONObject payload)
            throws IOException, CodedException {
        File wallpaper = imported.wallpaperFile;
        if (wallpaper != null && wallpaper.isFile()) {
            return wallpaper;
        }
        CloudWallpaper cloud = CloudWallpaper.fromJson(payload);
        if (cloud.isValid()) {
            return IntUtils.downloadWallpaper(context, cloud.categoryId, cloud.cacheKey, cloud.largeUrl);
        }
        DebugLog.fail(4, "Missing wallpaper.");
        return null;
    }
}
