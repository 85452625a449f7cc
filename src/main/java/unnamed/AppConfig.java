/*
 * Holds the launcher's product configuration and publishes it to the rest of the app through
 * static state. The constructor copies and checks values from a ProductConfigBuilder, rejecting
 * blank identity strings and clashing purchase ids. getInstance returns an explicitly set instance
 * if there is one, otherwise a lazily created default obtained from a reflective create() call or
 * built from a fresh builder. setInstance replaces the current instance and then calls
 * applyConfig, which pushes modules, the notification page id, the analytics flag, the mode
 * preset, product ids and the entitlement provider into static holders elsewhere. Within this
 * class only setInstance calls applyConfig, so a default created by getInstance is never applied
 * here. refreshFeatureGuide reads the modules and stored launcher prefs to keep a saved launcher
 * style in step with the first module's page count.
 */
package unnamed;

import android.content.Context;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaSuiteProductConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Implements ProductIdProvider by exposing the checked subscription and one-time purchase ids.
 * Every instance field is final, so a config cannot be altered field by field. Changing the
 * configuration means building a new AppConfig and passing it to setInstance.
 */
public final class AppConfig implements ProductIdProvider {

    /**
     * Created once in the static initializer. No method in this class reads or replaces it.
     */
    public static final ErrorReporter3 sharedPool;
    /**
     * Set only by setInstance. When it is non-null, getInstance returns it ahead of
     * defaultInstance. It is volatile so that the unsynchronized first read in getInstance sees a
     * fully constructed object.
     */
    public static volatile AppConfig instance;
    /**
     * Filled lazily by getInstance under the class lock and never cleared. It is only returned
     * while instance is still null.
     */
    public static volatile AppConfig defaultInstance;

    /**
     * Unmodifiable copy of the builder's list. applyConfig and refreshFeatureGuide cast the
     * entries they reach to HomeScreenCallbacks, so those entries must be of that type or a
     * ClassCastException follows.
     */
    public final List modules;
    /**
     * Required non-null. applyConfig wraps it in a new ModeVariantProvider on each call.
     */
    public final PreferencesSerializer modeVariantPreset;
    public final FeatureGuidePreviewFactory featureGuidePreviewFactory;
    public final String productId;
    public final String userAgentName;
    public final String applicationId;
    public final int versionCode;
    public final String versionName;
    public final String store;
    /**
     * Passed into ModuleList by applyConfig and tested by refreshFeatureGuide, which only does
     * work when it is false.
     */
    public final boolean active;
    public final String cloudFunctionsRegion;
    /**
     * Trimmed but possibly empty. applyConfig stores an empty value as null in ProductIdHolder,
     * while the getter below returns it as the empty string.
     */
    public final String subsProductId;
    public final String inAppProductId;
    public final Configuration2 adCatalog;
    public final boolean analyticsEnabled;
    public final EntitlementProvider entitlementProvider;
    /**
     * Copied from the builder without a null check, like versionName, so it may be null.
     */
    public final ClientBuilder policy;
    public final Class launcherActivityClass;

    static {
        sharedPool = new ErrorReporter3(4);
    }

