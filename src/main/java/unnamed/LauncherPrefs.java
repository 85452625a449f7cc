/*
 * Reads and writes launcher settings, theme colors and membership state through the CacheStore
 * singleton, and every write goes through putAsync. Instance fields pair resource keys with
 * default values, and volatile caches remember whether the theme keys exist. Pro status starts
 * from a live entitlement check. If there is no valid result, it uses a cached purchase flag that
 * requires a non-empty normalized pay method. A FORCE_PRO or FORCE_FREE override is applied last,
 * and only while CoreApplication.instance.isNotDebuggable() returns true.
 */
package unnamed;

import android.text.TextUtils;

import com.lanravik.launcher.R;

public final class LauncherPrefs extends GestureConfigBase {
    /**
     * Each CachedResourceValue pairs a string resource key with a default value; the float
     * settings default to Float.NaN.
     */
    public final CachedResourceValue launcherStyle =
            new CachedResourceValue(R.string.config_launcher_style, -1);
    public final CachedResourceValue surfaceEffect =
            new CachedResourceValue(R.string.config_surface_effect, 1);
    public final CachedResourceValue motionEffects =
            new CachedResourceValue(R.string.config_motion_effects, true);
    public final CachedResourceValue adaptiveTintStrength =
            new CachedResourceValue(R.string.config_adaptive_tint_strength, Float.NaN);
    public final CachedResourceValue frostedBlurStrength =
            new CachedResourceValue(R.string.config_frosted_blur_strength, Float.NaN);
    public final CachedResourceValue liquidGlassRefractionSize =
            new CachedResourceValue(R.string.config_liquid_glass_refraction_size, Float.NaN);
    public final CachedResourceValue liquidGlassRefractionAmount =
            new CachedResourceValue(R.string.config_liquid_glass_refraction_amount, Float.NaN);
    public final CachedResourceValue liquidGlassRefractionDepth =
            new CachedResourceValue(R.string.config_liquid_glass_refraction_depth, Float.NaN);
    public final CachedResourceValue liquidGlassDispersion =
            new CachedResourceValue(R.string.config_liquid_glass_dispersion, Float.NaN);
    public final CachedResourceValue liquidGlassBlurRadiusDp =
            new CachedResourceValue(R.string.config_liquid_glass_blur_radius_dp, Float.NaN);
    public final CachedResourceValue freeTrialDays =
            new CachedResourceValue(R.string.config_free_trial_days, 0);
    public final CachedResourceValue appReturnAnimationMode =
            new CachedResourceValue(R.string.config_app_return_animation_mode, -1);
    /**
     * null means the value has not been read yet, and once set the CacheStore lookup is skipped.
     * The fields are volatile, so a value written on one thread is visible to the others.
     */
    public volatile Boolean themeColorCached;
    public volatile Boolean themeSourceCached;
    public volatile String themeColorSourceValue;

    // One-time migration of the cached premium flag; a stored pay method implies a purchase.
    public static void refreshPremiumState() {
        // After the ready flag is stored as true, later calls return here without rewriting
        // anything.
        if ((Boolean) CacheStore.getInstance()
                .getWithFallback(false, "premium_purchased_stable_key_ready")) {
            return;
        }
        boolean legacyPurchased = (Boolean) CacheStore.getInstance()
                .getWithFallback(false, "premium_purchased_local_cache");
        boolean migratedPurchased = legacyPurchased;
        String migratedPayMethod = (String) CacheStore.getInstance()
                        .getWithFallback("", "premium_pay_method");
        // A non-empty normalized pay method forces the flag to true, so a stored false with a pay
        // method present migrates to true.
        if (!"".equals(ProductIdNormalizer.normalize(migratedPayMethod))) {
            migratedPurchased = true;
        }
        // The purchased flag is queued first and the ready flag second.
        CacheStore.getInstance()
                .putAsync(migratedPurchased, "premium_purchased_local_cache");
        CacheStore.getInstance()
                .putAsync(true, "premium_purchased_stable_key_ready");
    }

