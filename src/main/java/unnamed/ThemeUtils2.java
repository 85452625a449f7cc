/*
 * Gathers static helpers that several launcher features call directly. The largest part imports
 * and exports theme packages. A nine-byte header and a little-endian version come before a zip
 * archive. The zip holds a manifest, theme.json, an optional wallpaper PNG and an optional font,
 * each size-limited on both the writing and the reading side, and normalizeThemeJson rebuilds
 * imported theme JSON field by field. The contacts search flow keeps one pending permission
 * request in static fields between requestContactsPermission and onContactsPermissionResult, then
 * searches in the background through searchContacts and the contact query builders. Drag-and-drop
 * helpers map touch points and item spans onto page grid cells, and the rest covers app list
 * merging, TextView metrics, settings styling, WorkManager cancellation and small numeric and
 * string utilities.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.text.InputType;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.work.impl.WorkDatabase;

import com.lanravik.launcher.R;
import com.google.android.material.card.MaterialCardView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ThemeUtils2 {

    /** The pro upgrade prompt's holder: primary its ProUpgradePrompt state, secondary the shown prompt view. */
    public static final MultiTypeHolder sharedCache = new MultiTypeHolder(0, null, ProUpgradePrompt.instance);

    /**
     * Names of security providers that findSecurityProvider looks up in this order, returning the
     * first one installed; the loop there is bounded by a literal 3 that matches this array's
     * length.
     */
    public static final String[] securityProviderNames = new String[]{
            "GmsCore_OpenSSL",
            "AndroidOpenSSL",
            "Conscrypt"
    };

    public static final ObjectPool sharedLock = new ObjectPool(7);
    /**
     * Header that exportThemePackage writes at the start of every package and readThemePackage
     * requires byte for byte before reading the version; the trailing zero is part of it, so both
     * sides count nine bytes.
     */
    public static final byte[] magicBytes = new byte[]{'D', 'N', 'A', 'T', 'H', 'E', 'M', 'E', 0};

    /**
     * Callback and mode of the one contacts permission request in flight.
     * requestContactsPermission stores them and onContactsPermissionResult reads and clears them.
     * A second request made before the result arrives replaces the first callback, which is then
     * never called.
     */
    public static PermissionCallback contactsPermissionCallback;
    public static int contactsRequestMode;
    public static Boolean contactsPermissionCache;
    public static volatile StateCache cachedState;

    /**
     * Collects the paint, text direction, break strategy and hyphenation frequency a TextView lays
     * out with. On Android P and newer the platform's own metrics params are wrapped directly.
     * Below that they are rebuilt from the view's paint and its API 23 break settings.
     */
    public static TextLayoutParams buildTextLayoutParams(TextView view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new TextLayoutParams(view.getTextMetricsParams());
        }

        // TextPaint's copy constructor is used so that later changes to the view's paint do not
        // alter the returned params.
        TextPaint paint = new TextPaint(view.getPaint());
        TextDirectionHeuristic textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = TextViewApi23Helper.getBreakStrategy(view);
        int hyphenationFrequency = TextViewApi23Helper.getHyphenationFrequency(view);

        // Set up text direction
        if (view.getTransformationMethod() instanceof PasswordTransformationMethod) {
            // Always force LTR for the password field.
            textDir = TextDirectionHeuristics.LTR;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (view.getInputType() & InputType.TYPE_MASK_CLASS)
                == InputType.TYPE_CLASS_PHONE) {
            // Phone-number input follows the directionality of the locale's first digit string: a
            // right-to-left digit makes the whole field RTL, anything else makes it LTR.
            final String numerics = android.icu.text.DecimalFormatSymbols.getInstance(
                    view.getTextLocale()).getDigitStrings()[0];
            final int dir = Character.getDirectionality(numerics.codePointAt(0));
            if (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                textDir = TextDirectionHeuristics.RTL;
            } else {
                textDir = TextDirectionHeuristics.LTR;
            }
        } else {
            // Other fields map the view's text direction onto a heuristic; the literal cases
            // follow the View.TEXT_DIRECTION constants named beside them. The default (inherit)
            // case picks first-strong RTL only when the layout direction is RTL.
            final boolean defaultIsRtl =
                    view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            switch  (view.getTextDirection()) {
                case 2/*View.TEXT_DIRECTION_ANY_RTL*/:
                    textDir = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                case 3/*View.TEXT_DIRECTION_LTR*/:
                    textDir = TextDirectionHeuristics.LTR;
                    break;
                case 4/*View.TEXT_DIRECTION_RTL*/:
                    textDir = TextDirectionHeuristics.RTL;
                    break;
                case 5/*View.TEXT_DIRECTION_LOCALE*/:
                    textDir = TextDirectionHeuristics.LOCALE;
                    break;
                // FIRST_STRONG_LTR keeps the initial FIRSTSTRONG_LTR value, so nothing is assigned
                // here.
                case 6/*View.TEXT_DIRECTION_FIRST_STRONG_LTR*/:
                    break;
                case 7/*View.TEXT_DIRECTION_FIRST_STRONG_RTL*/:
                    textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
                default:
                    if (defaultIsRtl) {
                        textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    }
                    break;
            }
        }

        return new TextLayoutParams(paint, textDir, breakStrategy, hyphenationFrequency);
    }

    /**
     * Makes contacts search usable. If READ_CONTACTS is already granted, the search preference is
     * switched on and mode 1 also refreshes the settings. The dependent keys are then rescheduled
     * and the callback gets true synchronously. Otherwise the request needs an Activity, and its
     * result arrives later through onContactsPermissionResult.
     */
    public static void requestContactsPermission(Context context, int permissionAction, PermissionCallback permissionCallback) {
        SearchSettings contactsState = getContactsSettingsState();
        if (hasContactsPermission(context)) {
            contactsState.contactsSearch.setValue(true);
            if (permissionAction == 1) {
                contactsState.refresh();
            }
            updateContactsPermissionState(context);
            permissionCallback.onResult(true);
            return;
        }
        Activity activityResolve = null;
        // Unwraps ContextWrapper layers until an Activity is found, since the runtime permission
        // dialog is requested through an Activity; an application context ends the loop with null.
        for (Context currentContext = context; currentContext instanceof ContextWrapper; currentContext = ((ContextWrapper) currentContext).getBaseContext()) {
            if (currentContext instanceof Activity) {
                activityResolve = (Activity) currentContext;
                break;
            }
        }
        // Without an Activity the request fails at once: the callback receives false and the
        // denial message event is dispatched, while mode 1 still refreshes the settings.
        if (activityResolve == null) {
            if (permissionAction == 1) {
                contactsState.refresh();
                updateContactsPermissionState(context);
            }
            permissionCallback.onResult(false);
            ApkSigningBlockVerifier.dispatchIntEvent(R.string.search_contacts_permission_denied);
            return;
        }
        // Stored before the request so the result handler can pick them up; 17230 is the request
        // code that onContactsPermissionResult filters on.
        contactsRequestMode = permissionAction;
        contactsPermissionCallback = permissionCallback;
        androidx.core.app.ActivityCompat.requestPermissions(activityResolve, new String[]{"android.permission.READ_CONTACTS"}, 17230);
    }

    /**
     * Hands the keys of both contacts-related preferences, in insertion order, to
     * DelayedTaskScheduler so that work depending on either setting is scheduled again after its
     * value may have changed.
     */
    public static void updateContactsPermissionState(Context context) {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        SearchSettings contactsState = getContactsSettingsState();
        linkedHashSet.add(contactsState.contactsSearch.key);
        linkedHashSet.add(contactsState.searchPref.key);
        DelayedTaskScheduler.scheduleTask(context, linkedHashSet);
    }

    /**
     * Zero is PackageManager.PERMISSION_GRANTED, so this is true only while READ_CONTACTS is
     * granted.
     */
    public static boolean hasContactsPermission(Context context) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == 0;
    }

    public static SearchSettings getContactsSettingsState() {
        return AppComponents.components.serviceContainer.getService(SearchSettings.class);
    }

    /**
     * Result side of requestContactsPermission. It ignores other request codes, then takes the
     * stored mode and callback and clears both first, so a later result cannot reuse them. The
     * permission counts as granted only if READ_CONTACTS appears with a granted result at the same
     * index. The loop stops at the shorter array, so empty result arrays count as denied.
     */
    public static void onContactsPermissionResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        if (requestCode != 17230) {
            return;
        }
        int mode = contactsRequestMode;
        PermissionCallback callback = contactsPermissionCallback;
        contactsRequestMode = 0;
        contactsPermissionCallback = null;
        boolean granted = false;
        for (int i2 = 0; i2 < permissions.length && i2 < grantResults.length; i2++) {
            if ("android.permission.READ_CONTACTS".equals(permissions[i2]) && grantResults[i2] == 0) {
                granted = true;
                break;
            }
        }
        // Mode 1 refreshes the settings whether or not the permission was granted; only a grant
        // turns the search preference on.
        SearchSettings contactsState = getContactsSettingsState();
        if (granted) {
            contactsState.contactsSearch.setValue(true);
            if (mode == 1) {
                contactsState.refresh();
            }
        } else if (mode == 1) {
            contactsState.refresh();
        }
        updateContactsPermissionState(activity);
        // The stored callback is null when no request was pending, so it is only invoked when one
        // was saved.
        if (callback != null) {
            callback.onResult(granted);
        }
        if (!granted) {
            ApkSigningBlockVerifier.dispatchIntEvent(R.string.search_contacts_permission_denied);
        }
    }

    /**
     * Both the user preference and the runtime permission must be on; the preference value is
     * unboxed, so it must not be null.
     */
    public static boolean isContactsEnabled(Context context) {
        return (Boolean) getContactsSettingsState().contactsSearch.getValue() && hasContactsPermission(context);
    }

    /**
     * True only for a non-blank trimmed query while contacts search is not usable and the
     * searchPref preference is false. For example, "  ann " with the permission missing and
     * searchPref false gives true, while a query of only spaces always gives false.
     */
    public static boolean shouldPromptForContacts(Context context, String query) {
        String str;
        if (query == null) {
            str = "";
        } else {
            str = query.trim();
        }
        SearchSettings contactsState = getContactsSettingsState();

        return (!TextUtils.isEmpty(str)
                && !isContactsEnabled(context)
                && !(Boolean) contactsState.searchPref.getValue());
    }

    /**
     * Returns the first provider from securityProviderNames that is registered, or null when none
     * is.
     */
    public static Provider findSecurityProvider() {
        for (int i = 0; i < 3; i++) {
            Provider provider = Security.getProvider(securityProviderNames[i]);
            if (provider != null) {
                return provider;
            }
        }
        return null;
    }

    /**
     * Entry point for decoding a package file. It rejects non-files and files over 26,214,400
     * bytes (25 MiB), reads the nine-byte header and a four-byte version, and hands the rest of
     * the stream to readThemeEntries. CodedExceptions pass through unchanged, while I/O, JSON and
     * runtime errors are wrapped with code 4.
     */
    public static ThemeImport readThemePackage(File packageFile, File cacheDir) throws CodedException {
        if (!packageFile.isFile() || packageFile.length() > 26_214_400L) {
            DebugLog.log(6, "Package too large.");
            return null;
        }

        File payloadDir = new File(cacheDir, "payload");

        // mkdirs returns false when the directory already exists, so cacheDir must not already
        // contain a payload directory; importThemeFromUri supplies a fresh UUID-named directory
        // each time.
        if (!payloadDir.mkdirs()) {
            DebugLog.log(4, "Cannot create payload cache.");
            return null;
        }

        try (BufferedInputStream input = new BufferedInputStream(new FileInputStream(packageFile))) {
            byte[] expectedMagic = magicBytes;
            byte[] actualMagic = new byte[9];

            int offset1 = 0;

            // A single read may return fewer bytes than requested, so reading loops until all nine
            // header bytes arrive; end of stream before that is reported as a corrupt package.
            while (offset1 < 9) {
                int bytesRead = input.read(actualMagic, offset1, 9 - offset1);

                if (bytesRead == -1) {
                    throw new IOException("Unexpected EOF.");
                }

                offset1 += bytesRead;
            }

            // Any byte differing from magicBytes rejects the file with code 4 before the version
            // is read.
            for (int i2 = 0; i2 < 9; i2++) {
                if (expectedMagic[i2] != actualMagic[i2]) {
                    throw new CodedException(4, "Bad magic.");
                }
            }

            byte[] versionBytes = new byte[4];

            int offset2 = 0;

            while (offset2 < 4) {
                int bytesRead = input.read(versionBytes, offset2, 4 - offset2);

                if (bytesRead == -1) {
                    throw new IOException("Unexpected EOF.");
                }

                offset2 += bytesRead;
            }

            // little-endian file format version
            long version = ((versionBytes[0] & 0xFFL))
                    | ((versionBytes[1] & 0xFFL) << 8)
                    | ((versionBytes[2] & 0xFFL) << 16)
                    | ((versionBytes[3] & 0xFFL) << 24);

            // Versions above 1 get code 5 (newer than this reader), and any other value except 1,
            // including 0, gets code 4. Example: bytes 01 00 00 00 give version 1 and pass, while
            // 02 00 00 00 give 2 and code 5.
            if (version > 1L) {
                throw new CodedException(5, "Unsupported file version.");
            }

            if (version != 1L) {
                throw new CodedException(4, "Invalid file version.");
            }

            // The stream now sits just past the 13-byte header, so the zip reader sees only the
            // archive.
            return readThemeEntries(input, cacheDir, payloadDir, (int) version);
        } catch (CodedException error) {
            throw error;
        } catch (IOException | JSONException | RuntimeException error) {
            throw new CodedException("Cannot decode package.", error, 4);
        }
    }

    /**
     * Unpacks the zip that follows the header into payloadDir, then validates the contents. Each
     * entry name must belong to a fixed set, appear once and stay within a size limit. After that
     * the manifest is checked, theme.json is normalized and the wallpaper is checked against the
     * manifest's declared source. Structural zip problems throw CodedException, while content
     * problems are logged and return null.
     */
    public static ThemeImport readThemeEntries(BufferedInputStream input, File cacheDir, File payloadDir, int fileVersion) throws IOException, JSONException, CodedException {
        Set<String> seen = new LinkedHashSet<>();

        long total = 0L;

        File manifestFile = null;
        File themeFile = null;
        File wallpaperFile = null;
        File fontFile = null;
        String fontEntryPath = "";

        try (ZipInputStream zip = new ZipInputStream(input, StandardCharsets.UTF_8)) {
            ZipEntry entry;

            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();

                // Empty, absolute, backslashed or ".."-containing names are refused before any
                // file is created, so each name maps to a path below payloadDir.
                if (TextUtils.isEmpty(name)
                        || name.startsWith("/")
                        || name.contains("\\")
                        || name.contains("..")) {
                    throw new CodedException(4, "Unsafe zip entry.");
                }

                // Only manifest.json, theme.json, assets/wallpaper.png and a custom font path are
                // allowed. Directory entries are refused too, which is why extractZipEntry creates
                // the parent folders itself.
                if (entry.isDirectory()
                        || (!"manifest.json".equals(name)
                        && !"theme.json".equals(name)
                        && !"assets/wallpaper.png".equals(name)
                        && !isCustomFontPath(name))) {
                    throw new CodedException(4, "Unexpected entry.");
                }

                // The seen set catches a name repeated in the archive, which would otherwise
                // overwrite a file already extracted.
                if (!seen.add(name)) {
                    throw new CodedException(4, "Duplicate entry.");
                }

                File target = new File(payloadDir, name);
                long limit;

                // Per-entry limits are 256 KiB for the JSON files, 8 MiB for the font and 30 MiB
                // for the wallpaper. The running total across entries is also capped at 30 MiB, so
                // a 20 MiB wallpaper leaves 10 MiB for everything else.
                if ("manifest.json".equals(name) || "theme.json".equals(name)) {
                    limit = 256L * 1024L;
                } else if (isCustomFontPath(name)) {
                    limit = 8L * 1024L * 1024L;
                } else {
                    limit = 30L * 1024L * 1024L;
                }

                total = total + extractZipEntry(zip, target, limit);

                if (total > 30L * 1024L * 1024L) {
                    throw new CodedException(6, "Payload too large.");
                }
                if ("manifest.json".equals(name)) {
                    manifestFile = target;
                } else if ("theme.json".equals(name)) {
                    themeFile = target;
                } else if ("assets/wallpaper.png".equals(name)) {
                    wallpaperFile = target;
                } else if (isCustomFontPath(name)) {
                    // isCustomFontPath accepts both custom_font.ttf and custom_font.otf, which are
                    // different names and so pass the duplicate-name check; this test limits a
                    // package to one font.
                    if (fontFile != null) {
                        throw new CodedException(4, "Duplicate font.");
                    }
                    fontFile = target;
                    fontEntryPath = name;
                }

                zip.closeEntry();
            }
        }

        // Only the two JSON files are mandatory here; whether a wallpaper or font must be present
        // is decided further down from the manifest and theme.
        if (manifestFile == null
                || themeFile == null) {
            DebugLog.log(4, "Missing required entries.");
            return null;
        }

        // The manifest must carry the fixed magic string and declare file_version and
        // theme_schema_version as 1. A missing field reads as -1 and fails the equality test with
        // level 4, while values above 1 are logged as unsupported with level 5.
        JSONObject manifest = new JSONObject(readJsonFile(manifestFile));

        if (!"com.lanravik.launcher.dnalauncher".equals(manifest.optString("magic"))) {
            DebugLog.log(4, "Invalid manifest magic.");
            return null;
        }
        int manifestSchema = manifest.optInt("theme_schema_version", -1);
        int manifestFileVersion = manifest.optInt("file_version", -1);

        if (manifestFileVersion > 1
                || manifestSchema > 1) {
            DebugLog.log(5, "Unsupported manifest version.");
            return null;
        }

        // file_version must also match the version read from the binary header, so a header and a
        // manifest that disagree are rejected.
        if (manifestFileVersion != fileVersion
                || manifestFileVersion != 1
                || manifestSchema != 1) {
            DebugLog.log(4, "Invalid manifest version.");
            return null;
        }

        // wallpaper_source must be "embedded" with wallpaper_included true, or "url" with
        // wallpaper_included false plus a valid URL and a non-empty cache key; any other value is
        // refused.
        String wallpaperSource = manifest.optString("wallpaper_source", "");
        boolean wallpaperIncluded = manifest.optBoolean("wallpaper_included", false);

        if ("embedded".equals(wallpaperSource)) {
            if (!wallpaperIncluded) {
                DebugLog.log(4, "Invalid wallpaper source.");
                return null;
            }
        } else if ("url".equals(wallpaperSource)) {
            if (wallpaperIncluded) {
                DebugLog.log(4, "Invalid wallpaper source.");
                return null;
            }

            String url = stripControlChars(manifest.optString("wallpaper_url", ""));
            String cacheKey = sanitizeLimitedText(160, manifest.optString("wallpaper_cache_key", ""));

            if (!isWallpaperUrl(url) || TextUtils.isEmpty(cacheKey)) {
                DebugLog.log(4, "Invalid wallpaper url.");
                return null;
            }
        } else {
            DebugLog.log(4, "Invalid wallpaper source.");
            return null;
        }

        JSONObject theme = new JSONObject(readJsonFile(themeFile));

        // normalizeThemeJson rebuilds theme.json from known fields only, and needs the extracted
        // font file and its entry path to validate a custom font.
        theme = normalizeThemeJson(theme, fontFile, fontEntryPath);

        // For an embedded wallpaper, the PNG entry must exist, be non-empty and report positive
        // dimensions. Only the bounds are decoded, so no pixel memory is allocated for this check.
        // The normalized theme must not also claim a cloud wallpaper.
        if (!"url".equals(manifest.optString("wallpaper_source", ""))) {
            if (wallpaperFile == null) {
                DebugLog.log(4, "Missing wallpaper.");
                return null;
            }
            if (!wallpaperFile.isFile()
                    || wallpaperFile.length() <= 0L) {
                DebugLog.log(4, "Invalid wallpaper.");
                return null;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(wallpaperFile.getAbsolutePath(), options);

            if (options.outWidth <= 0
                    || options.outHeight <= 0) {
                DebugLog.log(4, "Invalid wallpaper.");
                return null;
            }
            JSONObject wallpaper = theme.optJSONObject("wallpaper");

            if (wallpaper != null
                    && "cloud".equals(wallpaper.optString("asset_type", ""))) {
                DebugLog.log(4, "Invalid wallpaper source.");
                return null;
            }
        } else {
            // For a URL wallpaper, an extracted wallpaper file is refused. The theme's cloud
            // wallpaper fields must be valid and equal to the manifest's url, category id and
            // cache key after the same sanitizing.
            if (wallpaperFile != null) {
                DebugLog.log(4, "Unexpected wallpaper file.");
                return null;
            }

            JSONObject wallpaper = theme.optJSONObject("wallpaper");

            if (wallpaper == null
                    || !"cloud".equals(wallpaper.optString("asset_type", ""))) {
                DebugLog.log(4, "Missing wallpaper url.");
                return null;
            }

            String url = stripControlChars(wallpaper.optString("cloud_large_url", ""));
            String categoryId = sanitizeLimitedText(160, wallpaper.optString("cloud_category_id", ""));
            String cacheKey = sanitizeLimitedText(160, wallpaper.optString("cloud_cache_key", ""));

            if (!isWallpaperUrl(url) || TextUtils.isEmpty(cacheKey)) {
                DebugLog.log(4, "Invalid wallpaper url.");
                return null;
            }

            String manifestUrl = stripControlChars(manifest.optString("wallpaper_url", ""));
            String manifestCategoryId = sanitizeLimitedText(160, manifest.optString("wallpaper_category_id", ""));
            String manifestCacheKey = sanitizeLimitedText(160, manifest.optString("wallpaper_cache_key", ""));

            if (!TextUtils.equals(manifestUrl, url)
                    || !TextUtils.equals(manifestCategoryId, categoryId)
                    || !TextUtils.equals(manifestCacheKey, cacheKey)) {
                DebugLog.log(4, "Wallpaper metadata mismatch.");
                return null;
            }
        }

        // The result keeps cacheDir, so the extracted wallpaper and font files it references stay
        // reachable.
        return new ThemeImport(cacheDir, manifest, theme, wallpaperFile, fontFile);
    }

    /**
     * Copies the content at uri into a fresh cache directory named by a random UUID, capped at 25
     * MiB by writeLimitedFile, then decodes it with readThemePackage. Any thrown failure deletes
     * the whole directory before the exception propagates. On success the directory stays, because
     * the returned import refers to files inside it.
     */
    public static ThemeImport importThemeFromUri(Context context, Uri uri) throws CodedException {
        File importDir = new File(context.getCacheDir(), "theme-import/" + UUID.randomUUID());
        File source = new File(importDir, "source.dnalauncher");

        if (!importDir.mkdirs()) {
            DebugLog.log(4, "Cannot create import cache.");
            return null;
        }

        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            // ContentResolver.openInputStream can return null; that case is reported as a package
            // that cannot be opened.
            if (input == null) {
                throw new CodedException(4, "Cannot open package.");
            }

            writeLimitedFile(source, input);
        } catch (CodedException error) {
            deleteRecursively(importDir);
            throw error;
        } catch (IOException | RuntimeException error) {
            deleteRecursively(importDir);
            throw new CodedException("Cannot read package.", error, 4);
        }

        try {
            return readThemePackage(source, importDir);
        } catch (CodedException error) {
            deleteRecursively(importDir);
            throw error;
        }
    }

    /**
     * Writes an export into theme-share in the cache. It prunes old packages, writes header plus
     * archive to a .tmp file, checks the size, and finally moves the file to a timestamped name.
     * Every failure path deletes the temporary file, so nothing incomplete is left under the final
     * name.
     */
    public static File exportThemePackage(Context context, ThemeExportRequest bundle) throws CodedException {
        File directory = new File(context.getCacheDir(), "theme-share");

        if (!directory.exists() && !directory.mkdirs()) {
            DebugLog.log(3, "Cannot create share cache.");
            return null;
        }

        File[] children = directory.listFiles();

        if (children != null) {
            // drop shared packages older than one day
            long threshold = System.currentTimeMillis() - 86400000L;

            // Only plain files are pruned; subdirectories are left alone whatever their age.
            for (File child : children) {
                if (child != null
                        && child.isFile()
                        && child.lastModified() < threshold) {
                    deleteRecursively(child);
                }
            }
        }

        // Names are unique only to the second; a second export within the same second reuses the
        // name, and the existing file is replaced below.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        File output = new File(directory, ConcatHelpers.concatThreeStrings("theme_", timestamp, ".dnalauncher"));
        File temporary = new File(directory, output.getName() + ".tmp");

        // Clears a temporary file left by an earlier interrupted export so writing starts from an
        // empty file.
        deleteRecursively(temporary);

        try (FileOutputStream raw = new FileOutputStream(temporary);
             BufferedOutputStream output1 = new BufferedOutputStream(raw)) {
            // Header layout mirrors readThemePackage: the nine magic bytes, then version 1 as four
            // little-endian bytes 1, 0, 0, 0.
            output1.write(magicBytes);
            output1.write(1);
            output1.write(0);
            output1.write(0);
            output1.write(0);
            writeThemeArchive(output1, bundle);
        } catch (IOException | JSONException error) {
            deleteRecursively(temporary);
            throw new CodedException("Cannot write package.", error, 3);
        }

        // Uses the same 26,214,400-byte ceiling that readThemePackage enforces, so an exported
        // package can be imported again.
        if (temporary.length() > 26_214_400L) {
            deleteRecursively(temporary);
            DebugLog.log(6, "Exported package too large.");
            return null;
        }

        // An existing file with the same name is removed first; if it cannot be removed, the
        // export is abandoned and the temporary file deleted.
        if (output.exists() && !output.delete()) {
            deleteRecursively(temporary);
            DebugLog.log(3, "Cannot replace package.");
            return null;
        }

        // When the rename fails the data is copied instead. writeLimitedFile's 25 MiB cap cannot
        // be hit here because the size was already checked against the same limit.
        if (!temporary.renameTo(output)) {
            try (InputStream input = new BufferedInputStream(new FileInputStream(temporary))) {
                writeLimitedFile(output, input);
            } catch (IOException error) {
                deleteRecursively(temporary);
                deleteRecursively(output);
                throw new CodedException("Cannot move package.", error, 3);
            }

            deleteRecursively(temporary);
        }

        return output;
    }

    /**
     * Accepts only assets/fonts/custom_font followed by a lowercase .ttf or .otf. getFileExtension
     * lowercases the extension before the path is rebuilt and compared, so
     * "assets/fonts/custom_font.TTF" fails the equality. "assets/fonts/custom_font_x.ttf" fails
     * because the rebuilt path differs.
     */
    public static boolean isCustomFontPath(String fontPath) {
        if (!TextUtils.isEmpty(fontPath)
                && fontPath.startsWith("assets/fonts/custom_font")) {
            String extension = getFileExtension(fontPath);

            return ("assets/fonts/custom_font" + extension).equals(fontPath)
                    && isFontFileExtension(extension);
        }

        return false;
    }

    /**
     * Case-insensitive on its own, although isCustomFontPath passes extensions already lowercased.
     */
    public static boolean isFontFileExtension(String extension) {
        return ".ttf".equalsIgnoreCase(extension)
                || ".otf".equalsIgnoreCase(extension);
    }

    /**
     * Control characters are stripped and the text trimmed first, so the 1 to 2048 length rule and
     * the fixed https prefix apply to the cleaned value.
     */
    public static boolean isWallpaperUrl(String text) {
        String value = stripControlChars(text);

        return value.length() > 0
                && value.length() <= 2048
                && value.startsWith("https://cdn.example/");
    }

    /**
     * Builds the manifest from the export request and writes the zip: manifest.json first, then
     * theme.json, then the embedded wallpaper PNG unless a cloud wallpaper is used, then the
     * custom font if one is set. A cloud wallpaper needs a valid URL and cache key, otherwise a
     * wallpaper file must exist. The manifest fields written here are the ones readThemeEntries
     * checks on import.
     */
    public static void writeThemeArchive(BufferedOutputStream output, ThemeExportRequest bundle) throws IOException, JSONException, CodedException {
        int layoutMode = bundle.launcherStyle;
        CloudWallpaper wallpaper = (CloudWallpaper) bundle.wallpaperSource;
        File wallpaperFile = (File) bundle.wallpaperFile;
        String fontEntryPath = (String) bundle.fontPath;
        File fontFile = (File) bundle.fontFile;
        String wallpaperMode = wallpaper.cacheKey;
        String wallpaperUrl = wallpaper.largeUrl;
        // isValid decides the wallpaper mode: true exports a URL reference, false requires an
        // embedded wallpaper file.
        boolean usesCloudWallpaper = wallpaper.isValid();

        if (usesCloudWallpaper) {
            if (!wallpaper.isValid()
                    || !isWallpaperUrl(wallpaperUrl)
                    || TextUtils.isEmpty(wallpaperMode)) {
                DebugLog.log(3, "Invalid wallpaper url.");
                return;
            }
        } else if (wallpaperFile == null
                || !wallpaperFile.isFile()) {
            DebugLog.log(1, "Missing wallpaper.");
            return;
        }

        List<String> files = new ArrayList<>();
        files.add("theme.json");

        if (!usesCloudWallpaper) {
            files.add("assets/wallpaper.png");
        }

        if (fontFile != null
                && fontFile.isFile()
                && !TextUtils.isEmpty(fontEntryPath)) {
            files.add(fontEntryPath);
        }

        JSONObject manifest = new JSONObject();

        manifest.put("magic", "com.lanravik.launcher.dnalauncher");
        manifest.put("file_version", 1);
        manifest.put("theme_schema_version", 1);
        manifest.put("created_at", System.currentTimeMillis());
        manifest.put("app_package", "com.lanravik.launcher");
        manifest.put("app_version_name", "3.0.10");
        manifest.put("app_version_code", 1046L);
        manifest.put("theme_id", (String) bundle.themeId);
        manifest.put("display_name", (String) bundle.displayName);
        manifest.put("description", (String) bundle.description);
        manifest.put("launcher_style", layoutMode);
        // These two keys are always written as a pair readThemeEntries accepts: true with
        // "embedded", or false with "url".
        manifest.put("wallpaper_included", !usesCloudWallpaper);
        manifest.put("wallpaper_source", usesCloudWallpaper ? "url" : "embedded");

        if (usesCloudWallpaper) {
            manifest.put("wallpaper_url", wallpaperUrl);
            manifest.put("wallpaper_category_id", wallpaper.categoryId);
            manifest.put("wallpaper_cache_key", wallpaperMode);
        }

        manifest.put("custom_font_included", fontFile != null);
        manifest.put("payload_files", new JSONArray(files));

        // A one-element array lets writeJsonEntry and writeFileEntry add to one running total
        // across calls, enforcing the same 30 MiB payload cap as import.
        long[] payloadSize = new long[]{0L};

        try (ZipOutputStream zip = new ZipOutputStream(output, StandardCharsets.UTF_8)) {
            writeJsonEntry(zip, "manifest.json", manifest.toString(), payloadSize);
            writeJsonEntry(zip, "theme.json", ((JSONObject) bundle.themeJson).toString(), payloadSize);

            if (!usesCloudWallpaper) {
                if (wallpaperFile == null) {
                    throw new CodedException(1, "Missing wallpaper.");
                }

                writeFileEntry(zip, "assets/wallpaper.png", wallpaperFile, payloadSize, 30L * 1024L * 1024L);
            }

            if (fontFile != null
                    && !TextUtils.isEmpty(fontEntryPath)) {
                writeFileEntry(zip, (String) bundle.fontPath, (File) bundle.fontFile, payloadSize, 8L * 1024L * 1024L);
            }
        }
    }

    /**
     * Adds a JSON string as a zip entry. Its UTF-8 size must fit in 256 KiB, and the running
     * payload total including it must stay within 30 MiB; otherwise the entry is not written and a
     * message is logged.
     */
    public static void writeJsonEntry(ZipOutputStream zip, String path, String json, long[] payloadSize) throws IOException, CodedException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);

        if (bytes.length > 256L * 1024L) {
            DebugLog.log(6, "Json too large.");
            return;
        }

        payloadSize[0] = payloadSize[0] + bytes.length;

        if (payloadSize[0] > 30L * 1024L * 1024L) {
            DebugLog.log(6, "Payload too large.");
            return;
        }

        zip.putNextEntry(new ZipEntry(path));
        zip.write(bytes);
        zip.closeEntry();
    }

    /**
     * Streams a file into a zip entry in 16 KiB chunks. Missing or empty files and files larger
     * than maximumSize are not written, and the file's length is added to the shared total before
     * the 30 MiB check.
     */
    public static void writeFileEntry(ZipOutputStream zip, String path, File file, long[] payloadSize, long maximumSize) throws IOException, CodedException {
        if (!file.isFile() || file.length() <= 0L || file.length() > maximumSize) {
            DebugLog.log(6, "Entry too large.");
            return;
        }

        payloadSize[0] = payloadSize[0] + file.length();

        if (payloadSize[0] > 30L * 1024L * 1024L) {

            DebugLog.log(6, "Payload too large.");
            return;
        }

        zip.putNextEntry(new ZipEntry(path));

        try (InputStream input = new BufferedInputStream(new FileInputStream(file))) {
            byte[] buffer = new byte[16384];
            int read;

            while ((read = input.read(buffer)) != -1) {
                zip.write(buffer, 0, read);
            }
        }

        zip.closeEntry();
    }

    /**
     * Reads a JSON file as UTF-8 text with a 256 KiB cap. The length is checked up front and the
     * bytes are counted again while reading, so a file that grows after the first check still
     * cannot pass the cap.
     */
    public static String readJsonFile(File file) throws IOException, CodedException {

        if (!file.isFile() || file.length() > 256L * 1024L) {
            DebugLog.log(6, "Json file too large.");
            return null;
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();

        try (InputStream input = new BufferedInputStream(new FileInputStream(file))) {
            byte[] buffer = new byte[4096];
            int read;

            while ((read = input.read(buffer)) != -1) {
                if (output.size() + read > 256 * 1024) {
                    throw new CodedException(6, "Json stream too large.");
                }

                output.write(buffer, 0, read);
            }
        }

        return output.toString(StandardCharsets.UTF_8.name());
    }

    /**
     * Builds a fresh theme object that keeps only known keys from the imported one. Each section
     * (icon, font, wallpaper, classic, minimal, holo, gesture) is read with defaults, and numeric
     * settings are clamped or reset to a default. Values that cannot be repaired make the method
     * log and return null, and unknown keys never reach the result.
     */
    public static JSONObject normalizeThemeJson(JSONObject source, File fontFile, String fontEntryPath) throws JSONException, CodedException {

        // A missing version counts as 1; above 1 is logged as unsupported (level 5) and any other
        // value except 1 as invalid (level 4).
        int version = source.optInt("version", 1);

        if (version > 1) {
            DebugLog.log(5, "Unsupported theme version.");
            return null;
        }

        if (version != 1) {
            DebugLog.log(4, "Invalid theme version.");
            return null;
        }

        int launcherStyle = source.optInt("launcher_style", 0);

        if (launcherStyle != 0 && launcherStyle != 1 && launcherStyle != 2) {
            DebugLog.log(4, "Invalid launcher style.");
            return null;
        }

        JSONObject theme = new JSONObject();

        theme.put("version", 1);
        theme.put("theme_color", source.optInt("theme_color", -1));
        theme.put("theme_color_source", ThemeColors.normalizeSource(source.optString("theme_color_source", "wallpaper")));
        theme.put("launcher_style", launcherStyle);

        JSONObject icon = source.optJSONObject("icon");

        if (icon == null) {
            icon = new JSONObject();
        }

        String packageName = sanitizeLimitedText(253, icon.optString("icon_pack_pkg", ""));
        int dynamicMode = icon.optInt("dynamic_mode", 0);
        String themeType = icon.optString("theme_type", "");

        if (themeType == null) {
            themeType = "";
        }

        // An empty theme_type is inferred: a package name means icon_pack, dynamic_mode 1 means
        // themed, otherwise default. For example, an icon object holding only icon_pack_pkg "a.b"
        // becomes icon_pack.
        if (TextUtils.isEmpty(themeType)) {
            if (!TextUtils.isEmpty(packageName)) {
                themeType = "icon_pack";
            } else if (dynamicMode == 1) {
                themeType = "themed";
            } else {
                themeType = "default";
            }
        }

        String iconShape = icon.optString("icon_shape", "squircle");

        if (iconShape == null) {
            iconShape = "";
        }

        // The shape must be one LauncherCompatUtils recognizes or the literal "custom"; anything
        // else rejects the theme.
        if (!LauncherCompatUtils.isKnownShape(iconShape) && !"custom".equals(iconShape)) {
            DebugLog.log(4, "Invalid icon shape.");
            return null;
        }

        JSONObject iconJson = new JSONObject();

        iconJson.put("theme_type", themeType);
        iconJson.put("icon_shape", iconShape);
        iconJson.put("style_legacy_icons", icon.optBoolean("style_legacy_icons", true));

        // default and themed must not name an icon pack and get fixed package, theme name and
        // dynamic mode values; only icon_pack keeps a package name and a theme name.
        if ("default".equals(themeType)) {
            if (!TextUtils.isEmpty(packageName)) {
                DebugLog.log(4, "Default icon has package.");
                return null;
            }

            iconJson.put("icon_pack_pkg", "");
            iconJson.put("icon_theme_name", "");
            iconJson.put("dynamic_mode", 0);

            copyCustomIconShape(icon, iconJson, iconShape);
        } else if ("themed".equals(themeType)) {
            if (!TextUtils.isEmpty(packageName)) {
                DebugLog.log(4, "Themed icon has package.");
                return null;
            }

            iconJson.put("icon_pack_pkg", "");
            iconJson.put("icon_theme_name", "");
            iconJson.put("dynamic_mode", 1);

            copyCustomIconShape(icon, iconJson, iconShape);
        } else if ("icon_pack".equals(themeType)) {

            // The package name needs at least two dot-separated segments, each starting with a
            // letter: "com.example" passes, "example" and "1a.b" fail. sanitizeLimitedText has
            // already cut it to 253 characters.
            if (TextUtils.isEmpty(packageName)
                    || !packageName.matches("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)+")) {
                DebugLog.log(4, "Invalid icon package.");
                return null;
            }

            iconJson.put("icon_pack_pkg", packageName);
            iconJson.put("icon_theme_name", sanitizeLimitedText(80, icon.optString("icon_theme_name", "")));
            iconJson.put("dynamic_mode", 0);

            copyCustomIconShape(icon, iconJson, iconShape);
        } else {
            DebugLog.log(4, "Invalid icon theme type.");
            return null;
        }

        theme.put("icon", iconJson);

        JSONObject font = source.optJSONObject("font");

        if (font == null) {
            font = new JSONObject();
        }

        // Going by the branches below, font_type 0 is a built-in system font, 1 a cloud font and 2
        // a custom font from the package. Width, weight and italic are clamped whatever the type.
        int fontType = font.optInt("font_type", 0);

        if (fontType != 0 && fontType != 1 && fontType != 2) {
            DebugLog.log(4, "Invalid font type.");
            return null;
        }

        JSONObject fontJson = new JSONObject();

        fontJson.put("font_type", fontType);
        fontJson.put("font_width", clampInt(font.optInt("font_width", 100), 0, 1000));
        fontJson.put("font_weight", clampInt(font.optInt("font_weight", 400), 0, 1000));
        // clampDouble returns its third argument for NaN or infinity and otherwise bounds the
        // value between zero and its second argument, so italic ends up within 0 to 1.
        fontJson.put("font_italic", clampDouble(font.optDouble("font_italic", 0.0), 1.0, 0.0));

        JSONArray sourceCloudFontNames = font.optJSONArray("loaded_cloud_font_names");
        JSONArray targetCloudFontNames = new JSONArray();

        if (sourceCloudFontNames != null) {
            Set<String> names = new LinkedHashSet<>();

            // Keeps at most five distinct non-empty names, each cut to 80 characters. The set
            // drops duplicates while keeping first-seen order, and the loop stops once five are
            // collected.
            for (int i2 = 0; i2 < sourceCloudFontNames.length() && names.size() < 5; i2++) {
                String fontName = sanitizeLimitedText(80, sourceCloudFontNames.optString(i2, ""));

                if (!TextUtils.isEmpty(fontName)
                        && fontName.length() <= 80) {
                    names.add(fontName);
                }
            }

            for (String fontName : names) {
                targetCloudFontNames.put(fontName);
            }
        }

        fontJson.put("loaded_cloud_font_names", targetCloudFontNames);

        // System fonts are limited to four names; "Default" applies when font_name is absent.
        if (fontType == 0) {
            String fontName = sanitizeLimitedText(80, font.optString("font_name", "Default"));

            if (!"Default".equals(fontName)
                    && !"Serif".equals(fontName)
                    && !"Sans Serif".equals(fontName)
                    && !"Monospace".equals(fontName)) {
                DebugLog.log(4, "Invalid system font.");
                return null;
            }

            fontJson.put("font_name", fontName);
            fontJson.put("cloud_font_name", "");
            fontJson.put("custom_font_name", "");
            fontJson.put("custom_font_path", "");
        } else if (fontType == 1) {
            String cloudFontName = sanitizeLimitedText(80, font.optString("cloud_font_name", ""));

            if (TextUtils.isEmpty(cloudFontName)) {
                DebugLog.log(4, "Invalid cloud font.");
                return null;
            }

            fontJson.put("font_name", sanitizeLimitedText(80, font.optString("font_name", cloudFontName)));
            fontJson.put("cloud_font_name", cloudFontName);
            fontJson.put("custom_font_name", "");
            fontJson.put("custom_font_path", "");
        } else {

            // A custom font needs the extracted file at a valid custom font path, with a size from
            // 1 byte to 8 MiB; otherwise the theme is rejected.
            if (fontFile == null
                    || !fontFile.isFile()
                    || TextUtils.isEmpty(fontEntryPath)
                    || !isCustomFontPath(fontEntryPath)
                    || fontFile.length() <= 0L
                    || fontFile.length() > 8L * 1024L * 1024L) {
                DebugLog.log(4, "Missing custom font.");
                return null;
            }

            // The declared SHA-256 is optional; when present it is compared case-insensitively
            // against the lowercase hex digest of the extracted file. custom_font_size defaults to
            // the real length, so it fails only when declared and different.
            String expectedHash = font.optString("custom_font_sha256", "");

            if (expectedHash == null) {
                expectedHash = "";
            }

            if (!TextUtils.isEmpty(expectedHash)
                    && !expectedHash.equalsIgnoreCase(sha256Hex(fontFile))) {
                DebugLog.log(4, "Custom font checksum mismatch.");
                return null;
            }

            long expectedSize = font.optLong("custom_font_size", fontFile.length());
            if (expectedSize != fontFile.length()) {
                DebugLog.log(4, "Custom font size mismatch.");
                return null;
            }

            // Size and hash are recomputed from the extracted file rather than copied from the
            // source, so the stored values always describe the font actually unpacked.
            fontJson.put("font_name", sanitizeLimitedText(80, font.optString("font_name", "")));
            fontJson.put("cloud_font_name", "");
            fontJson.put(
                    "custom_font_name",
                    sanitizeFileName(
                            font.optString(
                                    "custom_font_name",
                                    "custom_font" + getFileExtension(fontEntryPath)
                            )
                    )
            );
            fontJson.put("custom_font_path", fontEntryPath);
            fontJson.put("custom_font_ext", getFileExtension(fontEntryPath));
            fontJson.put("custom_font_size", fontFile.length());
            fontJson.put("custom_font_sha256", sha256Hex(fontFile));
        }

        theme.put("font", fontJson);

        JSONObject wallpaper = source.optJSONObject("wallpaper");
        if (wallpaper == null) {
            wallpaper = new JSONObject();
        }

        JSONObject wallpaperJson = new JSONObject();
        wallpaperJson.put("scrollable", wallpaper.optBoolean("scrollable", true));
        wallpaperJson.put("zoom", wallpaper.optBoolean("zoom", true));
        wallpaperJson.put("zoom_amount", clampInt(wallpaper.optInt("zoom_amount", 50), 0, 100));

        boolean zoomAppDrawer = wallpaper.optBoolean("zoom_app_drawer", true);
        boolean zoomFolder = wallpaper.optBoolean("zoom_folder", true);
        boolean zoomAppAnimation = wallpaper.optBoolean("zoom_app_animation", true);

        // At least one zoom target stays enabled: if all three flags are false, the app drawer
        // flag is turned back on.
        if (!IconLabelUtils.anyOf(zoomAppDrawer, zoomFolder, zoomAppAnimation)) {
            zoomAppDrawer = true;
        }

        wallpaperJson.put("zoom_app_drawer", zoomAppDrawer);
        wallpaperJson.put("zoom_folder", zoomFolder);
        wallpaperJson.put("zoom_app_animation", zoomAppAnimation);
        wallpaperJson.put("blur_progress", clampInt(wallpaper.optInt("blur_progress", 0), 0, 100));

        // Cloud wallpaper fields are copied only when asset_type is "cloud" and must pass the same
        // URL and cache-key checks as the manifest; readThemeEntries later compares them with the
        // manifest's values.
        if ("cloud".equals(wallpaper.optString("asset_type", ""))) {
            String largeUrl = stripControlChars(wallpaper.optString("cloud_large_url", ""));
            String categoryId = sanitizeLimitedText(160, wallpaper.optString("cloud_category_id", ""));
            String cacheKey = sanitizeLimitedText(160, wallpaper.optString("cloud_cache_key", ""));

            if (!isWallpaperUrl(largeUrl) || TextUtils.isEmpty(cacheKey)) {
                DebugLog.log(4, "Invalid wallpaper url.");
                return null;
            }
            wallpaperJson.put("asset_type", "cloud");
            wallpaperJson.put("cloud_large_url", largeUrl);
            wallpaperJson.put("cloud_category_id", categoryId);
            wallpaperJson.put("cloud_cache_key", cacheKey);
        }

        JSONObject visibleCrop = wallpaper.optJSONObject("visible_crop_hint");
        // The crop hint is kept only when fixed_display_area is set and the rectangle has positive
        // width and height, and each edge is then floored at zero. Example: left 10 and right 5
        // give fixed_display_area false and no hint.
        boolean fixedDisplayArea = wallpaper.optBoolean("fixed_display_area", false)
                && visibleCrop != null
                && visibleCrop.optInt("right", 0) > visibleCrop.optInt("left", 0)
                && visibleCrop.optInt("bottom", 0) > visibleCrop.optInt("top", 0);
        wallpaperJson.put("fixed_display_area", fixedDisplayArea);

        if (fixedDisplayArea) {
            JSONObject crop = new JSONObject();
            crop.put("left", Math.max(0, visibleCrop.optInt("left", 0)));
            crop.put("top", Math.max(0, visibleCrop.optInt("top", 0)));
            crop.put("right", Math.max(0, visibleCrop.optInt("right", 0)));
            crop.put("bottom", Math.max(0, visibleCrop.optInt("bottom", 0)));
            wallpaperJson.put("visible_crop_hint", crop);
        }

        theme.put("wallpaper", wallpaperJson);

        JSONObject classic = source.optJSONObject("classic");
        if (classic == null) {
            classic = new JSONObject();
        }

        JSONObject classicJson = new JSONObject();
        // Grid and icon sizes are clamped rather than rejected; for example, page_rows 20 becomes
        // 13 and page_columns 1 becomes 3.
        classicJson.put("page_rows", clampInt(classic.optInt("page_rows", 5), 4, 13));
        classicJson.put("page_columns", clampInt(classic.optInt("page_columns", 4), 3, 12));
        classicJson.put("dock_columns", clampInt(classic.optInt("dock_columns", 4), 1, 12));
        classicJson.put("icon_size", clampInt(classic.optInt("icon_size", 90), 65, 100));
        classicJson.put("label_icon_ratio", clampInt(classic.optInt("label_icon_ratio", 35), 12, 45));
        classicJson.put("show_labels", classic.optBoolean("show_labels", true));
        // Through clampDouble, padding_horizontal stays within 0 to 0.18 and takes 0.07 only when
        // the value is not finite; padding_vertical works the same with 0.12 and 0.03.
        classicJson.put("padding_horizontal", clampDouble(classic.optDouble("padding_horizontal", 0.07), 0.18, 0.07));
        classicJson.put("padding_vertical", clampDouble(classic.optDouble("padding_vertical", 0.03), 0.12, 0.03));

        // Unknown indicator styles, dock positions, list styles and separator styles fall back to
        // defaults instead of rejecting the theme.
        int indicatorStyle = classic.optInt("indicator_style", 0);

        switch (indicatorStyle) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            default:
                indicatorStyle = 0;
                break;
        }

        classicJson.put("indicator_style", indicatorStyle);

        int dockPosition = classic.optInt("dock_position", 0);
        classicJson.put("dock_position", dockPosition >= 0 && dockPosition <= 3 ? dockPosition : 0);

        classicJson.put("unlock_animation_enabled", classic.optBoolean("unlock_animation_enabled", true));
        classicJson.put("unlock_animation_scale", clampInt(classic.optInt("unlock_animation_scale", 150), 110, 250));
        classicJson.put("unlock_animation_delay", clampInt(classic.optInt("unlock_animation_delay", 150), 0, 350));
        classicJson.put("unlock_animation_duration", clampInt(classic.optInt("unlock_animation_duration", 600), 300, 1200));
        theme.put("classic", classicJson);

        JSONObject minimal = source.optJSONObject("minimal");
        if (minimal == null) {
            minimal = new JSONObject();
        }

        JSONObject minimalJson = new JSONObject();
        minimalJson.put("slider_auto_hide", minimal.optBoolean("slider_auto_hide", false));
        minimalJson.put("mini_music_bar", minimal.optBoolean("mini_music_bar", true));

        int listStyle = minimal.optInt("list_style", 1);

        switch (listStyle) {
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            default:
                listStyle = 1;
                break;
        }

        minimalJson.put("list_style", listStyle);
        // top_widget_spacing is floored at zero but has no upper bound.
        minimalJson.put("top_widget_spacing", Math.max(0, minimal.optInt("top_widget_spacing", 220)));
        minimalJson.put("most_used_apps", minimal.optBoolean("most_used_apps", true));
        minimalJson.put(
                "most_used_separator_style",
                minimal.optInt(
                        "most_used_separator_style",
                        1
                ) == 2
                        ? 2
                        : 1
        );
        String separatorTitle = sanitizeLimitedText(
                40,
                minimal.optString("most_used_separator_title", "")
        );
        minimalJson.put("most_used_separator_title", separatorTitle);

        theme.put("minimal", minimalJson);

        JSONObject holo = source.optJSONObject("holo");
        if (holo == null) {
            holo = new JSONObject();
        }

        // Holo display and rotation modes are not repaired: any value that validateEffect or the
        // 0/1 test would change rejects the theme. For example, icon_rotation_mode 2 is compared
        // with 0 and fails.
        int displayMode = holo.optInt("display_mode", 1);
        int iconRotationMode = holo.optInt("icon_rotation_mode", 0);
        if (displayMode != HoloSettings.validateEffect(displayMode)
                || iconRotationMode != (iconRotationMode == 1 ? 1 : 0)) {
            DebugLog.log(4, "Invalid holo mode.");
            return null;
        }

        JSONObject holoJson = new JSONObject();
        holoJson.put("auto_spin", holo.optBoolean("auto_spin", false));
        holoJson.put("sensor_motion", holo.optBoolean("sensor_motion", false));
        // These holo sizes go through HoloSettings helpers whose ranges live there; only scale is
        // clamped here, to 0 to 90.
        holoJson.put("sensitivity", HoloSettings.clampLabelSize(holo.optInt("sensitivity", 75)));
        holoJson.put("inertia_damping", HoloSettings.clampInertiaDamping(holo.optInt("inertia_damping", 15)));
        holoJson.put("scale", clampInt(holo.optInt("scale", 75), 0, 90));
        holoJson.put("icon_size", HoloSettings.clampSensitivity(holo.optInt("icon_size", 100)));
        holoJson.put("label_size", HoloSettings.clampSensitivity(holo.optInt("label_size", 100)));
        holoJson.put("edge_icon_ratio", HoloSettings.clampEdgeIconRatio(holo.optInt("edge_icon_ratio", 618)));

        int effect = holo.optInt("effect", 1);
        switch (effect) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            default:
                effect = 1;
                break;
        }

        holoJson.put("effect", effect);
        holoJson.put("display_mode", displayMode);
        holoJson.put("icon_rotation_mode", iconRotationMode);
        theme.put("holo", holoJson);

        JSONObject gesture = source.optJSONObject("gesture");
        if (gesture == null) {
            gesture = new JSONObject();
        }

        JSONObject gestureJson = new JSONObject();
        // Every gesture slot goes through normalizeGestureAction, so an unknown action code
        // becomes 0.
        gestureJson.put("long_press", normalizeGestureAction(gesture.optInt("long_press", 0)));
        gestureJson.put("double_tap", normalizeGestureAction(gesture.optInt("double_tap", 0)));
        gestureJson.put("swipe_down", normalizeGestureAction(gesture.optInt("swipe_down", 0)));
        gestureJson.put("swipe_up", normalizeGestureAction(gesture.optInt("swipe_up", 0)));
        gestureJson.put("swipe_right", normalizeGestureAction(gesture.optInt("swipe_right", 0)));
        gestureJson.put("swipe_left", normalizeGestureAction(gesture.optInt("swipe_left", 0)));
        theme.put("gesture", gestureJson);

        return theme;
    }

    /**
     * Copies custom icon shapes only for the "custom" shape. The list is parsed and serialized
     * again by ShapeModel, and the selected id is kept only if it names a parsed shape; otherwise
     * the first shape's id is used. An empty list is logged and leaves the target without shape
     * data.
     */
    public static void copyCustomIconShape(JSONObject source, JSONObject target, String shape) throws JSONException, CodedException {
        if (!"custom".equals(shape)) {
            return;
        }
        String json = source.optString("custom_icon_shapes_json", "");
        ArrayList<ShapeModel> shapes = ShapeModel.listFromJson(json);

        if (shapes.isEmpty()) {
            DebugLog.log(4, "Missing custom icon shape.");
            return;
        }
        target.put("custom_icon_shapes_json", ShapeModel.listToJson(shapes));
        String selectedId = source.optString("selected_custom_icon_shape_id", "");
        boolean found = false;
        if (!TextUtils.isEmpty(selectedId)) {
            for (ShapeModel shapeModel : shapes) {
                if (shapeModel != null && TextUtils.equals(shapeModel.id, selectedId)) {
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            ShapeModel first = shapes.get(0);
            selectedId = first == null
                    ? ""
                    : first.id;
        }
        target.put("selected_custom_icon_shape_id", selectedId);
    }

    /**
     * Whitelist of gesture action codes: -1, 0, 100 through 112 and 1000 through 1003 pass through
     * unchanged, and every other value becomes 0.
     */
    public static int normalizeGestureAction(int value) {
        switch (value) {
            case -1:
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
                return value;
            default:
                return 0;
        }
    }

    /**
     * Copies a stream to a file, creating the parent directory when needed, and throws code 6 once
     * more than 26,214,400 bytes have been read. The check runs before each write, so the file
     * never holds more than the limit. If the directory cannot be created, it logs and returns
     * without writing.
     */
    public static void writeLimitedFile(File target, InputStream input) throws IOException, CodedException {
        File parent = target.getParentFile();
        if (parent != null
                && !parent.exists()
                && !parent.mkdirs()) {
            AppLogger.warn("Cannot create target directory.");
            return;
        }
        try (OutputStream output = new BufferedOutputStream(new FileOutputStream(target))) {
            byte[] buffer = new byte[16384];
            int read;
            long total = 0L;

            while ((read = input.read(buffer)) != -1) {
                total += (long) read;

                if (total > 25L * 1024L * 1024L) {
                    throw new CodedException(6, "File too large.");
                }

                output.write(buffer, 0, read);
            }
        }
    }

    /**
     * Writes the current zip entry to target and returns its byte count, throwing code 6 once the
     * count passes limit. The count is taken from the decompressed bytes actually read, so the
     * limit holds whatever size the entry header claims. Returns 0 without writing when the parent
     * directory cannot be created.
     */
    public static long extractZipEntry(ZipInputStream zip, File target, long limit) throws IOException, CodedException {
        File parent = target.getParentFile();
        if (parent != null
                && !parent.exists()
                && !parent.mkdirs()) {
            AppLogger.warn("Cannot create entry directory.");
            return 0L;
        }
        try (OutputStream output = new BufferedOutputStream(new FileOutputStream(target))) {
            byte[] buffer = new byte[16384];
            int read;
            long total = 0L;

            while ((read = zip.read(buffer)) != -1) {
                total += (long) read;

                if (total > limit) {
                    throw new CodedException(6, "Entry too large.");
                }

                output.write(buffer, 0, read);
            }

            return total;
        }
    }

    /**
     * Returns a new list in the same order in which entries whose title equals packageName are
     * replaced by a copy built with the hidden flag. Other entries are reused as they are, and the
     * input list itself is not modified.
     */
    public static ArrayList setItemFlagByPackage(ArrayList appList, String packageName, boolean hidden) {
        ArrayList<AppEntry> result = new ArrayList<>(appList.size());
        Iterator iterator = appList.iterator();
        while (iterator.hasNext()) {
            AppEntry appEntry = (AppEntry) iterator.next();
            if (TextUtils.equals(appEntry.title, packageName)) {
                result.add(new AppEntry(appEntry, hidden));
            } else {
                result.add(appEntry);
            }
        }
        return result;
    }

    /**
     * Walks a view tree and styles settings groups by tag. Group cards get the card background and
     * inset divider, surface tags get card colours or the card background, and fill tags get the
     * group colour.
     */
    public static void applySettingsGroupStyle(View view, BaseActivity2 activity, boolean insideGroup) {
        Object tag = view.getTag();
        boolean isGroupCard = "settings_group_card".equals(tag);
        if (isGroupCard) {
            view.setBackground(activity.getDrawable(R.drawable.bg_settings_group_card));
            if (view instanceof LinearLayout) {
                ((LinearLayout) view).setDividerDrawable(activity.getDrawable(R.drawable.bg_settings_group_divider_inset));
            } else if (view instanceof LinearLayoutCompat) {
                ((LinearLayoutCompat) view)
                        .setDividerDrawable(activity.getDrawable(R.drawable.bg_settings_group_divider_inset));
            }
        } else if ("settings_group_surface".equals(tag)) {
            if (view instanceof MaterialCardView) {
                MaterialCardView card = (MaterialCardView) view;
                card.setCardBackgroundColor(activity.getColor(R.color.setting_group_bg));
                card.setStrokeColor(activity.getColor(R.color.settings_themes_divider));
            } else {
                view.setBackground(activity.getDrawable(R.drawable.bg_settings_group_card));
            }
        } else if ("settings_group_surface_fill".equals(tag)) {
            view.setBackgroundColor(activity.getColor(R.color.setting_group_bg));
        }
        // Only the group-card tag, not the surface tags, marks descendants as being inside a
        // group; once set, the flag stays true for the whole subtree.
        boolean childInsideGroup = insideGroup || isGroupCard;
        // recolor plain divider views inside a settings group
        if (insideGroup && !(view instanceof ViewGroup) && view.getLayoutParams() != null) {
            // Inside a group, a non-container view whose layout height equals the divider
            // dimension and which is hidden from accessibility is treated as a divider line and
            // recoloured.
            int dividerHeight = activity.getResources()
                    .getDimensionPixelSize(R.dimen.settings_main_group_divider_height);
            if (view.getLayoutParams().height == dividerHeight
                    && view.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_NO) {
                view.setBackgroundColor(activity.getColor(R.color.settings_themes_divider));
            }
        }
        // Recursion visits every descendant, so cost grows with the size of the subtree passed in.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySettingsGroupStyle(group.getChildAt(i), activity, childInsideGroup);
            }
        }
    }

    /**
     * True for state values 2 through 7 inclusive; 0, 1 and everything above 7 are rejected.
     */
    public static boolean isValidIconState(int state) {
        return state == 2
                || state == 3
                || state == 4
                || state == 5
                || state == 6
                || state == 7;
    }

    /**
     * Builds the app list. Items AppFilter rejects are dropped, and the rest are wrapped as
     * AppEntry with the current user's serial number and merged by title. When a title repeats,
     * the merged entry is hidden if either copy is hidden, and keeps the newer item only when it
     * is pinned and the kept one is not.
     */
    public static ArrayList buildDedupedItemList(List apps) {
        long userSerialNumber = UserCacheHolder.INSTANCE.getSerialNumberForUser(android.os.Process.myUserHandle());
        LinkedHashMap<String, AppEntry> validAppMap = new LinkedHashMap<>();
        if (apps == null || apps.isEmpty()) {
            return new ArrayList<>();
        }
        for (int i = 0; i < apps.size(); i++) {
            AdItem item = (AdItem) apps.get(i);
            if (!AppFilter.instance.isAllowed(item)) {
                continue;
            } else {
                AppEntry newApp = new AppEntry(item, userSerialNumber);
                String appPackage = newApp.title;
                AppEntry oldApp = validAppMap.get(appPackage);
                if (oldApp == null) {
                    validAppMap.put(appPackage, newApp);
                } else {
                    boolean hidden = oldApp.isHidden || newApp.isHidden;
                    AdItem retainedItem = oldApp.item;
                    if (item.pinned && !retainedItem.pinned) {
                        retainedItem = item;
                    }
                    validAppMap.put(appPackage, new AppEntry(oldApp, retainedItem, hidden));
                }
            }
        }

        ArrayList mergedApps = new ArrayList<>(validAppMap.values());
        // Sorted by three keys, each from a ListFactory; ties on the first are broken by the
        // second, then the third.
        mergedApps.sort(Comparator.comparing(new ListFactory(10))
                .thenComparing(new ListFactory(11))
                .thenComparing(new ListFactory(12)));
        return mergedApps;
    }

    /**
     * Bounds value to minimum..maximum; for example, clampInt(120, 0, 100) is 100 and clampInt(-5,
     * 0, 100) is 0.
     */
    public static int clampInt(int value, int minimum, int maximum) {
        return Math.max(minimum, Math.min(maximum, value));
    }

    /**
     * Parameters are value, maximum, then a fallback. Non-finite input returns the fallback, and
     * all other input is bounded to 0 through maximum.
     */
    public static double clampDouble(double value, double maximum, double minimum) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return minimum;
        }

        return Math.max(0.0, Math.min(maximum, value));
    }

    /**
     * Removes control characters entirely and trims, with null treated as empty.
     * sanitizeLimitedText instead turns them into spaces, so "a\tb" becomes "ab" here but "a b"
     * there.
     */
    public static String stripControlChars(String text) {
        String value = text == null ? "" : text;
        return value.replaceAll("[\\p{Cntrl}]", "").trim();
    }

    /**
     * After replacing and trimming, text longer than limit is cut and trimmed again, so the result
     * may be shorter than limit. Example: limit 5 and "abcd efg" give "abcd " and then "abcd".
     */
    public static String sanitizeLimitedText(int limit, String text) {
        String value = text == null ? "" : text;
        value = value.replaceAll("[\\p{Cntrl}]", " ").trim();

        if (value.length() <= limit) {
            return value;
        }

        return value.substring(0, limit).trim();
    }

    /**
     * Produces a single file name. The directory part is dropped, characters other than letters,
     * digits, dot, underscore, space and hyphen become underscores, and the result is capped at 80
     * characters. Empty input, "." or ".." falls back to a fixed name. Example: "../x/My
     * Font!.ttf" gives "My Font_.ttf".
     */
    public static String sanitizeFileName(String fileName) {
        String value = TextUtils.isEmpty(fileName)
                ? "DNA Theme"
                : fileName;

        value = new File(value).getName().replaceAll("[^A-Za-z0-9._ -]", "_").trim();

        if (TextUtils.isEmpty(value) || ".".equals(value) || "..".equals(value)) {
            value = "DNA Theme";
        }

        if (value.length() > 80) {
            value = value.substring(0, 80).trim();
        }

        return value;
    }

    /**
     * Returns everything from the last dot onward, lowercased and including the dot. For example,
     * "assets/fonts/custom_font.OTF" gives ".otf", and a path without a dot gives "".
     */
    public static String getFileExtension(String path) {

        if (TextUtils.isEmpty(path)) {
            return "";
        }

        int dot = path.lastIndexOf('.');

        if (dot >= 0) {
            return path.substring(dot).toLowerCase(Locale.US);
        }

        return "";
    }

    /**
     * Streams the file through SHA-256 in 16 KiB chunks and returns 64 lowercase hex characters;
     * read errors and a missing algorithm become code 2.
     */
    public static String sha256Hex(File file) throws CodedException {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");

            try (InputStream input = new BufferedInputStream(new FileInputStream(file))) {
                byte[] buffer = new byte[16384];
                int read;

                while ((read = input.read(buffer)) != -1) {
                    digest.update(buffer, 0, read);
                }
            }

            byte[] hash = digest.digest();
            StringBuilder builder = new StringBuilder(hash.length * 2);

            for (byte value : hash) {
                builder.append(String.format(Locale.US, "%02x", value & 0xFF));
            }

            return builder.toString();
        } catch (IOException | NoSuchAlgorithmException error) {
            throw new CodedException("Cannot hash file.", error, 2);
        }
    }

    /**
     * Depth-first, so each directory is emptied before it is deleted. Failed deletes are ignored,
     * and a null or missing target does nothing.
     */
    public static void deleteRecursively(File target) {
        if (target == null || !target.exists()) {
            return;
        }

        if (target.isDirectory()) {
            File[] children = target.listFiles();

            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }

        target.delete();
    }

    /**
     * Returns, in their original order, the entries whose isHidden flag is set; null or empty
     * input gives an empty list.
     */
    public static ArrayList filterFlaggedItems(ArrayList item) {
        ArrayList<AppEntry> list = new ArrayList<>();
        if (item != null && !item.isEmpty()) {
            int index = 0;
            while (index < item.size()) {
                AppEntry app = (AppEntry) item.get(index);
                if (app.isHidden) {
                    list.add(app);
                }

                index++;
            }
        }

        return list;
    }

    /**
     * True for the same reference, or when position, columns and proximity code all match; a is
     * dereferenced whenever the references differ.
     */
    public static boolean isSameCell(GridPagerState a, GridPagerState b) {
        return a == b || (b != null && a.getPosition() == b.getPosition()
                && a.getColumns() == b.getColumns() && a.gridIndexProximity == b.gridIndexProximity);
    }

    /**
     * Opens the contacts page for a contact.
     */
    public static void openLink(Context context, LinkInfo link) {
        // A missing link or an empty URL shows the failure message instead of starting anything.
        String url = link == null ? null : link.url;
        if (link == null || TextUtils.isEmpty(url)) {
            ApkSigningBlockVerifier.dispatchIntEvent(R.string.search_contacts_open_failed);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            try {
                context.startActivity(intent);
                // A DatabaseTask for the URL is queued on the serial executor only after
                // startActivity returns without throwing, so failed launches queue nothing.
                if (!TextUtils.isEmpty(url)) {
                    ThreadUtils.executeSerial(new DatabaseTask(url, 1));
                }
            } catch (ActivityNotFoundException ignored) {
                ApkSigningBlockVerifier.dispatchIntEvent(R.string.search_contacts_open_failed);
            } catch (RuntimeException ignored) {
                ApkSigningBlockVerifier.dispatchIntEvent(R.string.search_contacts_open_failed);
            }
        }
    }

    /**
     * Parses a BigDecimal from the given string, rejecting overly long strings and excessively large scales.
     */
    public static BigDecimal parseSafeBigDecimal(String value) {
        // Length is checked before parsing, so an oversized string never reaches BigDecimal. The
        // scale check then rejects values such as "1e-20000", whose scale is 20000.
        checkNumberLength(value);
        BigDecimal result = new BigDecimal(value);
        if (Math.abs((long) result.scale()) >= 10000L) {
            throw new NumberFormatException("Number has unsupported scale: ".concat(value));
        }
        return result;
    }

    /**
     * Returns v0 + v1 - v2 + v3; for example, (1, 2, 3, 4) gives 4.
     */
    public static int sumAdjusted(int v0, int v1, int v2, int v3) {
        return v0 + v1 - v2 + v3;
    }

    public static void configureThreadPool(ThreadPoolExecutor executor, int poolSize, dramerex.cn0 flags) {
        // Keep-alive comes from the flag store with a 10-second default and is applied in
        // milliseconds.
        long defaultKeepAlive = AppUtils.durationOfInt(10, kotlin.time.DurationUnit.SECONDS);
        executor.setKeepAliveTime(DurationValue.toMillis(((DurationValue) flags.a("gad:thread_keep_alive_time",
                new DurationValue(defaultKeepAlive), dramerex.hm.j)).rawValue), TimeUnit.MILLISECONDS);
        // grow the maximum first so the core size never exceeds it
        if (poolSize > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(poolSize);
            executor.setCorePoolSize(poolSize);
            return;
        }
        // When shrinking or keeping the size, core is lowered before the maximum, so core never
        // exceeds the maximum at any step; ThreadPoolExecutor rejects a maximum below the core
        // size.
        executor.setCorePoolSize(poolSize);
        executor.setMaximumPoolSize(poolSize);
    }

    public static int saturatedToInt(long value) {
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    /**
     * Cancels a work item and everything that depends on it, directly or transitively. The pending
     * list works as a stack, so dependents are visited depth-first, and work already SUCCEEDED or
     * FAILED keeps its state. After the database pass, only the original id is stopped in the
     * processor and cancelled in each scheduler.
     */
    public static final void cancelWorkAndDependents(androidx.work.impl.WorkManagerImpl runtime, String workId) {
        WorkDatabase database = runtime.getWorkDatabase();
        androidx.work.impl.model.WorkSpecDao specStore = database.workSpecDao();
        androidx.work.impl.model.DependencyDao dependencyStore = database.dependencyDao();
        ArrayList pending = CollectionUtils.mutableListOf(new String[]{workId});
        while (!pending.isEmpty()) {
            String id = (String) ListUtils.removeLast(pending);
            androidx.work.WorkInfo.State state = specStore.getState(id);
            if (state != androidx.work.WorkInfo.State.SUCCEEDED && state != androidx.work.WorkInfo.State.FAILED) {
                specStore.setState(androidx.work.WorkInfo.State.CANCELLED, id);
            }
            // Dependents are pushed even when the current work had already finished, so their own
            // states are still checked.
            pending.addAll((Collection) dependencyStore.getDependentWorkIds(id));
        }
        // The processor marks the work cancelled and removes its worker under its lock, then
        // interrupts the worker after the lock is released.
        runtime.getProcessor().stopAndCancelWork(workId, androidx.work.WorkInfo.STOP_REASON_CANCELLED_BY_APP);
        for (androidx.work.impl.Scheduler scheduler : runtime.getSchedulers()) {
            scheduler.cancel(workId);
        }
    }

    /**
     * Turns a touch point on a page into a grid cell plus a proximity code for where in the cell
     * the point falls. The point is shifted by the view's scroll, reduced by insets, padding and
     * the view's on-screen position, then divided by the cell size. Example: cell width 100 and an
     * adjusted x of 230 give cellX 2.3, column 2 and offset 0.3.
     */
    public static GridPagerState resolveSingleDropCell(PageContainer2 pageContainer, float localX, float localY) {
        float scrolledX = pageContainer.getView().getScrollX() + localX;
        float scrolledY = pageContainer.getView().getScrollY() + localY;
        GridLayoutSpec pageSpec = pageContainer.getPageState();
        int cellWidth = pageSpec.getCellWidth();
        int cellHeight = pageSpec.getCellHeight();
        View view = pageContainer.getView();
        Rect tempRect = ViewUtils.tempRect;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int gridCol = pageSpec.getGridCol();
        int gridRow = pageSpec.getGridRow();
        GridLayoutDesc layoutDesc = new GridLayoutDesc(pageSpec.isScrollable(), gridCol, gridRow, 0);
        GridPagerState state = new GridPagerState(layoutDesc);
        Rect paddings = pageSpec.getPaddings();
        float cellX = (scrolledX - pageSpec.getLeftInset() - paddings.left - location[0]) / cellWidth;
        // With column extension (type 2) the column is used as computed; otherwise it wraps modulo
        // the column count.
        if (pageContainer.getPageState().getGridExtendType() == 2) {
            state.setPosition((int) cellX);
        } else {
            state.setPosition((int) cellX % pageSpec.getGridCol());
        }

        float cellY = (scrolledY - pageSpec.getTopInset() - paddings.top - location[1]) / cellHeight;
        int row = (int) cellY;
        // The row is written and the index recomputed under the state's monitor, so the two change
        // together.
        synchronized (state) {
            state.columns = row;
            state.updateIndex();
        }
        View hitView = pageContainer.getViewAt(localX, localY);
        // The hit view's fraction widens the vertical centre band: 0.5 gives the plain 0.25 to
        // 0.75 band, while 0.6 gives 0.15 to 0.85.
        float fraction = hitView instanceof FractionalView ? ((FractionalView) hitView).fraction : 0.5F;
        float offsetX = cellX - state.getPosition();
        float offsetY = cellY - state.getColumns();
        int xLevel;
        // Horizontal bands: 0.25 to 0.75 is centre, 0.15 to 0.25 and 0.75 to 0.85 are near the
        // left or right, and values outside those fall to the edge levels.
        if (0.25F <= offsetX && offsetX <= 0.75F) {  // center
            xLevel = 0;
        } else if (0.15F < offsetX && offsetX < 0.25F) {  // left
            xLevel = -1;
        } else if (0.75F < offsetX && offsetX < 0.85F) {  // right
            xLevel = 1;
        } else if (offsetX < 0.15F) {  // left edge
            xLevel = -2;
        } else {
            xLevel = 2;  // right edge
        }

        float bias = fraction - 0.5F;
        int yLevel;
        if (0.25F - bias <= offsetY && offsetY <= bias + 0.75F) {
            yLevel = 0;
        } else if (0.15F < offsetY && offsetY < 0.25F) { // top
            yLevel = -1;
        } else if (0.75F < offsetY && offsetY < 0.85F) { // bottom
            yLevel = 1;
        } else if (offsetY < 0.15F) {  // top edge
            yLevel = -2;
        } else {
            yLevel = 2;
        }

        // Proximity stays 0 only when both levels are centred. A vertical edge level (±2) decides
        // the code first. Otherwise a non-centred xLevel picks the code, and a centred xLevel with
        // yLevel -1 or 1 gives 9 or 33. Example: offsets 0.3 and 0.8 with fraction 0.5 give xLevel
        // 0 and yLevel 1, so the code is 33.
        int proximity = 0;
        if (xLevel != 0 || yLevel != 0) {
            if (yLevel != 0 && yLevel != 1 && yLevel != -1) {
                if (yLevel == -2) {
                    proximity = 130;
                } else if (yLevel == 2) {
                    proximity = 514;
                } else {
                    AppLogger.logError(ConcatHelpers.concatIntString(yLevel, "unknown branch(yLvl) "));
                    return null;
                }
            } else if (xLevel == 0) {
                if (yLevel == -1) {
                    proximity = 9;
                } else {
                    proximity = 33;
                }
            } else if (xLevel == -1) {
                proximity = 5;
            } else if (xLevel == 1) {
                proximity = 17;
            } else if (xLevel == -2) {
                proximity = 66;
            } else if (xLevel == 2) {
                proximity = 258;
            } else {
                AppLogger.logError(ConcatHelpers.concatIntString(xLevel, "unknown branch(xLvl) "));
                return null;
            }
        }

        state.gridIndexProximity = proximity;
        return state;
    }

    /**
     * When the first dragged item spans more than one cell, centres that span under the touch
     * point and returns its top-left cell. Single-cell items, unresolved spans and empty stacks
     * use resolveSingleDropCell. The proximity code here only tells centre from the dominant
     * direction of the rounding offset.
     */
    public static GridPagerState resolveDropCellForStack(PageContainer2 pageContainer, float localX, float localY, Stack dragStack) {
        if (dragStack != null && !dragStack.isEmpty()) {
            GridLayoutSpec pageSpec = pageContainer.getPageState();
            DescriptorSlice span = clampItemSpan((SavableView) dragStack.get(0), pageSpec.getGridRow(), pageSpec.getGridCol());
            if (span == null) {
                return resolveSingleDropCell(pageContainer, localX, localY);
            }
            int spanX = span.offset;
            int spanY = span.length;
            if (spanX <= 1 && spanY <= 1) {
                return resolveSingleDropCell(pageContainer, localX, localY);
            }
            float scrolledX = localX + pageContainer.getView().getScrollX();
            float scrolledY = localY + pageContainer.getView().getScrollY();
            int cellWidth = pageSpec.getCellWidth();
            int cellHeight = pageSpec.getCellHeight();
            View view = pageContainer.getView();
            Rect tempRect = ViewUtils.tempRect;
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            Rect paddings = pageSpec.getPaddings();
            float cellX = (scrolledX - pageSpec.getLeftInset() - paddings.left - location[0]) / cellWidth;
            float cellY = (scrolledY - pageSpec.getTopInset() - paddings.top - location[1]) / cellHeight;
            int gridCol = pageSpec.getGridCol();
            boolean extendsColumns = pageSpec.getGridExtendType() == 2;
            // top-left cell of the dragged span, centred under the touch point
            float startX = cellX - spanX / 2.0F;
            // Example: cellX 3.4 and a span 2 wide give startX 2.4 and column 2. On a fixed grid
            // the column is then clamped so the span ends inside the page, at most 2 on a 4-column
            // grid.
            int roundedX = Math.round(startX);
            int column;
            if (extendsColumns) {
                column = Math.max(0, roundedX);
            } else {
                column = MathUtils.clamp(roundedX, 0, Math.max(0, gridCol - spanX));
            }
            int gridRow = pageSpec.getGridRow();
            // Rows extend with type 1 and columns with type 2, so on a page that extends one way
            // only that axis lacks an upper clamp.
            boolean extendsRows = pageSpec.getGridExtendType() == 1;
            float startY = cellY - spanY / 2.0F;
            int roundedY = Math.round(startY);
            int row;
            if (extendsRows) {
                row = Math.max(0, roundedY);
            } else {
                row = MathUtils.clamp(roundedY, 0, Math.max(0, gridRow - spanY));
            }
            GridLayoutDesc layoutDesc = new GridLayoutDesc(pageSpec.isScrollable(), pageSpec.getGridCol(), pageSpec.getGridRow(), 0);
            GridPagerState state = new GridPagerState(layoutDesc);
            state.setPosition(column);
            synchronized (state) {
                state.columns = row;
                state.updateIndex();
            }
            float offsetX = startX - column;
            float offsetY = startY - row;
            // Offsets within a quarter cell on both axes count as centred. Otherwise the larger
            // offset picks 5 or 17 horizontally, or 9 or 33 vertically, the same codes
            // resolveSingleDropCell uses. Example: offsetX 0.4 and offsetY 0.1 give 17.
            if (Math.abs(offsetX) <= 0.25F && Math.abs(offsetY) <= 0.25F) {
                state.gridIndexProximity = 0;
            } else if (Math.abs(offsetX) >= Math.abs(offsetY)) {
                state.gridIndexProximity = offsetX < 0.0F ? 5 : 17;
            } else {
                state.gridIndexProximity = offsetY < 0.0F ? 9 : 33;
            }
            return state;
        }
        return resolveSingleDropCell(pageContainer, localX, localY);
    }

    /**
     * Finds the cell span of a dragged item. Items with metadata use its spanH and spanV.
     * Otherwise the saved state's type picks the source: several types carry metadata in a
     * BitmapItem, and type 8 converts the widget provider's minimum size from pixels to dp to
     * cells. Unknown types log and get 0 by 0. Returns null for a null source, a
     * non-ParcelableInfo state or a widget preview without provider info.
     */
    public static DescriptorSlice resolveItemSpan(SavableView source) {
        if (source != null) {
            if (source instanceof DraggableItem) {
                LauncherItemEntity metaData = ((DraggableItem) source).getMetaData();
                if (metaData != null) {
                    return new DescriptorSlice(source, (int) metaData.spanH, (int) metaData.spanV);
                }
            }
            Parcelable payload = source.createSavedState();
            if (payload instanceof ParcelableInfo) {
                ParcelableInfo dragPayload = (ParcelableInfo) payload;
                int spanX;
                int spanY;
                switch (dragPayload.type) {
                    case 1:
                    case 7:
                    case 9:
                    case 10:
                    case 11:
                    case 13: {
                        LauncherItemEntity meta = ((BitmapItem) dragPayload.extras).metaData;
                        spanX = (int) meta.spanH;
                        spanY = (int) meta.spanV;
                        break;
                    }
                    case 8: {
                        AppWidgetInfoParcelable preview = (AppWidgetInfoParcelable) dragPayload.extras;
                        if (preview != null && preview.providerInfo != null) {
                            spanY = WidgetUtils.getCellSpan(LauncherUtils.pxToDp(preview.providerInfo.minHeight));
                            spanX = WidgetUtils.getCellSpan(LauncherUtils.pxToDp(preview.providerInfo.minWidth));
                            break;
                        }
                        Logger5.logMessage("WidgetPlacement", "preview widget span info is null.", true);
                        return null;
                    }
                    default:
                        AppLogger.logError("IDraggable type has not been complemented");
                        spanX = 0;
                        spanY = 0;
                        break;
                }
                return new DescriptorSlice(source, spanX, spanY);
            }
        }
        return null;
    }

    /**
     * Resolves the span and bounds width by maxColumns and height by maxRows. An unresolved span,
     * or one that is zero on either axis, returns null; the zero case is logged.
     */
    public static DescriptorSlice clampItemSpan(SavableView source, int maxRows, int maxColumns) {
        DescriptorSlice span = resolveItemSpan(source);
        if (span == null) {
            return null;
        }
        int spanX = span.offset;
        int spanY = span.length;
        if (spanX != 0 && spanY != 0) {
            return new DescriptorSlice(source, MathUtils.clamp(spanX, 0, maxColumns), MathUtils.clamp(spanY, 0, maxRows));
        }
        AppLogger.logError("span is null.");
        return null;
    }

    /**
     * Pushes one clamped span per source in iteration order; an entry is null when its span could
     * not be resolved.
     */
    public static Stack clampStackSpans(Stack sources, int maxRows, int maxColumns) {
        Stack spans = new Stack<>();
        Iterator iterator = sources.iterator();
        while (iterator.hasNext()) {
            spans.push(clampItemSpan((SavableView) iterator.next(), maxRows, maxColumns));
        }
        return spans;
    }

    /**
     * Items that are not SavableView are logged and skipped.
     */
    public static Stack collectItemSpans(ArrayList items, int maxRows, int maxColumns) {
        Stack spans = new Stack<>();
        for (DraggableItem item : (ArrayList<DraggableItem>) items) {
            if (item instanceof SavableView) {
                spans.push(clampItemSpan((SavableView) item, maxRows, maxColumns));
                continue;
            }
            AppLogger.logError("what happened? itemType: " + item.getMetaData().itemType);
        }
        return spans;
    }

    public static PageContainer2 getParentContainer(SavableView source) {
        ViewParent parent = source.getView().getParent();
        if (parent == null || !(parent instanceof PageContainer2)) {
            return null;
        }
        return (PageContainer2) parent;
    }

    /** The locked group of a locked-apps page's items: the app labels with is_locked (hidden) set, in order. */
    public static ArrayList groupItems(ArrayList items) {
        ArrayList locked = new ArrayList();
        for (Object item : items) {
            if (item instanceof LauncherAppItem && ((LauncherAppItem) item).hidden) {
                locked.add(item);
            }
        }
        return locked;
    }

    /**
     * Clones the metadata and marks the copy with item type 10000, leaving the original's item
     * type untouched; a failed clone logs and returns null.
     */
    public static LauncherItemEntity copyAsAppMeta(LauncherItemEntity meta) {
        LauncherItemEntity copy;
        try {
            copy = (LauncherItemEntity) meta.clone();
        } catch (CloneNotSupportedException e) {
            AppLogger.logError("convertToAppMetaFromDraggable failed." + e.getMessage());
            copy = null;
        }
        if (copy == null) {
            return null;
        }
        copy.itemType = 10000;
        return copy;
    }

    /**
     * Places each queued span on a scratch grid sized like gridHelper. PopupPositionCalculator,
     * given the start point, fills slotScores with a value per cell, and cells are tried in
     * ascending score order. Each span takes the first slot whose area is free, which is then
     * filled so later spans cannot overlap it. Spans that fit nowhere come back as unplaced.
     */
    public static PlacementResult placeColumnWidgets(GridDragManager gridHelper, int startX, int startY, Stack widgetQueue, DraggableItem itemToPlace) {
        HoloGridController tempTable = new HoloGridController(gridHelper.rows,
                gridHelper.columns);

        int maxRows = ((DraggableItem[][]) tempTable.data).length;
        tempTable.getColumns();

        ArrayList<IntPair> slotCandidates = new ArrayList<>();
        HashMap slotScores = new HashMap<>();
        PopupPositionCalculator slotFinder = new PopupPositionCalculator(
                startY,
                slotScores,
                startX);
        tempTable.forEachCell(slotFinder);

        ArrayList list = new ArrayList<>(slotScores.entrySet());
        // Lowest value first, so the best-scored slot is tried before the others.
        list.sort(Comparator.comparingDouble(new EntryValueToDouble()));

        for (Map.Entry entry : (ArrayList<Map.Entry>) list) {
            slotCandidates.add((IntPair) entry.getKey());
        }

        ArrayList<PlacementInfo> successfulPlacements = new ArrayList<>();
        ArrayList<DescriptorSlice> unplacedWidgets = new ArrayList<>();

        for (DescriptorSlice widgetInfo : (Stack<DescriptorSlice>) widgetQueue) {
            boolean placed = false;

            for (IntPair slot : slotCandidates) {
                // The span's width is offset and its height length, matching how resolveItemSpan
                // builds a DescriptorSlice.
                if (tempTable.isAreaFree(slot.x, widgetInfo.offset, slot.y, widgetInfo.length)) {
                    tempTable.fillRegion(itemToPlace, slot.x, widgetInfo.offset, slot.y, widgetInfo.length);

                    successfulPlacements.add(
                            new PlacementInfo(
                                    widgetInfo.descriptor,
                                    new GuidePosition(slot.x, widgetInfo.offset, 8),
                                    new GuidePosition(slot.y, widgetInfo.length, 8)));

                    placed = true;
                    break;
                }
            }

            if (!placed) {
                unplacedWidgets.add(widgetInfo);
            }
        }

        return new PlacementResult(successfulPlacements, unplacedWidgets);
    }

    /**
     * A blank query, or contacts search not being usable, delivers an empty list at once on the
     * caller's thread. Otherwise the search runs in BackgroundTask3 with the application context,
     * so the task holds no reference to an Activity.
     */
    public static void searchContacts(Context ctx, String query, int requestMode, ListConsumer consumer) {
        String trimmed = query == null ? "" : query.trim();
        if (TextUtils.isEmpty(trimmed) || !isContactsEnabled(ctx)) {
            consumer.accept(new ArrayList<>());
            return;
        }
        Context appContext = ctx.getApplicationContext();
        ThreadUtils.executeCached(new BackgroundTask3(appContext, trimmed, requestMode, consumer));
    }

    /**
     * Caps numeric strings at 10,000 characters, and the error message shows only the first 30 of
     * them.
     */
    public static void checkNumberLength(String s) {
        if (s.length() > 10000) {
            throw new NumberFormatException("Number string too large: " + s.substring(0, 30) + "...");
        }
    }

    /**
     * Column order matters, because readContactRow reads these by index 0 to 5.
     */
    public static String[] getContactQueryColumns() {
        return new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
        };
    }

    /**
     * Arguments for buildContactSelection's placeholders: null when the query looks like a phone
     * number, one pattern when it has no digits, and three patterns otherwise. Example: "ann"
     * gives the single argument "%ann%", while a query containing the digit 5 gets a third pattern
     * of "%5%".
     */
    public static String[] buildContactSelectionArgs(String query) {
        if (ViewHelper.looksLikePhoneNumber(query)) {
            return null;
        }

        String digits = ViewHelper.digitsOnly(query);
        String like = ConcatHelpers.concatThreeStrings("%", query, "%");

        if (TextUtils.isEmpty(digits)) {
            return new String[]{like};
        }

        return new String[]{
                like,
                ConcatHelpers.concatThreeStrings("%", query, "%"),
                ConcatHelpers.concatThreeStrings("%", digits, "%")
        };
    }

    public static ContactRow readContactRow(Cursor cursor) {
        long contactId = cursor.getLong(0);
        String lookupKey = cursor.getString(1);
        String displayName = cursor.getString(2);
        String number = cursor.getString(3);
        String normalized = cursor.getString(4);
        String photo = cursor.getString(5);

        return new ContactRow(
                contactId,
                lookupKey,
                displayName,
                number,
                normalized,
                photo);
    }

    /**
     * Must stay in step with buildContactSelectionArgs, since the ? placeholders are bound to
     * those arguments by position and count.
     */
    public static String buildContactSelection(String query) {
        if (ViewHelper.looksLikePhoneNumber(query)) {
            return null;
        }

        String digits = ViewHelper.digitsOnly(query);

        if (TextUtils.isEmpty(digits)) {
            return ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ?";
        }

        return ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? OR "
                + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ? OR "
                + ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER + " LIKE ?";
    }

    /**
     * Builds a span of at least 1 by 1. A non-positive maximum applies no upper bound; otherwise
     * width is bounded by maxSpanY and height by maxSpanX, in that argument order.
     */
    public static ViewSpan createClampedSize(int width, int height, int maxSpanX, int maxSpanY) {
        if (maxSpanX <= 0 || maxSpanY <= 0) {
            return new ViewSpan(Math.max(1, width), Math.max(1, height), 9);
        }
        int i4 = Math.max(1, maxSpanX);
        int i5 = Math.max(1, maxSpanY);
        return new ViewSpan(MathUtils.clamp(Math.max(1, width), 1, i5), MathUtils.clamp(Math.max(1, height), 1, i4), 9);
    }

    /**
     * Sets the distance from the top of the view to the first baseline. Android P does this
     * natively. Older versions set top padding to the wanted height plus the font's top (or ascent
     * without font padding), which is negative. Example: top -20 and a wanted 30 give padding 10.
     * A height no larger than the font's own extent changes nothing, and a negative argument is
     * reported as invalid.
     */
    public static void setFirstBaselineToTopHeight(TextView view, int firstBaselineToTopHeight) {
        if (firstBaselineToTopHeight >= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                view.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
                return;
            }
            Paint.FontMetricsInt fontMetrics = view.getPaint().getFontMetricsInt();
            int top;
            if (view.getIncludeFontPadding()) {
                top = fontMetrics.top;
            } else {
                top = fontMetrics.ascent;
            }
            if (firstBaselineToTopHeight > Math.abs(top)) {
                view.setPadding(view.getPaddingLeft(), firstBaselineToTopHeight + top, view.getPaddingRight(),
                        view.getPaddingBottom());
            }
            return;
        }
        DebugLog.reportInvalidArgument();
    }

    /**
     * Bottom counterpart: bottom padding becomes the wanted height minus the font's bottom (or
     * descent), which is positive. Example: descent 6 and a wanted 16 give bottom padding 10.
     */
    public static void setLastBaselineToBottomHeight(TextView view, int lastBaselineToBottomHeight) {
        if (lastBaselineToBottomHeight >= 0) {
            Paint.FontMetricsInt fontMetrics = view.getPaint().getFontMetricsInt();
            int bottom;
            if (view.getIncludeFontPadding()) {
                bottom = fontMetrics.bottom;
            } else {
                bottom = fontMetrics.descent;
            }
            if (lastBaselineToBottomHeight > Math.abs(bottom)) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                        lastBaselineToBottomHeight - bottom);
            }
            return;
        }
        DebugLog.reportInvalidArgument();
    }

    /**
     * Adds the difference between the wanted height and the font's natural line height as extra
     * spacing with multiplier 1; for example, font height 19 and a wanted 24 add 5 pixels.
     */
    public static void setLineHeight(TextView view, int lineHeight) {
        if (lineHeight >= 0) {
            int fontHeight = view.getPaint().getFontMetricsInt(null);
            if (lineHeight != fontHeight) {
                view.setLineSpacing(lineHeight - fontHeight, 1.0F);
            }
            return;
        }
        DebugLog.reportInvalidArgument();
    }

    /**
     * Bounds value to minimum..1073741823, which is 2^30 - 1; a minimum above that cap is reported
     * as an illegal argument. Example: (5, 16) gives 16.
     */
    public static int constrainCapacity(int value, int minimum) {
        if (minimum <= 1073741823) {
            return Math.min(Math.max(value, minimum), 1073741823);
        }
        Checks.throwIllegalArgument(String.format("min (%s) must be less than or equal to max (%s)", minimum, 1073741823));
        return 0;
    }

    /**
     * Each IndexedTuple supplies one parameter type and value in order. getDeclaredMethod looks
     * only in clazz itself, not in its superclasses, and the null receiver means the method must
     * be static.
     */
    public static Object invokeStaticMethod(Class clazz, String methodName, IndexedTuple... args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        Class[] parameterTypes = new Class[args.length];
        Object[] parameterValues = new Object[args.length];

        for (int i = 0; i < args.length; i++) {
            parameterTypes[i] = (Class) args[i].type;
            parameterValues[i] = args[i].value;
        }

        return clazz.getDeclaredMethod(methodName, parameterTypes).invoke(null, parameterValues);
    }

    /**
     * Reads one attribute from the platform Animation_Activity style and returns its resource id,
     * or -1 when the style does not set it; the TypedArray is recycled afterwards.
     */
    public static int resolveThemeAttrResourceId(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(android.R.style.Animation_Activity,
                new int[]{attr});
        int ret = a.getResourceId(0, -1);
        a.recycle();
        return ret;
    }

    /**
     * On Android O and newer, returns the callback that a SelectionCallbackWrapper holds; any
     * other callback comes back unchanged.
     */
    public static ActionMode.Callback unwrapSelectionActionModeCallback(ActionMode.Callback callback) {
        return callback instanceof SelectionCallbackWrapper && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? ((SelectionCallbackWrapper) callback).wrapped : callback;
    }

    /**
     * Wraps only on API 26 and 27, and never a null or an already wrapped callback, so calling it
     * twice does not wrap twice.
     */
    public static ActionMode.Callback wrapSelectionActionModeCallback(ActionMode.Callback callback, TextView view) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 26 && sdk <= 27 && !(callback instanceof SelectionCallbackWrapper) && callback != null) {
            return new SelectionCallbackWrapper(callback, view);
        }
        return callback;
    }

    /**
     * Searches each direct child's subtree in order and returns the first match; the view itself
     * is never matched, and a non-group gives null.
     */
    public static <T extends View> T findViewInChildren(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Converts the provider's minimum width and height from pixels to dp and then to cell counts,
     * each at least 1, and bounds them with createClampedSize; a null provider gives null.
     */
    public static ViewSpan getWidgetSpanFromProvider(AppWidgetProviderInfo providerInfo, int countX, int countY) {
        if (providerInfo == null)
            return null;

        return createClampedSize(
                Math.max(1, WidgetUtils.getCellSpan(LauncherUtils.pxToDp(providerInfo.minWidth))),
                Math.max(1, WidgetUtils.getCellSpan(LauncherUtils.pxToDp(providerInfo.minHeight))),
                countX, countY);
    }

    /**
     * Reads the package's signatures (flag 64 is PackageManager.GET_SIGNATURES) and returns the
     * 20-byte SHA-1 digest of the only one. Packages with no signature or more than one get null,
     * and so does failing to obtain a SHA-1 digest on both attempts.
     */
    public static byte[] getSignatureSha1(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo info = com.google.android.gms.common.wrappers.Wrappers.packageManager(context).getPackageInfo(
                packageName, 64);
        Signature[] signatures = info.signatures;
        if (signatures != null && signatures.length == 1) {
            MessageDigest digest = null;
            for (int i = 0; i < 2; i++) {
                try {
                    digest = MessageDigest.getInstance("SHA1");
                    if (digest != null) {
                        break;
                    }
                } catch (final NoSuchAlgorithmException e) {
                    // try once more
                }
            }
            if (digest == null) {
                return null;
            }
            return digest.digest(info.signatures[0].toByteArray());
        }
        return null;
    }

}