    /**
     * Fields are assigned in the order below. Any failed check ends construction with an
     * exception, so the caller never receives a half-filled config. The identity strings and
     * region are fixed literals passed through requireNonBlank. Version, product ids, ad catalog,
     * analytics flag, entitlement provider, modules, preset, policy, activity class and preview
     * factory come from the builder.
     */
    public AppConfig(ProductConfigBuilder android) {
        this.productId = requireNonBlank("dna_launcher", "productId");
        this.userAgentName = requireNonBlank("DNA Launcher", "userAgentName");
        this.applicationId = requireNonBlank("com.lanravik.launcher", "applicationId");
        this.versionCode = android.versionCode;
        String s2 = android.versionName;
        this.versionName = s2;
        // store and active are fixed here rather than read from the builder, so every AppConfig
        // built by this constructor carries the same two values.
        this.store = "google";
        this.active = true;
        this.cloudFunctionsRegion = requireNonBlank("us-central1", "cloudFunctionsRegion");
        // trim() throws NullPointerException if either builder id is null. The trimmed forms are
        // what get compared and stored. For example, "pro_subs " and " pro_subs" both become
        // "pro_subs" and are treated as duplicates.
        String s3 = android.subsProductId.trim();
        String s4 = android.inAppProductId.trim();
        // The isEmpty check comes first, so two empty ids are accepted. A builder that defines
        // neither product passes this check.
        if (!s3.isEmpty() && s3.equals(s4)) {
            Logger3.logError("Duplicate non-blank subsProductId and inAppProductId: ".concat(s3));
            // Construction stops here. throw null raises a NullPointerException whatever Logger3.logError
            // does.
            throw null;
        }
        // Rejects the two tokens only in the swapped slots. For example, subsProductId
        // "pro_lifetime" fails even when inAppProductId is empty, and inAppProductId "pro_subs"
        // fails likewise. The pair subs "pro_subs" with inApp "pro_lifetime" passes.
        if ("pro_lifetime".equals(s3) || "pro_subs".equals(s4)) {
            Logger3.logError(ServiceLocator2.concat("Cross-wired canonical SKU tokens are forbidden: subsProductId=", s3, ", inAppProductId=", s4));
            throw null;
        }
        this.subsProductId = s3;
        this.inAppProductId = s4;
        Configuration2 rewarded = android.adCatalog;
        // Each required reference is checked with requireNonNull and the field's name, so a
        // missing builder value fails with that name in the NullPointerException message.
        Objects.requireNonNull(rewarded, "adCatalog");
        this.adCatalog = rewarded;
        this.analyticsEnabled = android.analyticsEnabled;
        EntitlementProvider entitlementProvider = android.entitlementProvider;
        Objects.requireNonNull(entitlementProvider, "entitlementProvider");
        this.entitlementProvider = entitlementProvider;
        // Wrapping a new ArrayList means later changes to the builder's list do not reach this
        // config. A null builder list throws NullPointerException here.
        this.modules = Collections.unmodifiableList(new ArrayList(android.modules));
        PreferencesSerializer pair = android.modeVariantPreset;
        Objects.requireNonNull(pair, "modeVariantPreset");
        this.modeVariantPreset = pair;
        // policy is stored as given, with no null check.
        this.policy = android.policy;
        Class argument1 = android.launcherActivityClass;
        Objects.requireNonNull(argument1, "launcherActivityClass");
        this.launcherActivityClass = argument1;
        FeatureGuidePreviewFactory endOfMonthDelegate = android.featureGuidePreviewFactory;
        Objects.requireNonNull(endOfMonthDelegate, "featureGuidePreviewFactory");
        this.featureGuidePreviewFactory = endOfMonthDelegate;
    }

    /**
     * Resolution order is instance first, then defaultInstance, then creation of a default under
     * the class lock. This method never calls applyConfig, so obtaining the default does not
     * update the static holders that setInstance feeds.
     */
    public static AppConfig getInstance() {
        AppConfig config2 = instance;
        if (config2 != null) {
            return config2;
        }
        AppConfig afterSubmit = defaultInstance;
        if (afterSubmit != null) {
            return afterSubmit;
        }
        // Double-checked lock around the lazily created default instance.
        synchronized (AppConfig.class) {
            // Re-read inside the lock because another thread may have created the default between
            // the unlocked check and acquiring the monitor. Without this re-read, two defaults
            // could be built and one would overwrite the other.
            afterSubmit = defaultInstance;
            if (afterSubmit == null) {
                AppConfig result = null;
                try {
                    // Reading this static field initializes DnaSuiteProductConfig. If that
                    // initialization fails, it raises ExceptionInInitializerError, which is a
                    // LinkageError and is caught below.
                    AppConfig productConfig = DnaSuiteProductConfig.productConfig;
                    // getMethod only finds a public method named create with no parameters. It is
                    // invoked with a null receiver, so create must be static.
                    java.lang.reflect.Method flavorFactory = DnaSuiteProductConfig.class.getMethod("create");
                    Object variant = flavorFactory.invoke(null);
                    // A null or non-AppConfig return leaves result null, which sends control to
                    // the builder fallback below.
                    if (variant instanceof AppConfig) {
                        result = (AppConfig) variant;
                    }
                } catch (ReflectiveOperationException | LinkageError ex) {
                    result = null;
                }
                if (result == null) {
                    // The fallback goes through the same constructor checks. If they throw, the
                    // exception leaves getInstance with defaultInstance still null, so the next
                    // call tries creation again.
                    ProductConfigBuilder builder = new ProductConfigBuilder();
                    result = new AppConfig(builder);
                }
                // The volatile write happens before the lock is released. Later callers then take
                // the lock-free path above.
                defaultInstance = result;
                return result;
            }
        }
        // Reached when another thread created the default while this thread waited for the lock.
        return afterSubmit;
    }

