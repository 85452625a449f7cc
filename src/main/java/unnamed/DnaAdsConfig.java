/*
 * Turns a JSON ads configuration into an immutable DnaAdsConfig and builds a default instance from
 * an embedded JSON string when the class loads. parse decodes the text with the shared JsonCodec
 * into a RemoteConfigJson model. fromJsonModel checks that model and converts it: rewarded scenes
 * become GridLayoutState objects, placements become PlacementConfig objects, and each ad_units
 * entry becomes an AdSlot through parseAdUnit. Structural problems are reported through
 * ErrorReporter and produce null rather than a partial config. Small numeric problems fall back to
 * 0 or -1, and parsing continues.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the top-level enabled flag, the rewarded settings and the placements map. It also offers
 * the static helpers that parse and check the JSON.
 */
public final class DnaAdsConfig {
    /**
     * fromJsonModel accepts only a schema_version equal to this value. Any other version is logged
     * as a warning and yields null.
     */
    public static final int SUPPORTED_SCHEMA_VERSION = 1;

    /**
     * The three lowercase placement types that fromJsonModel accepts, compared after lowercasing
     * the JSON value.
     */
    private static final String TYPE_NATIVE = "native";
    private static final String TYPE_INTERSTITIAL = "interstitial";
    private static final String TYPE_BANNER = "banner";

    /**
     * Shared codec used by parse. It is declared before defaultConfig because static fields
     * initialize in order, and parse needs this field to be set when defaultConfig is built.
     */
    public static final JsonCodec jsonCodec = new JsonCodec();

