/*
 * Reads and writes launcher settings through the shared CacheStore: premium entitlement and its
 * local fallback cache, access expiry times, a membership override, a system return contract
 * state, and a theme color with its source. Reads supply a default for each key, and every write
 * shown goes through putAsync. Premium checks first ask the entitlement store for a record and
 * fall back to cached keys only when no flagged record exists. migratePremiumCache converts those
 * keys once, and both syncPremiumState and setPremiumPurchase call it before touching them. Theme
 * color presence and source are memoized in volatile fields that the setters update before
 * writing.
 */
package unnamed;

import android.text.TextUtils;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

public final class LauncherPreferences extends GestureConfigBase {
    /**
     * After migration, a verification time is stamped only when the cache says purchased, a pay
     * method is stored and no time exists yet. For example, local true, method "x" and time 0
     * write the current time, while an existing stamp is never overwritten here.
     */
    public static void syncPremiumState() {
        migratePremiumCache();
        boolean local = (boolean) CacheStore.getInstance()
                .getWithFallback(false, "premium_purchased_local_cache");
        String method = ProductIdNormalizer.normalize((String) CacheStore.getInstance()
                .getWithFallback("", "premium_pay_method"));
        long verifiedAt = (long) CacheStore.getInstance()
                .getWithFallback(0L, "premium_last_verified_at_ms");
        // verifiedAt <= 0 treats both the default 0 and any negative value as never verified.
        if (local && !"".equals(ProductIdNormalizer.normalize(method)) && verifiedAt <= 0) {
            CacheStore.getInstance().putAsync(System.currentTimeMillis(),
                    "premium_last_verified_at_ms");
        }
    }

    /**
     * Runs once, guarded by the ready flag. A stored pay method alone is enough to mark the local
     * cache as purchased. For example, local false with method "x" stores true, and local false
     * with method "" stores false. The cache value is written before the ready flag.
     */
    public static void migratePremiumCache() {
        if ((boolean) CacheStore.getInstance()
                .getWithFallback(false, "premium_purchased_stable_key_ready")) {
            return;
        }
        boolean local = (boolean) CacheStore.getInstance()
                .getWithFallback(false, "premium_purchased_local_cache");
        String method = ProductIdNormalizer.normalize((String) CacheStore.getInstance()
                .getWithFallback("", "premium_pay_method"));
        boolean hasMethod = !"".equals(method);
        boolean migrated = local || hasMethod;
        CacheStore.getInstance()
                .putAsync(migrated, "premium_purchased_local_cache");
        CacheStore.getInstance()
                .putAsync(true, "premium_purchased_stable_key_ready");
    }

    /**
     * A flagged entitlement record decides the result. Without one the result is false, and the
     * local cache is reconciled as a side effect. In debuggable builds a stored override of
     * "FORCE_PRO" or "FORCE_FREE" replaces the computed value, while "FOLLOW" keeps it.
     */
    public static boolean isPremium() {
        StoreResult record = getPremiumRecord();
        boolean premium;
        if (record == null || !record.flag) {
            premium = false;
            syncPremiumState();
        } else {
            // With a flagged record, the result is whatever AppUtils2.isInProgress reports for the
            // record's index; the cached keys are not read.
            premium = AppUtils2.isInProgress(record.index);
        }
        // The stored override is applied only when isNotDebuggable() returns true, matching the
        // gate inside getMemberStatusOverride.
        if (DnaLauncherApp.instance.isNotDebuggable()) {
            String override = getMemberStatusOverride();
            if (override.equals("FORCE_PRO")) {
                return true;
            }
            if (override.equals("FORCE_FREE")) {
                return false;
            }
        }
        return premium;
    }

    /**
     * The comparison is strict, so access ends at the stored millisecond itself. For example,
     * expiry 1000 at time 1000 gives false, and the default 0 is false for any positive clock.
     */
    public static boolean isHoloProAccessActive(long currentTimeMillis) {
        long expiresAt = (long) CacheStore.getInstance()
                .getWithFallback(0L, "holo_pro_access_expires_at_ms");
        return expiresAt > currentTimeMillis;
    }