    /**
     * static synchronized locks AppConfig.class, the same monitor as the creation block in
     * getInstance, so replacement and default creation never interleave. A null argument is
     * rejected with the message "config".
     */
    public static synchronized void setInstance(AppConfig existingInstance) {
        Objects.requireNonNull(existingInstance, "config");
        AppConfig oldConfig = instance;
        // The new config is published before the checks and applyConfig below run. A concurrent
        // getInstance can therefore return it before its values have been pushed out.
        instance = existingInstance;
        // The catalog checks and reset only run when a previous instance is being replaced, not on
        // the first call.
        if (oldConfig != null) {
            // getClass() on each catalog throws NullPointerException if either is null, before any
            // reset or apply step.
            oldConfig.adCatalog.getClass();
            existingInstance.adCatalog.getClass();
            if (!"dna_ads_config_v1.json".equals("dna_ads_config_v1.json")) {
                // Reset the in-memory ads config to the bundled JSON.
                synchronized (DnaAdsConfig.class) {
                    DnaAdsConfig.defaultConfigJson = "{\n" +
                            "  \"schema_version\": 1,\n" +
                            "  \"enabled\": true,\n" +
                            "  \"rewarded\": {\n" +
                            "    \"enabled\": true,\n" +
                            "    \"frequency\": {\n" +
                            "      \"total_reward_cap_per_local_day\": 5,\n" +
                            "      \"total_abandon_cap_per_local_day\": 2\n" +
                            "    },\n" +
                            "    \"scenes\": {\n" +
                            "      \"hide_pages\": {\n" +
                            "        \"enabled\": true,\n" +
                            "        \"access_duration_minutes\": 30,\n" +
                            "        \"counts_toward_total_reward_cap\": true,\n" +
                            "        \"daily_reward_cap\": 1,\n" +
                            "        \"no_fill_cooldown_minutes\": 5,\n" +
                            "        \"ad_units\": [\n" +
                            "          {\n" +
                            "            \"slot\": \"fallback\",\n" +
                            "            \"enabled\": true,\n" +
                            "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000001\",\n" +
                            "            \"no_fill_cooldown_minutes\": 5\n" +
                            "          }\n" +
                            "        ]\n" +
                            "      },\n" +
                            "      \"private_pages\": {\n" +
                            "        \"enabled\": true,\n" +
                            "        \"access_duration_minutes\": 300,\n" +
                            "        \"counts_toward_total_reward_cap\": false,\n" +
                            "        \"daily_reward_cap\": null,\n" +
                            "        \"no_fill_cooldown_minutes\": 5,\n" +
                            "        \"ad_units\": [\n" +
                            "          {\n" +
                            "            \"slot\": \"fallback\",\n" +
                            "            \"enabled\": true,\n" +
                            "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000002\",\n" +
                            "            \"no_fill_cooldown_minutes\": 5\n" +
                            "          }\n" +
                            "        ]\n" +
                            "      },\n" +
                            "      \"cloud_fonts\": {\n" +
                            "        \"enabled\": true,\n" +
                            "        \"access_duration_minutes\": 30,\n" +
                            "        \"counts_toward_total_reward_cap\": true,\n" +
                            "        \"daily_reward_cap\": 1,\n" +
                            "        \"no_fill_cooldown_minutes\": 5,\n" +
                            "        \"ad_units\": [\n" +
                            "          {\n" +
                            "            \"slot\": \"fallback\",\n" +
                            "            \"enabled\": true,\n" +
                            "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000003\",\n" +
                            "            \"no_fill_cooldown_minutes\": 5\n" +
                            "          }\n" +
                            "        ]\n" +
                            "      },\n" +
                            "      \"holo_pro\": {\n" +
                            "        \"enabled\": true,\n" +
                            "        \"access_duration_minutes\": 30,\n" +
                            "        \"counts_toward_total_reward_cap\": true,\n" +
                            "        \"daily_reward_cap\": 2,\n" +
                            "        \"no_fill_cooldown_minutes\": 5,\n" +
                            "        \"ad_units\": [\n" +
                            "          {\n" +
                            "            \"slot\": \"fallback\",\n" +
                            "            \"enabled\": true,\n" +
                            "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000004\",\n" +
                            "            \"no_fill_cooldown_minutes\": 5\n" +
                            "          }\n" +
                            "        ]\n" +
                            "      },\n" +
                            "      \"cli_pro\": {\n" +
                            "        \"enabled\": true,\n" +
                            "        \"access_duration_minutes\": 30,\n" +
                            "        \"counts_toward_total_reward_cap\": true,\n" +
                            "        \"daily_reward_cap\": 2,\n" +
                            "        \"no_fill_cooldown_minutes\": 5,\n" +
                            "        \"ad_units\": [\n" +
                            "          {\n" +
                            "            \"slot\": \"fallback\",\n" +
                            "            \"enabled\": true,\n" +
                            "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000004\",\n" +
                            "            \"no_fill_cooldown_minutes\": 5\n" +
                            "          }\n" +
                            "        ]\n" +
                            "      },\n" +
                            "      \"metro_pro\": {\n" +
                            "        \"enabled\": true,\n" +
                            "        \"access_duration_minutes\": 30,\n" +
                            "        \"counts_toward_total_reward_cap\": true,\n" +
                            "        \"daily_reward_cap\": 2,\n" +
                            "        \"no_fill_cooldown_minutes\": 5,\n" +
                            "        \"ad_units\": [\n" +
                            "          {\n" +
                            "            \"slot\": \"fallback\",\n" +
                            "            \"enabled\": true,\n" +
                            "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000004\",\n" +
                            "            \"no_fill_cooldown_minutes\": 5\n" +
                            "          }\n" +
                            "        ]\n" +
                            "      },\n" +
                            "      \"unlock_animation\": {\n" +
                            "        \"enabled\": true,\n" +
                            "        \"access_duration_minutes\": 30,\n" +
                            "        \"counts_toward_total_reward_cap\": true,\n" +
                            "        \"daily_reward_cap\": null,\n" +
                            "        \"no_fill_cooldown_minutes\": 5,\n" +
                            "        \"ad_units\": [\n" +
                            "          {\n" +
                            "            \"slot\": \"medium\",\n" +
                            "            \"enabled\": true,\n" +
                            "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000005\",\n" +
                            "            \"no_fill_cooldown_minutes\": 20\n" +
                            "          },\n" +
                            "          {\n" +
                            "            \"slot\": \"fallback\",\n" +
                            "            \"enabled\": true,\n" +
                            "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000006\",\n" +
                            "            \"no_fill_cooldown_minutes\": 5\n" +
                            "          }\n" +
                            "        ]\n" +
                            "      },\n" +
                            "      \"dock_magnify\": {\n" +
                            "        \"enabled\": true,\n" +
                            "        \"access_duration_minutes\": 30,\n" +
                            "        \"counts_toward_total_reward_cap\": true,\n" +
                            "        \"daily_reward_cap\": null,\n" +
                            "        \"no_fill_cooldown_minutes\": 5,\n" +
                            "        \"ad_units\": [\n" +
                            "          {\n" +
                            "            \"slot\": \"medium\",\n" +
                            "            \"enabled\": true,\n" +
                            "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000005\",\n" +
                            "            \"no_fill_cooldown_minutes\": 20\n" +
                            "          },\n" +
                            "          {\n" +
                            "            \"slot\": \"fallback\",\n" +
                            "            \"enabled\": true,\n" +
                            "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000006\",\n" +
                            "            \"no_fill_cooldown_minutes\": 5\n" +
                            "          }\n" +
                            "        ]\n" +
                            "      },\n" +
                            "      \"edit_customize_style\": {\n" +
                            "        \"enabled\": true,\n" +
                            "        \"access_duration_minutes\": 1440,\n" +
                            "        \"counts_toward_total_reward_cap\": true,\n" +
                            "        \"daily_reward_cap\": 1,\n" +
                            "        \"no_fill_cooldown_minutes\": 5,\n" +
                            "        \"ad_units\": [\n" +
                            "          {\n" +
                            "            \"slot\": \"fallback\",\n" +
                            "            \"enabled\": true,\n" +
                            "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000007\",\n" +
                            "            \"no_fill_cooldown_minutes\": 5\n" +
                            "          }\n" +
                            "        ]\n" +
                            "      }\n" +
                            "    }\n" +
                            "  },\n" +
                            "  \"placements\": {\n" +
                            "    \"native_onboarding_prompt\": {\n" +
                            "      \"enabled\": true,\n" +
                            "      \"type\": \"native\",\n" +
                            "      \"ad_units\": [\n" +
                            "        {\n" +
                            "          \"slot\": \"fallback\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000008\",\n" +
                            "          \"no_fill_cooldown_minutes\": 10\n" +
                            "        }\n" +
                            "      ],\n" +
                            "      \"cache_ttl_minutes\": 60,\n" +
                            "      \"media_aspect_ratio\": \"landscape\",\n" +
                            "      \"no_fill_cooldown_minutes\": 10\n" +
                            "    },\n" +
                            "    \"interstitial_first_install\": {\n" +
                            "      \"enabled\": true,\n" +
                            "      \"type\": \"interstitial\",\n" +
                            "      \"ad_units\": [\n" +
                            "        {\n" +
                            "          \"slot\": \"high\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000009\",\n" +
                            "          \"no_fill_cooldown_minutes\": 60\n" +
                            "        },\n" +
                            "        {\n" +
                            "          \"slot\": \"medium\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000010\",\n" +
                            "          \"no_fill_cooldown_minutes\": 20\n" +
                            "        },\n" +
                            "        {\n" +
                            "          \"slot\": \"fallback\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000011\",\n" +
                            "          \"no_fill_cooldown_minutes\": 5\n" +
                            "        }\n" +
                            "      ],\n" +
                            "      \"cache_ttl_minutes\": 60,\n" +
                            "      \"no_fill_cooldown_minutes\": 10\n" +
                            "    },\n" +
                            "    \"native_settings_main\": {\n" +
                            "      \"enabled\": true,\n" +
                            "      \"type\": \"native\",\n" +
                            "      \"ad_units\": [\n" +
                            "        {\n" +
                            "          \"slot\": \"high\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000012\",\n" +
                            "          \"no_fill_cooldown_minutes\": 60\n" +
                            "        },\n" +
                            "        {\n" +
                            "          \"slot\": \"medium\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000013\",\n" +
                            "          \"no_fill_cooldown_minutes\": 20\n" +
                            "        },\n" +
                            "        {\n" +
                            "          \"slot\": \"fallback\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000014\",\n" +
                            "          \"no_fill_cooldown_minutes\": 5\n" +
                            "        }\n" +
                            "      ],\n" +
                            "      \"cache_ttl_minutes\": 60,\n" +
                            "      \"media_aspect_ratio\": \"square\",\n" +
                            "      \"scene_enter_cooldown_minutes\": 1,\n" +
                            "      \"no_fill_cooldown_minutes\": 1\n" +
                            "    },\n" +
                            "    \"native_edit_customize\": {\n" +
                            "      \"enabled\": true,\n" +
                            "      \"type\": \"native\",\n" +
                            "      \"ad_units\": [\n" +
                            "        {\n" +
                            "          \"slot\": \"fallback\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000015\",\n" +
                            "          \"no_fill_cooldown_minutes\": 5\n" +
                            "        }\n" +
                            "      ],\n" +
                            "      \"cache_ttl_minutes\": 60,\n" +
                            "      \"media_aspect_ratio\": \"unknown\",\n" +
                            "      \"no_fill_cooldown_minutes\": 10,\n" +
                            "      \"show_cooldown_minutes\": 5\n" +
                            "    },\n" +
                            "    \"native_search_no_result\": {\n" +
                            "      \"enabled\": true,\n" +
                            "      \"type\": \"native\",\n" +
                            "      \"ad_units\": [\n" +
                            "        {\n" +
                            "          \"slot\": \"high\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000016\",\n" +
                            "          \"no_fill_cooldown_minutes\": 60\n" +
                            "        },\n" +
                            "        {\n" +
                            "          \"slot\": \"medium\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000017\",\n" +
                            "          \"no_fill_cooldown_minutes\": 20\n" +
                            "        },\n" +
                            "        {\n" +
                            "          \"slot\": \"fallback\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000018\",\n" +
                            "          \"no_fill_cooldown_minutes\": 5\n" +
                            "        }\n" +
                            "      ],\n" +
                            "      \"cache_ttl_minutes\": 60,\n" +
                            "      \"media_aspect_ratio\": \"square\",\n" +
                            "      \"no_fill_cooldown_minutes\": 5,\n" +
                            "      \"show_cooldown_minutes\": 5\n" +
                            "    },\n" +
                            "    \"native_search_suggestion\": {\n" +
                            "      \"enabled\": true,\n" +
                            "      \"type\": \"native\",\n" +
                            "      \"ad_units\": [\n" +
                            "        {\n" +
                            "          \"slot\": \"fallback\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000019\",\n" +
                            "          \"no_fill_cooldown_minutes\": 1\n" +
                            "        }\n" +
                            "      ],\n" +
                            "      \"cache_ttl_minutes\": 60,\n" +
                            "      \"media_aspect_ratio\": \"unknown\",\n" +
                            "      \"scene_enter_cooldown_minutes\": 0,\n" +
                            "      \"no_fill_cooldown_minutes\": 1,\n" +
                            "      \"show_cooldown_minutes\": 1\n" +
                            "    },\n" +
                            "    \"native_pro_upgrade_prompt\": {\n" +
                            "      \"enabled\": true,\n" +
                            "      \"type\": \"native\",\n" +
                            "      \"ad_units\": [\n" +
                            "        {\n" +
                            "          \"slot\": \"high\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000020\",\n" +
                            "          \"no_fill_cooldown_minutes\": 60\n" +
                            "        },\n" +
                            "        {\n" +
                            "          \"slot\": \"medium\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000021\",\n" +
                            "          \"no_fill_cooldown_minutes\": 30\n" +
                            "        },\n" +
                            "        {\n" +
                            "          \"slot\": \"fallback\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000022\",\n" +
                            "          \"no_fill_cooldown_minutes\": 10\n" +
                            "        }\n" +
                            "      ],\n" +
                            "      \"cache_ttl_minutes\": 60,\n" +
                            "      \"media_aspect_ratio\": \"landscape\",\n" +
                            "      \"scene_enter_cooldown_minutes\": 0,\n" +
                            "      \"no_fill_cooldown_minutes\": 1,\n" +
                            "      \"show_cooldown_minutes\": 10080\n" +
                            "    },\n" +
                            "    \"native_cloud_category\": {\n" +
                            "      \"enabled\": true,\n" +
                            "      \"type\": \"native\",\n" +
                            "      \"ad_units\": [\n" +
                            "        {\n" +
                            "          \"slot\": \"fallback\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000023\",\n" +
                            "          \"no_fill_cooldown_minutes\": 5\n" +
                            "        }\n" +
                            "      ],\n" +
                            "      \"cache_ttl_minutes\": 60,\n" +
                            "      \"media_aspect_ratio\": \"square\",\n" +
                            "      \"scene_enter_cooldown_minutes\": 0,\n" +
                            "      \"no_fill_cooldown_minutes\": 1\n" +
                            "    },\n" +
                            "    \"native_wallpaper_list\": {\n" +
                            "      \"enabled\": true,\n" +
                            "      \"type\": \"native\",\n" +
                            "      \"ad_units\": [\n" +
                            "        {\n" +
                            "          \"slot\": \"fallback\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000024\",\n" +
                            "          \"no_fill_cooldown_minutes\": 5\n" +
                            "        }\n" +
                            "      ],\n" +
                            "      \"cache_ttl_minutes\": 60,\n" +
                            "      \"media_aspect_ratio\": \"square\",\n" +
                            "      \"scene_enter_cooldown_minutes\": 0,\n" +
                            "      \"no_fill_cooldown_minutes\": 1\n" +
                            "    },\n" +
                            "    \"native_featured_theme_carousel\": {\n" +
                            "      \"enabled\": true,\n" +
                            "      \"type\": \"native\",\n" +
                            "      \"ad_units\": [\n" +
                            "        {\n" +
                            "          \"slot\": \"fallback\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000025\",\n" +
                            "          \"no_fill_cooldown_minutes\": 5\n" +
                            "        }\n" +
                            "      ],\n" +
                            "      \"cache_ttl_minutes\": 60,\n" +
                            "      \"media_aspect_ratio\": \"square\",\n" +
                            "      \"scene_enter_cooldown_minutes\": 0,\n" +
                            "      \"no_fill_cooldown_minutes\": 1\n" +
                            "    },\n" +
                            "    \"interstitial_settings\": {\n" +
                            "      \"enabled\": true,\n" +
                            "      \"type\": \"interstitial\",\n" +
                            "      \"ad_units\": [\n" +
                            "        {\n" +
                            "          \"slot\": \"high\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000026\",\n" +
                            "          \"no_fill_cooldown_minutes\": 60\n" +
                            "        },\n" +
                            "        {\n" +
                            "          \"slot\": \"medium\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000027\",\n" +
                            "          \"no_fill_cooldown_minutes\": 20\n" +
                            "        },\n" +
                            "        {\n" +
                            "          \"slot\": \"fallback\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000028\",\n" +
                            "          \"no_fill_cooldown_minutes\": 5\n" +
                            "        }\n" +
                            "      ],\n" +
                            "      \"cache_ttl_minutes\": 60,\n" +
                            "      \"no_fill_cooldown_minutes\": 10,\n" +
                            "      \"show_cooldown_minutes\": 5\n" +
                            "    },\n" +
                            "    \"settings_child_banner\": {\n" +
                            "      \"enabled\": true,\n" +
                            "      \"type\": \"banner\",\n" +
                            "      \"ad_units\": [\n" +
                            "        {\n" +
                            "          \"slot\": \"high\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000029\",\n" +
                            "          \"no_fill_cooldown_minutes\": 60\n" +
                            "        },\n" +
                            "        {\n" +
                            "          \"slot\": \"medium\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000030\",\n" +
                            "          \"no_fill_cooldown_minutes\": 20\n" +
                            "        },\n" +
                            "        {\n" +
                            "          \"slot\": \"fallback\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000031\",\n" +
                            "          \"no_fill_cooldown_minutes\": 5\n" +
                            "        }\n" +
                            "      ],\n" +
                            "      \"no_fill_cooldown_minutes\": 10,\n" +
                            "      \"collapsible\": {\n" +
                            "        \"enabled\": true,\n" +
                            "        \"position\": \"bottom\",\n" +
                            "        \"cooldown_minutes\": 60,\n" +
                            "        \"suppress_after_interstitial_minutes\": 1\n" +
                            "      }\n" +
                            "    },\n" +
                            "    \"edit_app_native\": {\n" +
                            "      \"enabled\": true,\n" +
                            "      \"type\": \"native\",\n" +
                            "      \"ad_units\": [\n" +
                            "        {\n" +
                            "          \"slot\": \"fallback\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000032\",\n" +
                            "          \"no_fill_cooldown_minutes\": 5\n" +
                            "        }\n" +
                            "      ],\n" +
                            "      \"media_aspect_ratio\": \"unknown\",\n" +
                            "      \"no_fill_cooldown_minutes\": 10\n" +
                            "    },\n" +
                            "    \"page_management_banner\": {\n" +
                            "      \"enabled\": true,\n" +
                            "      \"type\": \"banner\",\n" +
                            "      \"ad_units\": [\n" +
                            "        {\n" +
                            "          \"slot\": \"fallback\",\n" +
                            "          \"enabled\": true,\n" +
                            "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000033\",\n" +
                            "          \"no_fill_cooldown_minutes\": 5\n" +
                            "        }\n" +
                            "      ],\n" +
                            "      \"no_fill_cooldown_minutes\": 10\n" +
                            "    }\n" +
                            "  }\n" +
                            "}\n";
                    DnaAdsConfig.defaultConfig = DnaAdsConfig.parse(DnaAdsConfig.defaultConfigJson);
                }
                // Reset the remote config state back to the cached default config.
                RemoteConfigManager manager = RemoteConfigManager.instance;
                synchronized (manager) {
                    manager.fetchStarted = false;
                    manager.fetchCompleted = false;
                    VariantStore parser = manager.parser;
                    parser.variantKey = null;
                    parser.variant = DnaAdsConfig.defaultConfig;
                    parser.hasVariant = false;
                }
            }
        }
        // Runs on every call, whether this is the first instance or a replacement.
        applyConfig(existingInstance);
    }