    /**
     * Embedded default configuration: schema 1, rewarded frequency caps, per-scene rewarded
     * settings and a placements map. Each entry lists its ad_units in order. A scene with
     * "daily_reward_cap": null is read as an absent cap and stored as -1.
     */
    public static volatile String defaultConfigJson =
            "{\n"
                + "  \"schema_version\": 1,\n"
                + "  \"enabled\": true,\n"
                + "  \"rewarded\": {\n"
                + "    \"enabled\": true,\n"
                + "    \"frequency\": {\n"
                + "      \"total_reward_cap_per_local_day\": 5,\n"
                + "      \"total_abandon_cap_per_local_day\": 2\n"
                + "    },\n"
                + "    \"scenes\": {\n"
                + "      \"hide_pages\": {\n"
                + "        \"enabled\": true,\n"
                + "        \"access_duration_minutes\": 30,\n"
                + "        \"counts_toward_total_reward_cap\": true,\n"
                + "        \"daily_reward_cap\": 1,\n"
                + "        \"no_fill_cooldown_minutes\": 5,\n"
                + "        \"ad_units\": [\n"
                + "          {\n"
                + "            \"slot\": \"fallback\",\n"
                + "            \"enabled\": true,\n"
                + "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "            \"no_fill_cooldown_minutes\": 5\n"
                + "          }\n"
                + "        ]\n"
                + "      },\n"
                + "      \"private_pages\": {\n"
                + "        \"enabled\": true,\n"
                + "        \"access_duration_minutes\": 300,\n"
                + "        \"counts_toward_total_reward_cap\": false,\n"
                + "        \"daily_reward_cap\": null,\n"
                + "        \"no_fill_cooldown_minutes\": 5,\n"
                + "        \"ad_units\": [\n"
                + "          {\n"
                + "            \"slot\": \"fallback\",\n"
                + "            \"enabled\": true,\n"
                + "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "            \"no_fill_cooldown_minutes\": 5\n"
                + "          }\n"
                + "        ]\n"
                + "      },\n"
                + "      \"cloud_fonts\": {\n"
                + "        \"enabled\": true,\n"
                + "        \"access_duration_minutes\": 30,\n"
                + "        \"counts_toward_total_reward_cap\": true,\n"
                + "        \"daily_reward_cap\": 1,\n"
                + "        \"no_fill_cooldown_minutes\": 5,\n"
                + "        \"ad_units\": [\n"
                + "          {\n"
                + "            \"slot\": \"fallback\",\n"
                + "            \"enabled\": true,\n"
                + "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "            \"no_fill_cooldown_minutes\": 5\n"
                + "          }\n"
                + "        ]\n"
                + "      },\n"
                + "      \"holo_pro\": {\n"
                + "        \"enabled\": true,\n"
                + "        \"access_duration_minutes\": 30,\n"
                + "        \"counts_toward_total_reward_cap\": true,\n"
                + "        \"daily_reward_cap\": 2,\n"
                + "        \"no_fill_cooldown_minutes\": 5,\n"
                + "        \"ad_units\": [\n"
                + "          {\n"
                + "            \"slot\": \"fallback\",\n"
                + "            \"enabled\": true,\n"
                + "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "            \"no_fill_cooldown_minutes\": 5\n"
                + "          }\n"
                + "        ]\n"
                + "      },\n"
                + "      \"unlock_animation\": {\n"
                + "        \"enabled\": true,\n"
                + "        \"access_duration_minutes\": 30,\n"
                + "        \"counts_toward_total_reward_cap\": true,\n"
                + "        \"daily_reward_cap\": null,\n"
                + "        \"no_fill_cooldown_minutes\": 5,\n"
                + "        \"ad_units\": [\n"
                + "          {\n"
                + "            \"slot\": \"medium\",\n"
                + "            \"enabled\": true,\n"
                + "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "            \"no_fill_cooldown_minutes\": 20\n"
                + "          },\n"
                + "          {\n"
                + "            \"slot\": \"fallback\",\n"
                + "            \"enabled\": true,\n"
                + "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "            \"no_fill_cooldown_minutes\": 5\n"
                + "          }\n"
                + "        ]\n"
                + "      },\n"
                + "      \"edit_customize_style\": {\n"
                + "        \"enabled\": true,\n"
                + "        \"access_duration_minutes\": 1440,\n"
                + "        \"counts_toward_total_reward_cap\": true,\n"
                + "        \"daily_reward_cap\": 1,\n"
                + "        \"no_fill_cooldown_minutes\": 5,\n"
                + "        \"ad_units\": [\n"
                + "          {\n"
                + "            \"slot\": \"fallback\",\n"
                + "            \"enabled\": true,\n"
                + "            \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "            \"no_fill_cooldown_minutes\": 5\n"
                + "          }\n"
                + "        ]\n"
                + "      }\n"
                + "    }\n"
                + "  },\n"
                + "  \"placements\": {\n"
                + "    \"native_onboarding_prompt\": {\n"
                + "      \"enabled\": true,\n"
                + "      \"type\": \"native\",\n"
                + "      \"ad_units\": [\n"
                + "        {\n"
                + "          \"slot\": \"fallback\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 10\n"
                + "        }\n"
                + "      ],\n"
                + "      \"cache_ttl_minutes\": 60,\n"
                + "      \"media_aspect_ratio\": \"landscape\",\n"
                + "      \"no_fill_cooldown_minutes\": 10\n"
                + "    },\n"
                + "    \"interstitial_first_install\": {\n"
                + "      \"enabled\": true,\n"
                + "      \"type\": \"interstitial\",\n"
                + "      \"ad_units\": [\n"
                + "        {\n"
                + "          \"slot\": \"high\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 60\n"
                + "        },\n"
                + "        {\n"
                + "          \"slot\": \"medium\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 20\n"
                + "        },\n"
                + "        {\n"
                + "          \"slot\": \"fallback\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 5\n"
                + "        }\n"
                + "      ],\n"
                + "      \"cache_ttl_minutes\": 60,\n"
                + "      \"no_fill_cooldown_minutes\": 10\n"
                + "    },\n"
                + "    \"native_settings_main\": {\n"
                + "      \"enabled\": true,\n"
                + "      \"type\": \"native\",\n"
                + "      \"ad_units\": [\n"
                + "        {\n"
                + "          \"slot\": \"high\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 60\n"
                + "        },\n"
                + "        {\n"
                + "          \"slot\": \"medium\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 20\n"
                + "        },\n"
                + "        {\n"
                + "          \"slot\": \"fallback\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 5\n"
                + "        }\n"
                + "      ],\n"
                + "      \"cache_ttl_minutes\": 60,\n"
                + "      \"media_aspect_ratio\": \"square\",\n"
                + "      \"scene_enter_cooldown_minutes\": 1,\n"
                + "      \"no_fill_cooldown_minutes\": 1\n"
                + "    },\n"
                + "    \"native_edit_customize\": {\n"
                + "      \"enabled\": true,\n"
                + "      \"type\": \"native\",\n"
                + "      \"ad_units\": [\n"
                + "        {\n"
                + "          \"slot\": \"fallback\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 5\n"
                + "        }\n"
                + "      ],\n"
                + "      \"cache_ttl_minutes\": 60,\n"
                + "      \"media_aspect_ratio\": \"unknown\",\n"
                + "      \"no_fill_cooldown_minutes\": 10,\n"
                + "      \"show_cooldown_minutes\": 5\n"
                + "    },\n"
                + "    \"native_search_no_result\": {\n"
                + "      \"enabled\": true,\n"
                + "      \"type\": \"native\",\n"
                + "      \"ad_units\": [\n"
                + "        {\n"
                + "          \"slot\": \"high\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 60\n"
                + "        },\n"
                + "        {\n"
                + "          \"slot\": \"medium\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 20\n"
                + "        },\n"
                + "        {\n"
                + "          \"slot\": \"fallback\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 5\n"
                + "        }\n"
                + "      ],\n"
                + "      \"cache_ttl_minutes\": 60,\n"
                + "      \"media_aspect_ratio\": \"square\",\n"
                + "      \"no_fill_cooldown_minutes\": 5,\n"
                + "      \"show_cooldown_minutes\": 5\n"
                + "    },\n"
                + "    \"native_search_suggestion\": {\n"
                + "      \"enabled\": true,\n"
                + "      \"type\": \"native\",\n"
                + "      \"ad_units\": [\n"
                + "        {\n"
                + "          \"slot\": \"fallback\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 1\n"
                + "        }\n"
                + "      ],\n"
                + "      \"cache_ttl_minutes\": 60,\n"
                + "      \"media_aspect_ratio\": \"unknown\",\n"
                + "      \"scene_enter_cooldown_minutes\": 0,\n"
                + "      \"no_fill_cooldown_minutes\": 1,\n"
                + "      \"show_cooldown_minutes\": 1\n"
                + "    },\n"
                + "    \"native_pro_upgrade_prompt\": {\n"
                + "      \"enabled\": true,\n"
                + "      \"type\": \"native\",\n"
                + "      \"ad_units\": [\n"
                + "        {\n"
                + "          \"slot\": \"high\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 60\n"
                + "        },\n"
                + "        {\n"
                + "          \"slot\": \"medium\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 30\n"
                + "        },\n"
                + "        {\n"
                + "          \"slot\": \"fallback\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 10\n"
                + "        }\n"
                + "      ],\n"
                + "      \"cache_ttl_minutes\": 60,\n"
                + "      \"media_aspect_ratio\": \"landscape\",\n"
                + "      \"scene_enter_cooldown_minutes\": 0,\n"
                + "      \"no_fill_cooldown_minutes\": 1,\n"
                + "      \"show_cooldown_minutes\": 10080\n"
                + "    },\n"
                + "    \"native_cloud_category\": {\n"
                + "      \"enabled\": true,\n"
                + "      \"type\": \"native\",\n"
                + "      \"ad_units\": [\n"
                + "        {\n"
                + "          \"slot\": \"fallback\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 5\n"
                + "        }\n"
                + "      ],\n"
                + "      \"cache_ttl_minutes\": 60,\n"
                + "      \"media_aspect_ratio\": \"square\",\n"
                + "      \"scene_enter_cooldown_minutes\": 0,\n"
                + "      \"no_fill_cooldown_minutes\": 1\n"
                + "    },\n"
                + "    \"native_wallpaper_list\": {\n"
                + "      \"enabled\": true,\n"
                + "      \"type\": \"native\",\n"
                + "      \"ad_units\": [\n"
                + "        {\n"
                + "          \"slot\": \"fallback\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 5\n"
                + "        }\n"
                + "      ],\n"
                + "      \"cache_ttl_minutes\": 60,\n"
                + "      \"media_aspect_ratio\": \"square\",\n"
                + "      \"scene_enter_cooldown_minutes\": 0,\n"
                + "      \"no_fill_cooldown_minutes\": 1\n"
                + "    },\n"
                + "    \"native_featured_theme_carousel\": {\n"
                + "      \"enabled\": true,\n"
                + "      \"type\": \"native\",\n"
                + "      \"ad_units\": [\n"
                + "        {\n"
                + "          \"slot\": \"fallback\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 5\n"
                + "        }\n"
                + "      ],\n"
                + "      \"cache_ttl_minutes\": 60,\n"
                + "      \"media_aspect_ratio\": \"square\",\n"
                + "      \"scene_enter_cooldown_minutes\": 0,\n"
                + "      \"no_fill_cooldown_minutes\": 1\n"
                + "    },\n"
                + "    \"interstitial_settings\": {\n"
                + "      \"enabled\": true,\n"
                + "      \"type\": \"interstitial\",\n"
                + "      \"ad_units\": [\n"
                + "        {\n"
                + "          \"slot\": \"high\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 60\n"
                + "        },\n"
                + "        {\n"
                + "          \"slot\": \"medium\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 20\n"
                + "        },\n"
                + "        {\n"
                + "          \"slot\": \"fallback\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 5\n"
                + "        }\n"
                + "      ],\n"
                + "      \"cache_ttl_minutes\": 60,\n"
                + "      \"no_fill_cooldown_minutes\": 10,\n"
                + "      \"show_cooldown_minutes\": 5\n"
                + "    },\n"
                + "    \"settings_child_banner\": {\n"
                + "      \"enabled\": true,\n"
                + "      \"type\": \"banner\",\n"
                + "      \"ad_units\": [\n"
                + "        {\n"
                + "          \"slot\": \"high\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 60\n"
                + "        },\n"
                + "        {\n"
                + "          \"slot\": \"medium\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 20\n"
                + "        },\n"
                + "        {\n"
                + "          \"slot\": \"fallback\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 5\n"
                + "        }\n"
                + "      ],\n"
                + "      \"no_fill_cooldown_minutes\": 10,\n"
                + "      \"collapsible\": {\n"
                + "        \"enabled\": true,\n"
                + "        \"position\": \"bottom\",\n"
                + "        \"cooldown_minutes\": 60,\n"
                + "        \"suppress_after_interstitial_minutes\": 1\n"
                + "      }\n"
                + "    },\n"
                + "    \"edit_app_native\": {\n"
                + "      \"enabled\": true,\n"
                + "      \"type\": \"native\",\n"
                + "      \"ad_units\": [\n"
                + "        {\n"
                + "          \"slot\": \"fallback\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 5\n"
                + "        }\n"
                + "      ],\n"
                + "      \"media_aspect_ratio\": \"unknown\",\n"
                + "      \"no_fill_cooldown_minutes\": 10\n"
                + "    },\n"
                + "    \"page_management_banner\": {\n"
                + "      \"enabled\": true,\n"
                + "      \"type\": \"banner\",\n"
                + "      \"ad_units\": [\n"
                + "        {\n"
                + "          \"slot\": \"fallback\",\n"
                + "          \"enabled\": true,\n"
                + "          \"ad_unit_id\": \"ca-app-pub-0000000000000000/0000000000\",\n"
                + "          \"no_fill_cooldown_minutes\": 5\n"
                + "        }\n"
                + "      ],\n"
                + "      \"no_fill_cooldown_minutes\": 10\n"
                + "    }\n"
                + "  }\n"
                + "}\n";