    /**
     * This uses the same strict rule as the holo check, with its own key and default 0.
     */
    public static boolean isClassicUnlockAccessActive(long currentTimeMillis) {
        long expiresAt = (long) CacheStore.getInstance()
                .getWithFallback(0L, "classic_unlock_animation_access_expires_at_ms");
        return expiresAt > currentTimeMillis;
    }

    /**
     * Negative expiry times are clamped to 0, which the strict check treats as expired. For
     * example, -5 is stored as 0.
     */
    public static void setHoloProAccessExpiry(long expiresAtMs) {
        long normalized = Math.max(0L, expiresAtMs);
        CacheStore.getInstance().putAsync(normalized, "holo_pro_access_expires_at_ms");
    }

    /**
     * Always returns one of three values. Outside debuggable builds it is always "FOLLOW". Any other
     * stored value, including the default, also reads as "FOLLOW".
     */
    public static String getMemberStatusOverride() {
        if (!DnaLauncherApp.instance.isNotDebuggable()) {
            return "FOLLOW";
        }
        String override = (String) CacheStore.getInstance()
                .getWithFallback("FOLLOW", "debug_member_status_override_mode");
        if (TextUtils.equals(override, "FORCE_PRO")) {
            return "FORCE_PRO";
        }
        if (TextUtils.equals(override, "FORCE_FREE")) {
            return "FORCE_FREE";
        }
        return "FOLLOW";
    }

    /**
     * Does nothing outside debuggable builds. Null or unknown values are stored as "FOLLOW".
     */
    public static void setMemberStatusOverride(String value) {
        if (!DnaLauncherApp.instance.isNotDebuggable()) {
            return;
        }
        String normalized;
        if (TextUtils.equals(value, "FORCE_PRO")) {
            normalized = "FORCE_PRO";
        } else if (TextUtils.equals(value, "FORCE_FREE")) {
            normalized = "FORCE_FREE";
        } else {
            normalized = "FOLLOW";
        }
        CacheStore.getInstance().putAsync(normalized, "debug_member_status_override_mode");
    }

    /**
     * A flagged record always decides the result: it gives the normalized token only when
     * isInProgress holds and a payload exists, and "" otherwise. The cached pay method is read
     * only when there is no flagged record.
     */
    public static String getPayMethod() {
        StoreResult record = getPremiumRecord();
        if (record != null && record.flag) {
            if (AppUtils2.isInProgress(record.index)) {
                // The cast assumes a flagged record carries an Entitlement payload.
                Entitlement premium = (Entitlement) record.payload;
                return premium != null ? ProductIdNormalizer.normalize(premium.token) : "";
            }
            return "";
        }
        return ProductIdNormalizer.normalize((String) CacheStore.getInstance()
                .getWithFallback("", "premium_pay_method"));
    }

    /**
     * A purchase is cached only when premium is true and the normalized method is non-empty;
     * otherwise both the flag and the method are cleared. For example, ("", true) stores false and
     * "". The verification time is refreshed in every case, including clears.
     */
    public static void setPremiumPurchase(String payMethod, boolean premium) {
        migratePremiumCache();
        String normalized = ProductIdNormalizer.normalize(payMethod);
        boolean cache = premium && !"".equals(ProductIdNormalizer.normalize(normalized));
        CacheStore.getInstance().putAsync(cache, "premium_purchased_local_cache");
        CacheStore.getInstance().putAsync(cache ? normalized : "", "premium_pay_method");
        CacheStore.getInstance().putAsync(System.currentTimeMillis(),
                "premium_last_verified_at_ms");
    }

    /**
     * As ARGB ints, -16777216 is opaque black and -1 is opaque white. The theme color, which
     * defaults to -1, is blended with one of them by 0.618, and the result then gets 0.382 alpha.
     */
    public static int getAdaptiveTintColor(boolean dark) {
        if (dark) {
            return ColorUtils.withAlpha(ColorTools.blend(getThemeColor(),
                    0.618F, -16777216), 0.38200003F);
        }
        return ColorUtils.withAlpha(ColorTools.blend(getThemeColor(),
                0.618F, -1), 0.38200003F);
    }