    /**
     * Returns the trimmed value, for example "  us-central1 " becomes "us-central1". A null value
     * throws NullPointerException from trim(). A blank value is logged with the field name, and
     * null is returned if logError does not throw.
     */
    public static String requireNonBlank(String value, String fieldName) {
        String trimmed = value.trim();
        if (!trimmed.isEmpty()) {
            return trimmed;
        }
        Logger3.logError(fieldName.concat(" must not be blank"));
        return null;
    }

    /**
     * Public and static, so it can also be called directly with any config. It writes several
     * static holders in sequence with no rollback, so an exception part-way leaves the earlier
     * holders updated and the later ones unchanged.
     */
    public static void applyConfig(AppConfig appConfig) {
        // The product cache is rebuilt from this config's module list and active flag on every
        // apply, replacing the previous cache.
        WallpaperColorUtils.productCache = new ModuleList(appConfig.modules, appConfig.active);

        // Set notification page ID to the first non-zero page ID from modules.
        List modules = appConfig.modules;
        int notificationId = ResourceIds.notificationPageId;
        Iterator iterator = modules.iterator();
        int defaultNotificationId;
        // Takes the first module whose getPriority() is non-zero and stops there. For example,
        // priorities 0, 7, 3 give 7, and the third module is never asked.
        do {
            if (!iterator.hasNext()) {
                // Used when the list is empty or every module reports 0.
                defaultNotificationId = R.id.host_page_minimal_notification;
                break;
            }
            defaultNotificationId = ((HomeScreenCallbacks) iterator.next()).getPriority();
        } while (defaultNotificationId == 0);
        ResourceIds.notificationPageId = defaultNotificationId;

        AppContainer locator = AppContainer.instance;
        boolean analyticsEnabled = appConfig.analyticsEnabled;
        // Throws NullPointerException if AppContainer.instance is unset. The product cache and
        // notification page have already been written by then, but nothing from here down has.
        locator.getClass();
        AppContainer.analyticsEnabled = analyticsEnabled;
        // A fresh provider wraps the preset on every apply. The requireNonNull here carries no
        // field name, unlike the constructor's checks.
        AppContainer.modeVariantProvider = new ModeVariantProvider(Objects.requireNonNull(appConfig.modeVariantPreset));

        // Blank product ids are stored as null.
        ProductIds previousIds = ProductIdHolder.ids;
        String inAppId = null;
        String subsId;
        // Example: subsProductId "  " stores null, and inAppProductId " gold " stores "gold". The
        // resulting pair replaces the previous ProductIds whole.
        if (appConfig.subsProductId == null || (subsId = appConfig.subsProductId.trim()).isEmpty()) {
            subsId = null;
        }
        if (appConfig.inAppProductId != null) {
            String trimmedInApp = appConfig.inAppProductId.trim();
            if (!trimmedInApp.isEmpty()) {
                inAppId = trimmedInApp;
            }
        }
        ProductIdHolder.ids = new ProductIds(subsId, inAppId);

        // normalize receives the raw fields rather than the nulled values above, so it may be
        // given empty strings.
        String normalizedSubs = ProductIdNormalizer.normalize(appConfig.subsProductId);
        String normalizedInApp = ProductIdNormalizer.normalize(appConfig.inAppProductId);
        ProductIdNormalizer.params = new ProductParams(normalizedSubs, normalizedInApp);
        EntitlementProvider provider = appConfig.entitlementProvider;
        // The provider is stored even when null. warmUp is only called on a non-null one.
        ProviderUtils.primaryProvider = provider;
        if (provider != null) {
            provider.warmUp();
        }
        // Reached only if every earlier step succeeded, so each completed apply adds exactly one
        // to the counter.
        FeatureFlagHelper.requestCounter.incrementAndGet();
    }