    /**
     * Built once, when the class initializes, from whatever defaultConfigJson holds at that
     * moment. It must be declared after defaultConfigJson so the string is already assigned. Later
     * changes to defaultConfigJson do not re-parse this field. Because parse can return null, this
     * field can be null.
     */
    public static volatile DnaAdsConfig defaultConfig = parse(defaultConfigJson);

    /**
     * Returns the current value of the volatile defaultConfig, so a reassignment made on another
     * thread is visible here.
     */
    public static DnaAdsConfig getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * Top-level switch. It is true when the JSON omits "enabled", through booleanOrTrue.
     */
    public final boolean enabled;
    /**
     * Rewarded settings: the enabled flag, the total reward and abandon caps, and the per-scene
     * map that getScene reads.
     */
    public final AdLoadSettings rewarded;
    /**
     * Placement name to settings. The map is read-only and keeps the order of the map given to the
     * constructor.
     */
    public final Map<String, PlacementConfig> placements;
    // The config's variant name, which VariantStore stores as "ads_variant"; null when the JSON names none.
    public String variantName;

    /**
     * Takes ownership of nothing: the placements are copied, so later changes to the caller's map
     * have no effect here.
     */
    public DnaAdsConfig(boolean enabled, AdLoadSettings rewarded, LinkedHashMap<String, PlacementConfig> placements) {
        this.enabled = enabled;
        this.rewarded = rewarded;
        // The copy keeps insertion order, and the wrapper makes put or remove on the field throw
        // UnsupportedOperationException.
        this.placements = Collections.unmodifiableMap(new LinkedHashMap<String, PlacementConfig>(placements));
    }

