/*
 * Converts the retro section of a settings backup in both directions. parseRetroSettings looks for
 * any top-level key starting with setting_retro_, checks the snake high score and the
 * app-references JSON, and returns a RetroSettingsWriter, or null after logging a backup failure;
 * encodeReferences rewrites the stored references into their resolved JSON form.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RetroSettingsParser implements BackupTransformer {
    public static final RetroSettingsParser INSTANCE = new RetroSettingsParser();

    @Override // unnamed.BackupTransformer
    public final BackupResult parseRetroSettings(JSONObject jSONObject, ArrayList arrayList) throws BackupException {
        JSONArray names = jSONObject.names();
        if (names != null) {
            for (int i = 0; i < names.length(); i++) {
                // Any retro key present means the whole retro block is parsed
                if (names.optString(i, "").startsWith("setting_retro_")) {
                    // -1 stays as the serial when looking up the current user's serial number
                    // throws a RuntimeException.
                    long userSerial = -1L;
                    try {
                        userSerial = Shared.INSTANCE.getSerialNumber(android.os.Process.myUserHandle());
                    } catch (RuntimeException unused) {
                    }
                    Object highScoreValue = jSONObject.opt("setting_retro_snake_high_score");
                    Integer highScore;
                    // A missing key or JSON null means no high score, not an error.
                    if (highScoreValue != null && highScoreValue != JSONObject.NULL) {
                        if (!(highScoreValue instanceof Number)) {
                            DebugLog.backupFailure(3, "Retro high score is not a number.");
                            return null;
                        }
                        double doubleValue = ((Number) highScoreValue).doubleValue();
                        // Accepts only whole, finite numbers from 0 to Integer.MAX_VALUE: 42.0
                        // passes, 12.5 fails the rint test, 3.0E9 is over the limit and -1 under
                        // it.
                        if (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue) || doubleValue < 0.0
                                || doubleValue > 2.147483647E09 || doubleValue != Math.rint(doubleValue)) {
                            DebugLog.backupFailure(3, "Retro high score is out of range.");
                            return null;
                        }
                        // Exact by the checks above, so the cast cannot truncate or wrap.
                        highScore = (int) doubleValue;
                    } else {
                        highScore = null;
                    }
                    Object appsValue = jSONObject.opt("setting_retro_apps_json");
                    RetroSettingsWriter writer;
                    if (appsValue != null && appsValue != JSONObject.NULL) {
                        if (!(appsValue instanceof String)) {
                            DebugLog.backupFailure(3, "Retro references are not a string.");
                            return null;
                        }
                        String appsJson = (String) appsValue;
                        // Blank references count as none: null JSON and zero counts, keeping the
                        // high score.
                        if (appsJson.trim().isEmpty()) {
                            writer = new RetroSettingsWriter(null, 0, 0, 0, highScore);
                        } else {
                            // More than 2,097,152 characters is refused before any parsing.
                            if (appsJson.length() > 2097152) {
                                DebugLog.backupFailure(3, "Retro references are too large.");
                                return null;
                            }
                            NormalizeResult parsed;
                            try {
                                // References are normalized against the current user's serial; an
                                // IllegalArgumentException from parsing or normalizing rejects the
                                // whole backup.
                                parsed = ContentUtils.normalizeFavorites(AppUtils5.parseRetroRefs(appsJson), userSerial);
                            } catch (IllegalArgumentException e) {
                                DebugLog.backupFailure(3, "Cannot parse retro references.");
                                return null;
                            }
                            // The counts of rewritten, kept and malformed references go to the
                            // writer with the re-serialized favorites.
                            writer = new RetroSettingsWriter(AppUtils5.toJsonString(parsed.favorites),
                                    parsed.rewritten, parsed.kept, parsed.malformed, highScore);
                        }
                    } else {
                        writer = new RetroSettingsWriter(null, 0, 0, 0, highScore);
                    }
                    return writer;
                }
            }
        }
        return null;
    }

    @Override // unnamed.BackupTransformer
    public final void encodeReferences(JSONObject jSONObject, ExportBuilder assetStager) throws JSONException {
        // The key comes from a fresh RetroSettings' store.
        String key = new RetroSettings().store.key;
        Object opt = jSONObject.opt(key);
        // Values that are not strings, or are blank, are left as they are.
        if ((opt instanceof String) && !((String) opt).trim().isEmpty()) {
            try {
                jSONObject.put(key, AppUtils5.toJsonString(ContentUtils.resolveFavorites(AppUtils5.parseRetroRefs((String) opt), new Logs(10))));
            } catch (RuntimeException unused) {
                // Any RuntimeException while resolving stores an empty string under the key in
                // place of the references.
                jSONObject.put(key, "");
            }
        }
    }
}