    public static boolean isDebugEntriesUnlocked() {
        // Both the isNotDebuggable() gate and the stored flag must hold; the flag defaults to
        // false.
        return DnaLauncherApp.instance.isNotDebuggable() && (boolean) CacheStore.getInstance().getWithFallback(false, "debug_entries_unlocked");
    }

    /**
     * The runtime state key wins when it is non-empty. When it is empty, a true confirmed flag is
     * turned into "SUPPORTED" and written back, so later reads take the first path. Without that
     * flag the method returns "UNVERIFIED" and writes nothing. Unknown stored strings also read as
     * "UNVERIFIED".
     */
    public static String getSystemReturnContractState() {
        String state = (String) CacheStore.getInstance()
                .getWithFallback("", "system_return_contract_runtime_state");
        if (TextUtils.isEmpty(state)) {
            if ((boolean) CacheStore.getInstance()
                    .getWithFallback(false, "system_return_contract_confirmed")) {
                state = "SUPPORTED";
                setSystemReturnContractState(state);
            } else {
                return "UNVERIFIED";
            }
        }
        if (TextUtils.equals(state, "SUPPORTED")
                || TextUtils.equals(state, "UNSUPPORTED")) {
            return state;
        }
        return "UNVERIFIED";
    }

    /**
     * Unknown or null input is stored as "UNVERIFIED". The boolean key is kept in step with the
     * state: it is true only for "SUPPORTED", so storing "UNSUPPORTED" clears it.
     */
    public static void setSystemReturnContractState(String state) {
        String normalized;
        if (TextUtils.equals(state, "SUPPORTED")
                || TextUtils.equals(state, "UNSUPPORTED")) {
            normalized = state;
        } else {
            normalized = "UNVERIFIED";
        }
        CacheStore.getInstance().putAsync(normalized, "system_return_contract_runtime_state");
        CacheStore.getInstance().putAsync(
                TextUtils.equals(normalized, "SUPPORTED"),
                "system_return_contract_confirmed");
    }

    // 0 and 1 are passed through; any other value resolves to 0 when supported, else 1
    public static int resolveSupportState(int requestedState, String runtimeState,
                                          boolean advertisedSupport) {
        if (requestedState == 0
                || requestedState == 1) {
            return requestedState;
        }
        // Some traced cases: requested 2 with advertisedSupport false gives 1, and requested 2
        // with "UNVERIFIED" and advertised support gives 0. Only an explicit "UNSUPPORTED"
        // overrides an advertised support.
        if (!advertisedSupport || "UNSUPPORTED".equals(runtimeState)) {
            return 1;
        }
        return 0;
    }

    /**
     * A missing app instance and any exception from the store both become null, which callers
     * treat the same as having no flagged record.
     */
    public static StoreResult getPremiumRecord() {
        try {
            DnaLauncherApp app = DnaLauncherApp.instance;
            return app != null ? EntitlementStore.getInstance(app)
                    .checkEntitlement(System.currentTimeMillis()) : null;
        } catch (Exception ignore) {
            return null;
        }
    }

    public final CachedResourceValue launcherStyleSetting = new CachedResourceValue(R.string.config_launcher_style, Integer.valueOf(-1));
    public final CachedResourceValue surfaceEffectSetting = new CachedResourceValue(R.string.config_surface_effect, Integer.valueOf(1));
    public final CachedResourceValue motionEffectsSetting = new CachedResourceValue(R.string.config_motion_effects, Boolean.TRUE);
    public final CachedResourceValue adaptiveTintStrengthSetting = new CachedResourceValue(R.string.config_adaptive_tint_strength, Float.valueOf(Float.NaN));
    public final CachedResourceValue frostedBlurStrengthSetting = new CachedResourceValue(R.string.config_frosted_blur_strength, Float.valueOf(Float.NaN));
    public final CachedResourceValue liquidGlassRefractionSizeSetting = new CachedResourceValue(R.string.config_liquid_glass_refraction_size, Float.valueOf(Float.NaN));
    public final CachedResourceValue liquidGlassRefractionAmountSetting = new CachedResourceValue(R.string.config_liquid_glass_refraction_amount, Float.valueOf(Float.NaN));
    public final CachedResourceValue liquidGlassRefractionDepthSetting = new CachedResourceValue(R.string.config_liquid_glass_refraction_depth, Float.valueOf(Float.NaN));
    public final CachedResourceValue liquidGlassDispersionSetting = new CachedResourceValue(R.string.config_liquid_glass_dispersion, Float.valueOf(Float.NaN));
    public final CachedResourceValue liquidGlassBlurRadiusSetting = new CachedResourceValue(R.string.config_liquid_glass_blur_radius_dp, Float.valueOf(Float.NaN));
    public final CachedResourceValue appReturnAnimationModeSetting = new CachedResourceValue(R.string.config_app_return_animation_mode, Integer.valueOf(-1));
    /**
     * These caches are null until first read. volatile makes a value set on one thread visible to
     * the others, and the setters only ever set them to TRUE.
     */
    public volatile Boolean themeColorPresent;
    public volatile Boolean themeColorSourcePresent;
    public volatile String themeColorSourceCache;