    /**
     * Returns null for a placement name that is not in the config. Names are matched exactly, with
     * no lowercasing.
     */
    public PlacementConfig getPlacement(String placement) {
        return placements.get(placement);
    }

    /**
     * Looks up a rewarded scene by its exact name in the scenes map held by rewarded, returning
     * null when the scene is absent.
     */
    public GridLayoutState getScene(String scene) {
        return (GridLayoutState) ((Map<?, ?>) rewarded.scenes).get(scene);
    }

    /**
     * Treats an absent boolean as true, so omitting "enabled" turns a config, scene, placement or
     * ad unit on. Only an explicit false turns it off.
     */
    public static boolean booleanOrTrue(Boolean value) {
        return value == null || value.booleanValue();
    }

    /**
     * Converts minutes to milliseconds, returning defaultMillis for negative input. This lets the
     * -1 sentinel from optionalNonNegative map to a caller-chosen default.
     */
    public static long minutesToMillis(int minutes, long defaultMillis) {
        // For an int argument only the negative test can trigger. The upper bound is far above
        // Integer.MAX_VALUE.
        if (minutes < 0 || minutes > Long.MAX_VALUE / 60000L) {
            return defaultMillis;
        }
        // The 60L literal promotes the product to long before multiplying, so large minute counts
        // do not overflow int. For example, 30 gives 30 × 60 × 1000 = 1,800,000.
        return minutes * 60L * 1000L;
    }