    public static String getDebugMemberStatusOverride() {
        // Returns FOLLOW without reading the cache unless isNotDebuggable() returns true.
        if ((!CoreApplication.instance.isNotDebuggable())) {
            return "FOLLOW";
        }
        String storedMode = (String) CacheStore.getInstance().getWithFallback(
                "FOLLOW",
                "debug_member_status_override_mode"
        );
        // Any stored value other than the two force modes, including an unknown string, reads back
        // as FOLLOW.
        if (TextUtils.equals(storedMode, "FORCE_PRO")) {
            return "FORCE_PRO";
        } else if (TextUtils.equals(storedMode, "FORCE_FREE")) {
            return "FORCE_FREE";
        } else {
            return "FOLLOW";
        }
    }

    // This build keeps no plan override: no setting can force a plan.
    public static String getDebugPlanOverride() {
        return "FOLLOW";
    }

    public static String getPremiumPayMethod() {
        StoreResult task = getCurrentMembership();
        // With a valid membership result, the pay method comes only from its entitlement, and only
        // while isInProgress(task.index) holds; the cache is not consulted.
        if (((task != null) && task.flag)) {
            if ((!AppUtils2.isInProgress(task.index))) {
                return "";
            }
            Entitlement info = (Entitlement) task.payload;
            // A missing entitlement payload yields an empty pay method.
            return (info != null) ? ProductIdNormalizer.normalize(info.productId) : "";
        } else {
            // With a null result or a false flag, the cached pay method is used after
            // normalization.
            return ProductIdNormalizer.normalize(
                    (String) CacheStore.getInstance()
                            .getWithFallback("", "premium_pay_method"));
        }
    }

    public static String getSystemReturnContractState() {
        String persistedState =
                (String) CacheStore.getInstance()
                        .getWithFallback("", "system_return_contract_runtime_state");
        // When no runtime state is stored, the older confirmed flag is checked. If it is true, it
        // is migrated into the runtime state, so the next call reads SUPPORTED directly. Any other
        // persisted string reads back as UNVERIFIED.
        if (TextUtils.isEmpty(persistedState)) {
            boolean confirmed =
                    (boolean)
                            CacheStore.getInstance()
                                    .getWithFallback(
                                            false,
                                            "system_return_contract_confirmed");
            if (confirmed) {
                setSystemReturnContractState("SUPPORTED");
                return "SUPPORTED";
            }
            return "UNVERIFIED";
        }
        if (TextUtils.equals(persistedState, "SUPPORTED")) {
            return "SUPPORTED";
        } else if (TextUtils.equals(persistedState, "UNSUPPORTED")) {
            return "UNSUPPORTED";
        } else {
            return "UNVERIFIED";
        }
    }

    public static int getThemeColor() {
        // Reads with peek and the default -1, unlike the getWithFallback reads elsewhere in this
        // class.
        return (Integer) CacheStore.getInstance().peek(-1, "theme_color");
    }

    public static String getRecentCustomThemeColors() {
        return (String)
                CacheStore.getInstance()
                        .getWithFallback(
                                "[]",
                                "theme_color_custom_recent"
                        );
    }

    /**
     * The theme color is blended by the factor 0.618 toward -16777216 when dark is true, and
     * toward -1 otherwise. applyAlpha is then given 0.382.
     */
    public static int getAccentColor(boolean dark) {
        int themeColor = getThemeColor();
        if (dark) {
            themeColor = ColorUtils.blend(themeColor, 0.618F, -16777216);
        } else {
            themeColor = ColorUtils.blend(themeColor, 0.618F, -1);
        }
        return ProviderUtils.applyAlpha(themeColor, 0.38200003F);
    }

    // Falls back to the locally cached purchase only when no valid membership result exists.
    public static boolean isPremiumPurchased(StoreResult task) {
        // A verifier error is treated the same as having no result.
        if (((task == null) || (!task.flag) || task.isVerifierError())) {
            refreshPremiumState();
            boolean purchased =
                    (boolean)
                            CacheStore.getInstance()
                                    .getWithFallback(
                                            false,
                                            "premium_purchased_local_cache"
                                    );
            String payMethod =
                    ProductIdNormalizer.normalize(
                            (String) CacheStore.getInstance()
                                    .getWithFallback("", "premium_pay_method"));
            // Both conditions are required, so a true cached flag with an empty pay method returns
            // false.
            return purchased && (!"".equals(ProductIdNormalizer.normalize(payMethod)));
        } else {
            // A valid result always gives false here. isProUser reaches this method only in the
            // invalid case, and it fetches the membership again for that call.
            return false;
        }
    }