    public final int getLauncherStyle() {
        return (Integer) launcherStyleSetting.getValue();
    }

    public static int getThemeColor() {
        return (Integer) CacheStore.getInstance().getWithFallback(-1, "theme_color");
    }

    /**
     * hasThemeColor is called here only to fill its cache, and its result is ignored. The source
     * cache is loaded even when the key is missing, in which case it holds "". The result is
     * "manual" only when the key exists and equals "manual"; every other case gives "wallpaper".
     */
    public final String getThemeColorSource() {
        hasThemeColor();
        boolean hasStoredThemeColorSource = hasThemeColorSource();
        String storedThemeColorSource = themeColorSourceCache;
        if (storedThemeColorSource == null) {
            storedThemeColorSource = (String) CacheStore.getInstance()
                    .getWithFallback("", "theme_color_source");
            themeColorSourceCache = storedThemeColorSource;
        }
        if (!hasStoredThemeColorSource) {
            return "wallpaper";
        }
        if ("manual".equals(storedThemeColorSource)) {
            return "manual";
        }
        return "wallpaper";
    }

    public final boolean hasThemeColor() {
        Boolean present = themeColorPresent;
        if (present != null) {
            return present;
        }
        // The lookup checks for the key with an Integer type, and the answer is cached so later
        // calls skip the store.
        boolean stored = CacheStore.getInstance().contains(Integer.class, "theme_color");
        themeColorPresent = stored;
        return stored;
    }

    public final boolean hasThemeColorSource() {
        Boolean present = themeColorSourcePresent;
        if (present != null) {
            return present;
        }
        boolean stored = CacheStore.getInstance().contains(String.class, "theme_color_source");
        themeColorSourcePresent = stored;
        return stored;
    }

    /** Stores the theme color; the presence cache is set first, as setThemeColorSource does. */
    public final void setThemeColor(int color) {
        themeColorPresent = Boolean.TRUE;
        CacheStore.getInstance().putAsync(Integer.valueOf(color), "theme_color");
    }

    public final void setThemeColorSource(String source) {
        // Anything other than "manual", including null, is stored as "wallpaper".
        String normalizedSource = "manual".equals(source)
                ? "manual"
                : "wallpaper";
        themeColorSourcePresent = Boolean.TRUE;
        themeColorSourceCache = normalizedSource;
        CacheStore.getInstance().putAsync(normalizedSource, "theme_color_source");
    }

    public final boolean isManualThemeColorActive() {
        boolean hasThemeColor = hasThemeColor();
        boolean hasStoredThemeColorSource = hasThemeColorSource();
        String storedThemeColorSource = themeColorSourceCache;
        if (storedThemeColorSource == null) {
            storedThemeColorSource = (String) CacheStore.getInstance()
                    .getWithFallback("", "theme_color_source");
            themeColorSourceCache = storedThemeColorSource;
        }
        // Both keys must exist. For example, a stored color with no stored source gives false even
        // if the cached source string is "manual".
        if (!hasThemeColor || !hasStoredThemeColorSource) {
            return false;
        }
        // The inner mapping turns anything other than "manual" into "wallpaper", so this comes out
        // the same as "manual".equals(storedThemeColorSource).
        return "manual".equals(
                "manual".equals(storedThemeColorSource)
                        ? "manual"
                        : "wallpaper");
    }
}