    /**
     * For a required count, a missing or negative value is reported and replaced by 0, so parsing
     * continues with a zero count instead of stopping.
     */
    public static int requireNonNegative(Integer value, String fieldName) {
        if (value == null) {
            ErrorReporter.error(fieldName + " is required");
            return 0;
        }
        // A value of 0 is accepted unchanged. Only values below zero are reported.
        if (value < 0) {
            ErrorReporter.error(fieldName + " must be >= 0");
            return 0;
        }
        return value;
    }

    // Returns -1 when the value is absent.
    public static int optionalNonNegative(Integer value, String fieldName) {
        // The -1 sentinel lets callers tell "not configured" apart from an explicit 0. A negative
        // value is reported and clamped to 0, not -1, so it reads as configured.
        if (value == null) {
            return -1;
        }
        if (value < 0) {
            ErrorReporter.error(fieldName + " must be >= 0");
            return 0;
        }
        return value;
    }

    /**
     * Shape check only: the value must be non-null, start with "ca-app-pub-", contain a "/" and
     * not contain "xxx". For example, "abc/1" fails on the prefix, and a string without "/" fails
     * even with the right prefix.
     */
    public static boolean isValidAdUnitId(String value) {
        return value != null
            && value.startsWith("ca-app-pub-")
            && value.contains("/")
            && !value.contains("xxx");
    }

