/*
 * Supplies the ads configuration, using Firebase Remote Config's fetched JSON when ads are enabled
 * in AppConfig and DnaAdsConfig's defaults otherwise. initialize can load a bundled asset as new
 * defaults, pushes default values into Remote Config, and starts one fetch-and-activate per
 * manager, guarded by fetchStarted with double-checked locking. getConfig and isEnabled call
 * initialize before reading and then resolve the remote JSON through the VariantStore. Firebase
 * and parse errors are swallowed, so callers get defaults, null or false instead of exceptions.
 */
package unnamed;

import android.content.Context;

import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class RemoteConfigManager {

    public static final RemoteConfigManager instance = new RemoteConfigManager();
    public final VariantStore parser;
    public volatile boolean fetchCompleted;
    /**
     * Volatile so that the unlocked first check in initialize sees a start made under the lock on
     * another thread.
     */
    public volatile boolean fetchStarted;

    public RemoteConfigManager() {
        new ProviderAdapter(17);
        ConfigStorage storage = new ConfigStorage();
        this.parser = new VariantStore(storage);
    }


    /**
     * Reads the whole asset in 4096-byte chunks and decodes it as UTF-8. On failure the stream is
     * closed, with any close error added as suppressed, before the original error is rethrown.
     */
    public static String readAsset(Context context) throws IOException {
        InputStream input = context.getAssets().open("");
        String result;
        try {
            try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        result = output.toString(StandardCharsets.UTF_8.name());
                        break;
                    }
                    output.write(buffer, 0, read);
                }
            }
        } catch (Throwable ex) {
            if (input != null) {
                try {
                    input.close();
                } catch (Throwable throwable) {
                    ex.addSuppressed(throwable);
                }
            }
            throw ex;
        }
        input.close();
        return result;
    }

    /**
     * Replaces Remote Config's in-app defaults with the current default JSON and three fixed
     * flags; any failure is ignored so that the caller goes on.
     */
    public static void applyDefaults() {
        try {
            FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            
            HashMap<String, Object> defaults = new HashMap<>();
            // The default JSON is read at call time, so a call made after initialize swaps in the
            // asset's JSON pushes that new value.
            defaults.put("", DnaAdsConfig.defaultConfigJson);
            defaults.put("ads_ump_timeout_force_request_enabled", false);
            defaults.put("pro_social_proof_downloads", "");
            defaults.put("first_run_offer_enabled", true);
            
            config.setDefaultsAsync(defaults);
        } catch (Throwable ex) {

        }
    }

    public final DnaAdsConfig getConfig() {
        AppConfig adConfig = AppConfig.getInstance();
        // With ads disabled, an enabled default is copied with enabled forced to false and a fresh
        // placement map, which leaves the shared default unchanged; a default that is already
        // disabled is returned as is.
        if (!adConfig.adCatalog.enabled) {
            DnaAdsConfig defaultConfig = DnaAdsConfig.defaultConfig;
            return defaultConfig.enabled ? new DnaAdsConfig(false, defaultConfig.rewarded, new LinkedHashMap<String, PlacementConfig>(defaultConfig.placements)) : defaultConfig;
        }
        // Starts the fetch on first use; later calls return early once fetchStarted is set.
        initialize(null);
        return parser.resolveVariant(getRemoteJson());
    }

    public final boolean isEnabled() {
        AppConfig adConfig = AppConfig.getInstance();
        if (!adConfig.adCatalog.enabled) {
            return false;
        }
        initialize(null);
        String json = getRemoteJson();
        // A missing or blank remote value counts as having no variant.
        if (json == null || json.trim().isEmpty()) {
            return false;
        }
        try {
            parser.resolveVariant(json);
            // hasVariant is read right after resolveVariant has processed this JSON; a parse
            // failure falls through to false.
            return parser.hasVariant;
        } catch (Throwable ex) {

        }
        return false;
    }

    public final void initialize(DnaLauncherApp launcher) {
        AppConfig adConfig = AppConfig.getInstance();
        if (!adConfig.adCatalog.enabled) {
            return;
        }
        
        boolean hasDefaults = false;
        // Only a call that passes the launcher reads the bundled asset; getConfig and isEnabled
        // pass null and only make sure the fetch has started.
        if (launcher != null) {
            try {
                String json = readAsset(launcher.getApplicationContext());
                if (json != null && !json.trim().isEmpty()) {
                    DnaAdsConfig parsedConfig = DnaAdsConfig.parse(json);
                    // The JSON and its parsed config are swapped under one class lock, so readers
                    // holding that lock see a matching pair.
                    synchronized (DnaAdsConfig.class) {
                        DnaAdsConfig.defaultConfigJson = json;
                        DnaAdsConfig.defaultConfig = parsedConfig;
                    }

                    // With no remote variant yet, the new defaults are the variant in force.
                    if (parser.variantKey == null) {
                        parser.variant = DnaAdsConfig.defaultConfig;
                    }
                    hasDefaults = true;
                }
            } catch (Throwable ex) {

            }
        }
        
        // A repeat call still pushes newly loaded defaults to Remote Config but never starts a
        // second fetch.
        if (this.fetchStarted) {
            if (hasDefaults) {
                applyDefaults();
            }
            return;
        }
        
        // The second check under the lock lets only one thread set fetchStarted and go on to
        // fetch.
        synchronized (this) {
            if (this.fetchStarted) {
                if (hasDefaults) {
                    applyDefaults();
                }
                return;
            }
            this.fetchStarted = true;
        }

        try {
            applyDefaults();
            FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            // Completion is handled by a TransportHost bound to this manager.
            config.fetchAndActivate().addOnCompleteListener(new TransportHost(19, this));
        } catch (Throwable ex) {

        }
    }

    private String getRemoteJson() {
        try {
            FirebaseRemoteConfigValue configValue = FirebaseRemoteConfig.getInstance().getValue("");
            // Source 2 is Remote Config's VALUE_SOURCE_REMOTE, so values from the in-app defaults
            // or the static fallback give null and callers see fetched JSON only.
            if (configValue == null || configValue.getSource() != 2) {
                return null;
            }
            return configValue.asString();
        } catch (Throwable ex) {
            return null;
        }
    }
}