    public static boolean isClassicUnlockAnimationActive(long now) {
        long expiresAtMs =
                (long)
                        CacheStore.getInstance()
                                .getWithFallback(
                                        0L,
                                        "classic_unlock_animation_access_expires_at_ms"
                                );
        // Active only while the stored expiry is strictly later than now; the default 0 reads as
        // expired for any positive now.
        return expiresAtMs > now;
    }

    public static boolean isDebugEntriesUnlocked() {
        // Always false unless isNotDebuggable() returns true; in that case the stored flag
        // decides, with false as the default.
        if (!CoreApplication.instance.isNotDebuggable()) {
            return false;
        }
        return (boolean)
                CacheStore.getInstance()
                        .getWithFallback(
                                false,
                                "debug_entries_unlocked"
                        );
    }

    public static boolean isHoloProAccessActive(long now) {
        long expiresAtMs =
                (long)
                        CacheStore.getInstance()
                                .getWithFallback(0L, "holo_pro_access_expires_at_ms");
        return expiresAtMs > now;
    }

    public static boolean isProUser() {
        StoreResult task = getCurrentMembership();
        // A valid membership is pro while isInProgress(task.index) holds. Otherwise the cached
        // purchase decides.
        boolean result =
                ((task == null) || (!task.flag) || task.isVerifierError())
                        ? isPremiumPurchased(getCurrentMembership())
                        : AppUtils2.isInProgress(task.index);
        // FORCE_PRO or FORCE_FREE replaces the computed result, and FOLLOW keeps it.
        if ((CoreApplication.instance.isNotDebuggable())) {
            String override = getDebugMemberStatusOverride();
            if (override.equals("FORCE_PRO")) {
                return true;
            } else if (override.equals("FORCE_FREE")) {
                return false;
            }
        }
        return result;
    }

    public static void setDebugMemberStatusOverride(String status) {
        if ((!CoreApplication.instance.isNotDebuggable())) {
            return;
        }
        // An unknown status is stored as FOLLOW; the counter is incremented after every stored
        // change.
        String mode = "FOLLOW";
        if (TextUtils.equals(status, "FORCE_PRO")) {
            mode = "FORCE_PRO";
        } else if (TextUtils.equals(status, "FORCE_FREE")) {
            mode = "FORCE_FREE";
        }
        CacheStore.getInstance().putAsync(mode, "debug_member_status_override_mode");
        FeatureFlagHelper.requestCounter.incrementAndGet();
    }

    public static void setHoloProAccessExpiresAt(long expiresAtMs) {
        // Negative times are clamped, so -5 stores 0, which reads as expired.
        long finalExpiresAtMs = Math.max(0L, expiresAtMs);
        CacheStore.getInstance()
                .putAsync(finalExpiresAtMs, "holo_pro_access_expires_at_ms");
    }

    public static void setSystemReturnContractState(String state) {
        final String RUNTIME_STATE_SUPPORTED = "SUPPORTED";
        final String RUNTIME_STATE_UNSUPPORTED = "UNSUPPORTED";
        final String RUNTIME_STATE_UNVERIFIED = "UNVERIFIED";
        // Unknown input is normalized to UNVERIFIED. The confirmed flag is written alongside it,
        // so that flag is true only when the state is SUPPORTED.
        String finalState = RUNTIME_STATE_UNVERIFIED;
        if (TextUtils.equals(state, RUNTIME_STATE_SUPPORTED)) {
            finalState = RUNTIME_STATE_SUPPORTED;
        } else if (TextUtils.equals(state, RUNTIME_STATE_UNSUPPORTED)) {
            finalState = RUNTIME_STATE_UNSUPPORTED;
        }
        CacheStore.getInstance()
                .putAsync(finalState, "system_return_contract_runtime_state");
        CacheStore.getInstance()
                .putAsync(
                        TextUtils.equals(finalState, RUNTIME_STATE_SUPPORTED),
                        "system_return_contract_confirmed");
    }