    /**
     * Wraps a Gson JsonParseException in an IllegalArgumentException. Valid JSON that fails the
     * content checks is not an exception here: fromJsonModel returns null instead.
     */
    public static DnaAdsConfig parse(String json) {
        try {
            RemoteConfigJson config = (RemoteConfigJson) jsonCodec.fromJson(RemoteConfigJson.class, json);
            return fromJsonModel(config);
        } catch (com.google.gson.JsonParseException exception) {
            throw new IllegalArgumentException("Invalid DNA ads config JSON", exception);
        }
    }

    /**
     * Checks run in order: non-null model, schema version, rewarded block, scene conversion,
     * placements. Any structural failure returns null at once. The rewarded settings built earlier
     * are then discarded, so callers get either a complete config or null.
     */
    public static DnaAdsConfig fromJsonModel(RemoteConfigJson config) {
        if (config == null) {
            ErrorReporter.error("DNA ads config is empty");
            return null;
        }

        // A missing schema_version in a primitive int field reads as 0, which is not the supported
        // version, so the config is rejected.
        int schemaVersion = config.schemaVersion;
        if (schemaVersion != SUPPORTED_SCHEMA_VERSION) {
            AppLogger.warn("Unsupported DNA ads config schema_version: " + schemaVersion);
            return null;
        }

        // Both the rewarded object and its frequency block are required, because the two total
        // caps below are read from frequency without further null checks.
        SceneSettings rewarded = config.rewarded;
        if (rewarded == null || rewarded.frequency == null) {
            ErrorReporter.error("Missing rewarded config");
            return null;
        }
        // A present but empty scenes object is rejected just like a missing one, with the same
        // message.
        if (rewarded.scenes == null || rewarded.scenes.isEmpty()) {
            ErrorReporter.error("Missing rewarded config");
            return null;
        }

        // Both daily totals are required. A missing or negative value is reported and becomes 0
        // rather than stopping the parse.
        int totalRewardCap = requireNonNegative(rewarded.frequency.totalRewardCapPerLocalDay, "total_reward_cap_per_local_day");
        int totalAbandonCap = requireNonNegative(rewarded.frequency.totalAbandonCapPerLocalDay, "total_abandon_cap_per_local_day");
        LinkedHashMap<String, GridLayoutState> scenes = new LinkedHashMap<>();

        // The scenes map is filled in the order the model's map iterates, so the scene order in
        // the result follows that map.
        for (Map.Entry<String, AdPolicyConfig> entry : rewarded.scenes.entrySet()) {
            String scene = entry.getKey();
            AdPolicyConfig sceneConfig = entry.getValue();
            if (sceneConfig == null) {
                ErrorReporter.error("Missing rewarded scene: " + scene);
                return null;
            }

            int durationMinutes = requireNonNegative(sceneConfig.accessDurationMinutes, "access_duration_minutes");
            // Unlike enabled, this flag defaults to false when absent. Only an explicit true makes
            // a scene count toward the total reward cap.
            boolean countsTowardTotalRewardCap = sceneConfig.countsTowardTotalRewardCap != null && sceneConfig.countsTowardTotalRewardCap.booleanValue();
            // A missing or JSON-null daily_reward_cap becomes -1 (no per-scene cap). A negative
            // one is reported and becomes 0. For example, the default private_pages scene has null
            // and is stored as -1.
            int dailyRewardCap = sceneConfig.dailyRewardCap == null
                ? -1
                : requireNonNegative(sceneConfig.dailyRewardCap, "daily_reward_cap");
            // The scene name is added to the field name so a report points at the scene, for
            // example "rewarded holo_pro no_fill_cooldown_minutes".
            int noFillCooldown = optionalNonNegative(sceneConfig.noFillCooldownMinutes, "rewarded " + scene + " no_fill_cooldown_minutes");
            // Scene ad units keep their JSON order. Unlike placements, a scene is not required to
            // have any enabled unit with a valid ID.
            ArrayList<AdSlot> adUnits = new ArrayList<>();
            if (sceneConfig.adUnits != null) {
                for (int i = 0; i < sceneConfig.adUnits.size(); i++) {
                    adUnits.add(parseAdUnit(sceneConfig.adUnits.get(i), i, "rewarded"));
                }
            }
            // A repeated scene key would replace the earlier entry, but keys come from a map, so
            // each scene name appears once.
            scenes.put(
                scene,
                new GridLayoutState(
                    booleanOrTrue(sceneConfig.enabled),
                    durationMinutes,
                    countsTowardTotalRewardCap,
                    dailyRewardCap,
                    noFillCooldown,
                    adUnits
                )
            );
        }

        // The rewarded enabled flag defaults to true when absent. The caps and scene map come from
        // the steps above.
        AdLoadSettings rewardedSettings = new AdLoadSettings(
            booleanOrTrue(rewarded.enabled),
            totalRewardCap,
            totalAbandonCap,
            scenes
        );

        // Placements are required. A missing or empty placements object rejects the whole config,
        // even though the rewarded part has already parsed.
        Map<String, AdUnitConfig> placementsJson = config.placements;
        if (placementsJson == null || placementsJson.isEmpty()) {
            ErrorReporter.error("Missing placements config");
            return null;
        }

        LinkedHashMap<String, PlacementConfig> placements = new LinkedHashMap<>();
        // Each placement is checked in map order, and the first failing one returns null for the
        // whole config.
        for (Map.Entry<String, AdUnitConfig> entry : placementsJson.entrySet()) {
            String placement = entry.getKey();
            AdUnitConfig unit = entry.getValue();
            if (unit == null) {
                ErrorReporter.error("Missing placement: " + placement);
                return null;
            }

            // A placement without "enabled" counts as enabled, so it must pass the ad-unit check
            // below.
            boolean enabled = booleanOrTrue(unit.enabled);
            String type = unit.type;
            if (type == null) {
                ErrorReporter.error("placement type is required");
                return null;
            }
            // Locale.US keeps lowercasing independent of the device locale, so "Native" becomes
            // "native" and is stored in that form.
            String normalizedType = type.toLowerCase(Locale.US);
            if (!TYPE_NATIVE.equals(normalizedType)
                && !TYPE_INTERSTITIAL.equals(normalizedType)
                && !TYPE_BANNER.equals(normalizedType)) {
                ErrorReporter.error("Unknown ad placement type: " + type);
                return null;
            }
            // A placement-level ad_unit_id is rejected unless it is absent or only whitespace.
            // Placements must list their IDs under ad_units.
            if (unit.adUnitId != null && !unit.adUnitId.trim().isEmpty()) {
                ErrorReporter.error("Unsupported placement ad_unit_id: " + placement);
                return null;
            }

            // Placement ad units keep their JSON order, for example high, medium, fallback in the
            // default settings entries.
            ArrayList<AdSlot> adUnits = new ArrayList<>();
            if (unit.adUnits != null) {
                for (int i = 0; i < unit.adUnits.size(); i++) {
                    adUnits.add(parseAdUnit(unit.adUnits.get(i), i, "placement " + placement));
                }
            }
            // An enabled placement needs at least one ad unit that is enabled and has a
            // well-formed ID. A disabled placement skips this check and may have no usable units.
            if (enabled) {
                boolean valid = false;
                for (AdSlot adUnit : adUnits) {
                    if (adUnit.enabled && isValidAdUnitId(adUnit.adUnitId)) {
                        valid = true;
                        break;
                    }
                }
                if (!valid) {
                    ErrorReporter.error("Missing enabled placement ad_units: " + placement);
                    return null;
                }
            }

            // Each optional placement timing is -1 when absent, the given value when zero or
            // positive, and 0 after a report when negative.
            int cacheTtlMinutes = optionalNonNegative(unit.cacheTtlMinutes, "cache_ttl_minutes");
            // An absent aspect ratio is stored as an empty string, not null. A present one is
            // lowercased with Locale.US.
            String mediaAspectRatio = unit.mediaAspectRatio == null ? "" : unit.mediaAspectRatio.toLowerCase(Locale.US);
            // A scene_enter_cooldown_minutes of 0 is kept as 0, which is distinct from the -1
            // stored when the key is absent.
            int sceneEnterCooldownMinutes = optionalNonNegative(unit.sceneEnterCooldownMinutes, "scene_enter_cooldown_minutes");
            optionalNonNegative(unit.slotRefreshMinutes, "slot_refresh_minutes");
            int noFillCooldownMinutes = optionalNonNegative(unit.noFillCooldownMinutes, "no_fill_cooldown_minutes");
            int showCooldownMinutes = optionalNonNegative(unit.showCooldownMinutes, "show_cooldown_minutes");

            // A missing collapsible block yields a disabled BannerSettings with position "bottom"
            // and both timings -1, so the field is never null.
            BannerSettings collapsible;
            if (unit.collapsible == null) {
                collapsible = new BannerSettings("bottom", -1, -1, false);
            } else {
                InterstitialConfig collapsibleJson = unit.collapsible;
                // Unlike the other enabled flags, collapsible defaults to false. Only an explicit
                // true turns it on.
                boolean collapsibleEnabled = collapsibleJson.enabled != null && collapsibleJson.enabled.booleanValue();
                // Position defaults to "bottom" and is otherwise lowercased, but it is not checked
                // against a fixed set of values.
                String collapsiblePosition = collapsibleJson.position == null
                    ? "bottom"
                    : collapsibleJson.position.toLowerCase(Locale.US);
                // The two collapsible timings follow the same rule: -1 when absent, 0 after a
                // report when negative.
                int collapsibleCooldown = optionalNonNegative(collapsibleJson.cooldownMinutes, "collapsible.cooldown_minutes");
                int collapsibleSuppress = optionalNonNegative(
                    collapsibleJson.suppressAfterInterstitialMinutes,
                    "collapsible.suppress_after_interstitial_minutes"
                );
                collapsible = new BannerSettings(collapsiblePosition, collapsibleCooldown, collapsibleSuppress, collapsibleEnabled);
            }

            // The stored type is the lowercased form, so consumers compare against lowercase
            // names.
            placements.put(
                placement,
                new PlacementConfig(
                    enabled,
                    normalizedType,
                    cacheTtlMinutes,
                    mediaAspectRatio,
                    sceneEnterCooldownMinutes,
                    noFillCooldownMinutes,
                    showCooldownMinutes,
                    adUnits,
                    collapsible
                )
            );
        }

        // The top-level enabled flag defaults to true when absent. The constructor copies the
        // placements map into a read-only view.
        DnaAdsConfig result = new DnaAdsConfig(booleanOrTrue(config.enabled), rewardedSettings, placements);
        // Set after construction because variantName is the one mutable field. It stays null when
        // the JSON has no variant.
        result.variantName = config.variant;
        return result;
    }