    /**
     * Does nothing unless active is false and there is exactly one module. In that case it syncs
     * the stored launcher style with that module's page count and then refreshes the entitlement
     * provider, or its default, with the given context. A null context is rejected first.
     */
    public final void refreshFeatureGuide(Context context) {
        Objects.requireNonNull(context, "context");
        if (!this.active && this.modules.size() == 1) {
            // Inside this branch the condition is already true, so pageCount is the single
            // module's getPageCount().
            int pageCount = !this.active && this.modules.size() == 1
                    ? ((HomeScreenCallbacks) this.modules.get(0)).getPageCount()
                    : -1;
            // AppContainer.instance is cast to ServiceRegistry2 to look up the prefs. A null
            // container throws NullPointerException here, and a container of another type throws
            // ClassCastException.
            LauncherPrefs launcherPrefs = ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class);
            if (launcherPrefs == null) {
                // With no registered prefs, a fresh LauncherPrefs is used for this call only.
                // Nothing here registers it.
                launcherPrefs = new LauncherPrefs();
            }
            CachedResourceValue cachedValue = launcherPrefs.launcherStyle;
            String key = cachedValue.key;
            // Reloaded before the comparison so that the check below sees the stored value rather
            // than a stale cached one.
            cachedValue.reloadValue();
            // Writes when the stored style differs from pageCount, or when the cache holds no
            // Integer entry under the key. For example, stored 3 and pageCount 3 still triggers a
            // write if that entry is missing.
            if (launcherPrefs.getLauncherStyle() != pageCount || !CacheStore.getInstance().contains(Integer.class, key)) {
                cachedValue.trySetValue(pageCount);
            }
            this.modeVariantPreset.getClass();
            // Runs after the prefs update, so the refresh sees the new style.
            ProviderUtils.providerOrDefault().refresh(context);
        }
    }

    @Override
    public final String getSubsProductId() {
        // Returns the trimmed value checked by the constructor, which may be empty rather than
        // null.
        return this.subsProductId;
    }

    @Override
    public final String getInAppProductId() {
        // Same rule as the subscription id: trimmed, possibly empty, never null after a successful
        // construction.
        return this.inAppProductId;
    }
}