    /** A flag kept under the given key (SwitchingCallback: the entitlement payload whose request came back positive). */
    public static void setFlag(String key, boolean value) {
        CacheStore.getInstance().putAsync(value, key);
    }

    public static void setPremiumPurchase(String payMethod, boolean purchased) {
        // Runs the one-time migration first, so the ready flag is queued before these values.
        refreshPremiumState();
        String normalizedPayMethod = ProductIdNormalizer.normalize(payMethod);
        // A purchase is kept only with a non-empty normalized pay method. For example, (empty,
        // true) stores false and an empty method, and any false purchase also clears the stored
        // method.
        boolean finalPurchased =
                (purchased && (!"".equals(ProductIdNormalizer.normalize(normalizedPayMethod))));
        String persistedPayMethod = finalPurchased ? normalizedPayMethod : "";
        CacheStore.getInstance()
                .putAsync(finalPurchased, "premium_purchased_local_cache");
        CacheStore.getInstance()
                .putAsync(persistedPayMethod, "premium_pay_method");
    }

    public static StoreResult getCurrentMembership() {
        // Returns null when there is no application instance or when the check throws any
        // Exception. Callers treat null as having no valid membership.
        try {
            CoreApplication application = CoreApplication.instance;
            return (application != null)
                    ? EntitlementStore.getInstance(application)
                            .checkEntitlement(System.currentTimeMillis())
                    : null;
        } catch (Exception e) {
            return null;
        }
    }

    // Modes 0 and 1 are explicit; any other value is resolved from the runtime contract state.
    public static int resolveReturnMode(
            int preferredMode, String runtimeState, boolean legacyVerified) {
        if ((preferredMode == 0)
                || preferredMode == 1) {
            return preferredMode;
        }
        // For example, mode -1 with legacyVerified true and state SUPPORTED gives 0. The same mode
        // with state UNSUPPORTED, or with legacyVerified false, gives 1.
        return (legacyVerified && (!"UNSUPPORTED".equals(runtimeState))) ? 0 : 1;
    }

    public final int getLauncherStyle() {
        return (int) launcherStyle.getValue();
    }

    public final String getThemeColorSource() {
        // Calling isThemeColorStored fills themeColorCached as a side effect.
        isThemeColorStored();
        boolean isSourceStored = isThemeColorSourceStored();
        // The stored source is read from the cache once and kept in themeColorSourceValue for
        // later calls.
        String value = this.themeColorSourceValue;
        if (value == null) {
            value =
                    (String)
                            CacheStore.getInstance()
                                    .getWithFallback(
                                            "",
                                            "theme_color_source"
                                    );
            this.themeColorSourceValue = value;
        }
        // A source key that was never stored, or one holding anything but manual, gives wallpaper.
        if ((!isSourceStored)) {
            return "wallpaper";
        }
        return "manual".equals(value) ? "manual" : "wallpaper";
    }

    /**
     * Checks once whether theme_color is stored as an Integer and remembers the answer;
     * setThemeColor sets it to true without checking.
     */
    public final boolean isThemeColorStored() {
        if (this.themeColorCached != null) {
            return this.themeColorCached;
        }
        boolean stored =
                CacheStore.getInstance()
                        .contains(Integer.class, "theme_color");
        this.themeColorCached = stored;
        return stored;
    }

    public final boolean isThemeColorSourceStored() {
        if (this.themeSourceCached != null) {
            return this.themeSourceCached;
        }
        boolean stored =
                CacheStore.getInstance()
                        .contains(String.class, "theme_color_source");
        this.themeSourceCached = stored;
        return stored;
    }

    public final void setThemeColor(int color) {
        // The cache is marked true before the asynchronous write, so readers see the color as
        // stored at once.
        this.themeColorCached = true;
        CacheStore.getInstance().putAsync(color, "theme_color");
    }

    public final void setThemeColorSource(String source) {
        // Anything other than manual is stored as wallpaper. Both caches are updated, so
        // getThemeColorSource returns the new value without reading the cache again.
        String normalizedSource = "manual".equals(source) ? "manual" : "wallpaper";
        this.themeSourceCached = true;
        this.themeColorSourceValue = normalizedSource;
        CacheStore.getInstance()
                .putAsync(normalizedSource, "theme_color_source");
    }
}