    /**
     * Converts one ad_units entry. index supplies a name for an entry with no slot, and context
     * prefixes error messages, such as "rewarded" or "placement native_settings_main".
     */
    public static AdSlot parseAdUnit(AdSlotConfig unit, int index, String context) {
        // A null entry in ad_units is reported and yields null instead of an AdSlot.
        if (unit == null) {
            ErrorReporter.error(context + " ad unit cannot be null");
            return null;
        }
        boolean enabled = booleanOrTrue(unit.enabled);
        // A missing or blank slot name is replaced with a position-based one. For example, the
        // third entry (index 2) becomes "entry_2".
        String slot = unit.slot == null || unit.slot.trim().isEmpty() ? "entry_" + index : unit.slot;
        // An absent ID becomes an empty string, so a disabled unit can be stored without an ID.
        String adUnitId = unit.adUnitId == null ? "" : unit.adUnitId;
        // Only enabled units must have a well-formed ID. A disabled unit with a bad or empty ID is
        // kept as is.
        if (enabled && !isValidAdUnitId(adUnitId)) {
            ErrorReporter.error("Invalid " + context + " ad_unit_id for slot: " + slot);
            return null;
        }
        // The unit's own no_fill_cooldown_minutes is -1 when absent, independent of the scene or
        // placement value.
        return new AdSlot(
            slot,
            optionalNonNegative(unit.noFillCooldownMinutes, context + " ad unit no_fill_cooldown_minutes"),
            adUnitId,
            enabled
        );
    }

}
