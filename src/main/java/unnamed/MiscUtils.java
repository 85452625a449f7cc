package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.database.Cursor;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.security.identity.IdentityCredential;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Log;
import android.view.View;

import com.lanravik.adapter.notification.service.impl.LocalNotificationService;
import com.lanravik.launcher.R;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public abstract class MiscUtils {
    /** A GradientDrawable of the given shape (0 rectangle, 1 oval) filled with color. */
    public static android.graphics.drawable.GradientDrawable shape(int shape, int color) {
        return MathUtils.createGradientDrawable(shape, color);
    }

    /** A rectangle filled with color. */
    public static android.graphics.drawable.GradientDrawable filled(int color) {
        return MathUtils.filledDrawable(color);
    }

    public static final long[] VIBRATION_PATTERN = new long[]{30000L, 120000L, 600000L};
    public static AppState state;
    /** A widget stack drop waiting for the stack-create unlock (the paywall clears it when dismissed). */
    public static volatile PendingStackRequest cachedService;
    public static int lastError = -1;
    /** The library whose licence the detail page shows; set when its row is clicked, cleared on leaving. */
    public static LibraryInfo libraryInfo;

    public static final char[] KEYPAD_DIGITS = {'2', '2', '2', '3', '3', '3', '4', '4', '4', '5', '5', '5', '6', '6', '6', '7', '7', '7', '7', '8', '8', '8', '9', '9', '9', '9'};
    public static final LruCache2 sharedCounter = new LruCache2(27);
    public abstract int getCount();

    public abstract void bindViewHolder(ItemViewHolder holder, Object item);

    public abstract boolean areItemsSame(Object oldItem, Object newItem);

    public abstract boolean areContentsSame(Object oldItem, Object newItem);

    public abstract int getItemType();

    public abstract void attachView(View view);

    public static IntProgression stepRange(IntRange range, int step) {

        boolean positive = step > 0;
        Integer boxedStep = step;
        if (!positive) {
            throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + '.');
        } else {
            int first = range.a;
            int last = range.b;
            if (range.c <= 0) {
                step = -step;
            }

            return new IntProgression(first, last, step);
        }
    }

    public static boolean hasAnyValue() {
        LauncherPrefs prefs = getSettings();

        return !Float.isNaN(((Float) prefs.liquidGlassRefractionSize.getValue()).floatValue()) || !Float.isNaN(((Float) prefs.liquidGlassRefractionAmount.getValue()).floatValue()) || !Float.isNaN(((Float) prefs.liquidGlassRefractionDepth.getValue()).floatValue()) || !Float.isNaN(((Float) prefs.liquidGlassDispersion.getValue()).floatValue()) || !Float.isNaN(((Float) prefs.liquidGlassBlurRadiusDp.getValue()).floatValue());
    }

    public static IntRange exclusiveRange(int from, int until) {

        return until <= Integer.MIN_VALUE ? IntRange.d : new IntRange(from, until - 1, 1);
    }

    public static LauncherPrefs getSettings() {
        return ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class);
    }

    public static boolean hasWeakAuth(int statusSource, int reasonSource, int status, int reason) {

        boolean statusMatches = status == 1 || status == 2 || (status == 4 && statusSource != 2);
        boolean reasonMatches = reason == 1 || reason == 2 || (reason == 4 && reasonSource != 2);

        return statusMatches || reasonMatches;
    }

    public static BiometricPrompt.CryptoObject toCryptoObject(TaggedHolder crypto) {

        if (crypto == null) {
            return null;
        } else {
            Cipher cipher;
            if ((cipher = (Cipher) crypto.first) != null) {
                return CryptoObjectFactory.fromCipher(cipher);
            } else {
                Signature signature;
                if ((signature = (Signature) crypto.third) != null) {
                    return CryptoObjectFactory.fromSignature(signature);
                } else {
                    Mac mac;
                    if ((mac = (Mac) crypto.second) != null) {
                        return CryptoObjectFactory.fromMac(mac);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        IdentityCredential identityCredential;
                        if ((identityCredential = (IdentityCredential) crypto.fourth) != null) {
                            return CryptoObjectFactory.fromIdentityCredential(identityCredential);
                        }
                    }
                    return null;
                }
            }
        }
    }

    public static String escapeByteString(ByteString byteString) {

        StringBuilder stringBuilder = new StringBuilder(byteString.d());

        for (int i = 0; i < byteString.d(); ++i) {
            byte byteAtI = byteString.getByte(i);
            switch ((int) byteAtI) {
                case 7:
                    stringBuilder.append("\\a");
                    break;
                case 8:
                    stringBuilder.append("\\b");
                    break;
                case 9:
                    stringBuilder.append("\\t");
                    break;
                case 10:
                    stringBuilder.append("\\n");
                    break;
                case 11:
                    stringBuilder.append("\\v");
                    break;
                case 12:
                    stringBuilder.append("\\f");
                    break;
                case 13:
                    stringBuilder.append("\\r");
                    break;
                case 34:
                    stringBuilder.append("\\\"");
                    break;
                case 39:
                    stringBuilder.append("\\'");
                    break;
                case 92:
                    stringBuilder.append("\\\\");
                    break;
                default:
                    if (byteAtI >= 32 && byteAtI <= 126) {
                        stringBuilder.append((char) byteAtI);
                    } else {
                        stringBuilder.append('\\');
                        stringBuilder.append((char) ((byteAtI >>> 6 & 3) + 48));
                        stringBuilder.append((char) ((byteAtI >>> 3 & 7) + 48));
                        stringBuilder.append((char) ((byteAtI & 7) + 48));
                    }
            }
        }

        return stringBuilder.toString();
    }

    public static String escapeBytes(byte[] bytes) {

        StringBuilder stringBuilder = new StringBuilder(bytes.length);

        for (int i = 0; i < bytes.length; ++i) {
            byte byteAtI = bytes[i];
            switch ((int) byteAtI) {
                case 7:
                    stringBuilder.append("\\a");
                    break;
                case 8:
                    stringBuilder.append("\\b");
                    break;
                case 9:
                    stringBuilder.append("\\t");
                    break;
                case 10:
                    stringBuilder.append("\\n");
                    break;
                case 11:
                    stringBuilder.append("\\v");
                    break;
                case 12:
                    stringBuilder.append("\\f");
                    break;
                case 13:
                    stringBuilder.append("\\r");
                    break;
                case 34:
                    stringBuilder.append("\\\"");
                    break;
                case 39:
                    stringBuilder.append("\\'");
                    break;
                case 92:
                    stringBuilder.append("\\\\");
                    break;
                default:
                    if (byteAtI >= 32 && byteAtI <= 126) {
                        stringBuilder.append((char) byteAtI);
                    } else {
                        stringBuilder.append('\\');
                        stringBuilder.append((char) ((byteAtI >>> 6 & 3) + 48));
                        stringBuilder.append((char) ((byteAtI >>> 3 & 7) + 48));
                        stringBuilder.append((char) ((byteAtI & 7) + 48));
                    }
            }
        }

        String escaped = stringBuilder.toString();
        return escaped;
    }

    public static void fetchAndNotify(List packageNames, String deviceId, GridLayoutResult callback) {

        LinkedHashMap categories = null;
        Logger2 result = Logger2.DEFAULT;

        try {
            categories = LauncherUtils5.classifyPackages(deviceId, packageNames);
        } catch (Exception exception) {
            // classifyPackages reports an HTTP failure as ClassifyException (status code, body).
            if (exception instanceof ClassifyException) {

                int status = ((ClassifyException) exception).code;
                String body = ((ClassifyException) exception).body;
                boolean appCheckFailure = false;
                if ((status == 401 || status == 403) && body != null) {
                    String normalizedBody = body.toLowerCase();
                    appCheckFailure = normalizedBody.contains("app_check_rejected") || normalizedBody.contains("app_check_required");
                }

                if (appCheckFailure) {
                    result = new Logger2(3);
                } else if (status >= 500) {
                    result = new Logger2(5);
                } else {
                    result = new Logger2(6);
                }
            } else if (exception instanceof IOException) {
                result = new Logger2(4);
            } else {
                result = new Logger2(7);
            }

        }

        callback.refreshCategories(categories, result);
    }

    public static final dramerex.jk2 toRewardItem(JsonElement element) {
        if (element instanceof JsonArray) {
            JsonArray array = element.i();
            if (!array.elements.isEmpty()) {
                JsonElement first = array.get(0);
                if (first instanceof JsonObject) {

                    JsonObject object = first.j();
                    String type = dramerex.ae1.a(object, "rb_type", "");
                    int amount = dramerex.ae1.a(object, "rb_amount", 1);
                    return new dramerex.jk2(type, amount);
                }
            }
        }
        return null;
    }

    public static synchronized void resetLastError() {

        lastError = -1;
    }

    public static long coerceLong(long value, long minimumValue, long maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
        } else if (value < minimumValue) {
            return minimumValue;
        } else {
            return value > maximumValue ? maximumValue : value;
        }
    }

    public static long coerceInRange(long value, LongRange range) {

        long maximum = range.b;
        long minimum = range.a;

        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + '.');
        } else if (value < minimum) {
            return minimum;
        } else {
            return value > maximum ? maximum : value;
        }
    }

    public static TaggedHolder createFakeCryptoObject() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyGenParameterSpec.Builder builder = KeyStoreHelper.newSpecBuilder("androidxBiometric", 3);

            KeyStoreHelper.applyBlockModes(builder);

            KeyStoreHelper.applyPaddings(builder);
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");

            KeyStoreHelper.initGenerator(keyGenerator, KeyStoreHelper.build(builder));
            keyGenerator.generateKey();
            SecretKey keyObject = (SecretKey) keyStore.getKey("androidxBiometric", (char[]) null);

            Cipher cp = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cp.init(1, keyObject);
            return new TaggedHolder(cp);
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | CertificateException | KeyStoreException | InvalidKeyException | InvalidAlgorithmParameterException | UnrecoverableKeyException | IOException | NoSuchProviderException exception) {
            Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", exception);
            return null;
        }
    }

    public static void logDebug(String tag, String format, Object args) {

        String content = buildLogTag(tag);
        if (Log.isLoggable(content, 3)) {
            Log.d(content, String.format(format, args));
        }

    }

    /** Logs the formatted warning under the built tag, when that tag is loggable at WARN. */
    public static void logWarning(String tag, String format, Object arg) {
        String content = buildLogTag(tag);
        if (Log.isLoggable(content, Log.WARN)) {
            Log.w(content, String.format(format, arg));
        }
    }

    public static void logError(String tag, String msg, Exception exception) {

        String content = buildLogTag(tag);

        if (Log.isLoggable(content, 6)) {
            Log.e(content, msg, exception);
        }

    }

    public static LayoutGroup assignGroup(ConstraintWidget widget, int orientation, ArrayList groups, LayoutGroup group) {
        int groupId;
        if (orientation == 0) {
            groupId = widget.horizontalGroupId;
        } else {
            groupId = widget.verticalGroupId;
        }

        if (groupId != -1 && (group == null || groupId != group.id)) {
            for (int i = 0; i < groups.size(); ++i) {

                LayoutGroup candidate = (LayoutGroup) groups.get(i);
                if (candidate.id == groupId) {
                    if (group != null) {
                        group.mergeInto(orientation, candidate);
                        groups.remove(group);
                    }

                    group = candidate;
                    break;
                }
            }
        } else if (groupId != -1) {
            return group;
        }

        if (group == null) {
            if (widget instanceof HelperWidget) {

                int dependentGroupId;
                HelperWidget helper = (HelperWidget) widget;
                int index = 0;

                // Find the first helped widget that already belongs to a group in this orientation
                while (true) {
                    if (index >= helper.widgetCount) {
                        dependentGroupId = -1;
                        break;
                    }

                    ConstraintWidget child = helper.widgets[index];
                    if (orientation == 0) {
                        dependentGroupId = child.horizontalGroupId;
                        if (dependentGroupId != -1) {
                            break;
                        }
                    }

                    if (orientation == 1) {
                        dependentGroupId = child.verticalGroupId;
                        if (dependentGroupId != -1) {
                            break;
                        }
                    }

                    ++index;
                }

                if (dependentGroupId != -1) {

                    for (int i = 0; i < groups.size(); ++i) {
                        LayoutGroup existing = (LayoutGroup) groups.get(i);
                        if (existing.id == dependentGroupId) {
                            group = existing;
                            break;
                        }
                    }
                }
            }

            if (group == null) {
                group = new LayoutGroup();
                group.widgets = new ArrayList();
                group.pendingResult = null;
                group.targetId = -1;
                group.id = LayoutGroup.nextId++;

                group.orientation = orientation;
            }

            groups.add(group);
        }

        if (group.widgets.contains(widget)) {
            return group;
        } else {
            group.widgets.add(widget);
            if (widget instanceof Guideline) {
                Guideline guideline = (Guideline) widget;
                guideline.anchor.collectDependents(guideline.orientation == 0 ? 1 : 0, group, groups);
            }

            groupId = group.id;
            if (orientation == 0) {
                widget.horizontalGroupId = groupId;
                widget.leftAnchor.collectDependents(orientation, group, groups);
                widget.rightAnchor.collectDependents(orientation, group, groups);
            } else {
                widget.verticalGroupId = groupId;
                widget.topAnchor.collectDependents(orientation, group, groups);
                widget.baselineAnchor.collectDependents(orientation, group, groups);
                widget.bottomAnchor.collectDependents(orientation, group, groups);
            }

            widget.centerAnchor.collectDependents(orientation, group, groups);
            return group;
        }
    }

    public static int getAuthFlags() {
        int flags;
        try {
            FeatureFlagKey service = ((ServiceRegistry2) AppContainer.instance).get(FeatureFlagKey.class);
            CacheStore repository = CacheStore.getInstance();
            String key = service.isAuthEnabled.key;
            Boolean fallback = Boolean.TRUE;
            Object value = null;
            Class valueType = fallback.getClass();
            // A value written and not yet stored comes first, then the store.
            Object stored = repository.pendingStore.readCachedValue(key);
            if (valueType.isInstance(stored)) {
                value = valueType.cast(stored);
            }
            if (value == null) {
                value = repository.getWithFallback(fallback, key);
            }
            Boolean enabled = (Boolean) value;
            if (enabled != null && enabled) {
                flags = 2;
            } else {
                flags = 0;
            }
        } catch (RuntimeException e) {
            flags = 0;
        }
        return flags | 1;
    }

    public static String getBiometricErrorString(Context context, int errorCode) {
        if (context == null) return "";

        switch (errorCode) {
            case BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT:
                return context.getString(R.string.fingerprint_error_hw_not_present);
            case BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                return context.getString(R.string.fingerprint_error_hw_not_available);
            case BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS:
                return context.getString(R.string.fingerprint_error_no_fingerprints);
            case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT:
            case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT:
                return context.getString(R.string.fingerprint_error_lockout);
            case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED:
                return context.getString(R.string.fingerprint_error_user_canceled);
            default:
                Log.e("BiometricUtils", "Unknown error code: " + errorCode);
                return context.getString(R.string.default_error_msg);
        }
    }

    public static String buildLogTag(String tagSuffix) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return "TRuntime.".concat(tagSuffix);
        } else {
            // Older releases limit log tags to 23 characters
            String fullTag = "TRuntime.".concat(tagSuffix);
            if (fullTag.length() > 23) {
                String trimmed = fullTag.substring(0, 23);
                return trimmed;
            } else {
                return fullTag;
            }
        }
    }

    public static final Segment unwrapSegment(final Object it) {

        if (it != SegmentSentinels.MISSING) {
            return (Segment) it;
        } else {
            Logger4.abort("Does not contain segment");
            return null;
        }
    }

    public static final boolean isSentinel(final Object it) {
        return it == SegmentSentinels.MISSING;
    }

    public static char toKeypadDigit(int codePoint) {
        if (codePoint >= 48 && codePoint <= 57) {
            return (char) codePoint;
        }
        if (codePoint >= 97 && codePoint <= 122) {
            int index = (char) codePoint - 97;

            return KEYPAD_DIGITS[index];
        }
        return '\u0000'; // null char
    }

    public static boolean canPostNotifications(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ThemePackageUtils.checkSelfPermissionCompat(context,
                    "android.permission.POST_NOTIFICATIONS") != 0) {
                return false;
            }
        }

        return NotificationUtils.areNotificationsEnabled(new NotificationAccess(context).notificationManager);
    }

    public static void cancelNotification(Context context, String key) {
        IconCache cache = IconCache.instance;
        PendingIntent clickIntent = cache.getPendingIntent(key);
        if (clickIntent != null) {
            int result = AppUtils6.sendPendingIntent(context, clickIntent, null, true);

            int autoCancel = 0;
            synchronized (cache) {
                PendingIntentEntry entry = cache.pendingIntents.get(key);
                if (entry != null) {
                    autoCancel = entry.flags;
                }
            }

            if (result == 1 && (autoCancel & 16) != 0) {
                LocalNotificationService.cancelNotificationByKey(key);
                KeyedNotificationStore.INSTANCE.setCurrentKey(null);
            }
        }
    }

    public static void syncState() {
        LauncherPrefs prefs = getSettings();
        CoreApplication instance = CoreApplication.instance;
        if (instance != null) {
            SettingsStore.notifyChanged(instance, prefs.surfaceEffect.key);
        }
    }

    public static void updateSetting(int newValue) {
        int sanitizedNew = ProviderUtils.sanitizeMode(newValue);

        LauncherPrefs prefs = getSettings();
        int current = ProviderUtils.sanitizeMode((Integer)prefs.surfaceEffect.getValue());
        CachedResourceValue focus = prefs.surfaceEffect;

        if (current != sanitizedNew) {
            focus.setValue(ProviderUtils.sanitizeMode(sanitizedNew));
            CoreApplication context = CoreApplication.instance;
            if (context != null) {
                SettingsStore.notifyChanged(context, focus.key);
            }
        }
    }

    /**
     * Converts a query into keypad digits, recording where each token starts
     * and the first digit of each token. Table entries are matched by longest
     * prefix; other characters are mapped one code point at a time.
     */
    public static StateHolder toSearchKey(String query, PreferencesSerializer aTable) {
        if (query == null || query.isEmpty()) {
            return StateHolder.empty;
        }

        String nfd = Normalizer.normalize(query, Normalizer.Form.NFD);
        StringBuilder filtered = new StringBuilder(nfd.length());
        for (int cp, i = 0; i < nfd.length(); i += Character.charCount(cp)) {
            cp = Character.codePointAt(nfd, i);
            if (Character.getType(cp) != Character.NON_SPACING_MARK) {
                filtered.appendCodePoint(cp);
            }
        }
        String lower = filtered.toString().toLowerCase(Locale.ROOT);

        StringBuilder displayQuery = new StringBuilder(lower.length());
        StringBuilder displayKey = new StringBuilder();
        List<Integer> offsets = new ArrayList<>();
        boolean inToken = false;

        for (int i = 0; i < lower.length(); ) {
            DialogBuilderHolder hit = null;
            if (aTable != null && i >= 0 && i < lower.length()) {
                char c = lower.charAt(i);

                if (IconEditHelper.isChineseChar(c)) {
                    String[] best = null;
                    for (int r = 0; r < 30; r++) {
                        String[] row = PreferencesSerializer.TABLE[r];
                        String pat = row[0];
                        if (lower.startsWith(pat, i) && (best == null || pat.length() > best[0].length())) {
                            best = row;
                        }
                    }

                    if (best != null) {
                        int length = best[0].length();
                        String[] readings = new String[length];
                        System.arraycopy(best, 1, readings, 0, length);
                        hit = new DialogBuilderHolder(length, readings);
                    } else {
                        String s = !IconEditHelper.isChineseChar(c) ? null : IconEditHelper.isChineseChar(c) ? (c == '〇') ? "LING" : FutureUtil.readings[IconEditHelper.getCharIndexInTable(c)] : String.valueOf(c);
                        hit = new DialogBuilderHolder(1, new String[]{s == null ? null : s.toLowerCase(Locale.ROOT)});
                    }
                }
            }

            if (hit != null) {
                for (String read : (String[]) hit.target) {
                    String pinyin = "";
                    if (read != null && !read.isEmpty()) {
                        StringBuilder nt = new StringBuilder(read.length());
                        for (int k = 0; k < read.length(); k++) {
                            char ch = toKeypadDigit(read.charAt(k));
                            if (ch != '\u0000') nt.append(ch);
                        }
                        pinyin = nt.toString();
                    }

                    if (!pinyin.isEmpty()) {
                        offsets.add(displayQuery.length());
                        displayKey.append(pinyin.charAt(0));
                        displayQuery.append(pinyin);
                    }
                }

                i += hit.quality;
                inToken = false;
            } else {
                int cp = lower.codePointAt(i);
                i += Character.charCount(cp);
                char ch = toKeypadDigit(cp);
                if (ch != '\u0000') {
                    if (!inToken) {
                        offsets.add(displayQuery.length());
                        displayKey.append(ch);
                        inToken = true;
                    }
                    displayQuery.append(ch);
                } else {
                    inToken = false;
                }
            }
        }

        if (displayQuery.length() == 0) return StateHolder.empty;
        int[] offsetArray = new int[offsets.size()];
        for (int i = 0; i < offsetArray.length; i++) offsetArray[i] = offsets.get(i);
        return new StateHolder(displayQuery.toString(), offsetArray, displayKey.toString(), 2);
    }
    public static String stateName(int mState) {
        switch (mState) {
            case 0: return "NOT_STARTED";
            case 1: return "STARTED";
            case 2: return "REDIRECT_RECEIVED";
            case 3: return "AWAITING_FOLLOW_REDIRECT";
            case 4: return "AWAITING_READ";
            case 5: return "READING";
            case 6: return "ERROR";
            case 7: return "COMPLETE";
            case 8: return "CANCELLED";
            default:
                Logger4.reject(ConcatHelpers.concatIntString(mState, "Unknown state "));

                return null;
        }
    }

    /** Throws unless 0 <= index < size. */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be " + (index < 0 ? "not negative" : "less than size (" + size + ")"));
        }
        return index;
    }

    /** The index of the named column; a cursor without it throws IllegalArgumentException. */
    public static int getColumnIndexOrThrow(String name, Cursor cursor) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static int columnIndexOrThrow(String name, Cursor cursor) {
        return getColumnIndexOrThrow(name, cursor);
    }

    /** Records the rollback steps a failed restore ran, as digits in order (e.g. 1234 or 234). */
    public static void assertFunnelOrder(int stages) {
        Logger5.logMessage("BackupRestore", "restore rolled back, steps " + stages, false);
    }

    /**
     * Recovers a restore that did not finish (its checkpoint file still exists), as a new restore
     * does before it starts; a checkpoint that cannot be recovered is retired. True when one was
     * recovered.
     */
    public static boolean tryRecoverBackup(Context context) {
        java.io.File checkpoint = new java.io.File(new java.io.File(context.getNoBackupFilesDir(), "backup_restore"), "active_restore_checkpoint.json");
        if (!checkpoint.exists()) {
            return false;
        }
        try {
            RestoreCheckpoint.recoverCheckpoint(context.getApplicationContext(), true);
            return true;
        } catch (RuntimeException e) {
            PathFactory.logError(e);
            RestoreCheckpoint.retireCheckpoint(checkpoint);
            return false;
        }
    }
}
