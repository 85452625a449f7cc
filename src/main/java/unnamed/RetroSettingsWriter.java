/*
 * Writes restored retro settings into the state map during a restore: the snake high score, raised
 * to at least the value found for the key, and the apps JSON.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

public final class RetroSettingsWriter
       implements BackupResult {

  public final String appsJson;
  public final Integer highScore;

  /**
   * Only the JSON and the score are kept; the three int arguments are not stored.
   */
  public RetroSettingsWriter(String json, int unusedFirst, int unusedSecond, int unusedThird, Integer score) {
    appsJson = json;
    highScore = score;
  }

  @Override
  public final void prepare(RestoreResult wrapper) {
  }

  @Override
  public final void writeSettings(MultiDelegate pair) {
    LinkedHashMap state = (LinkedHashMap) pair.primary;
    Context context = (Context) pair.secondary;
    Integer i = highScore;
    if (i != null) {
      int current = 0;
      Object existing = BackupRestoreUtils.defaultValueFor(
        CacheStore.getInstance(), "setting_retro_snake_high_score",
        current);
      if (existing instanceof Integer) {
        current = (Integer) existing;
      }

      // Keeps the larger of the two scores; for example, 40 already present and 25 restored writes
      // 40.
      BackupRestoreUtils.normalizeSetting(context, state,
        "setting_retro_snake_high_score", Math.max(current, i));
    }

    String json = appsJson;
    if (json != null) {
      BackupRestoreUtils.normalizeSetting(context, state,
        "setting_retro_apps_json", json);
      // This second key is written only when apps JSON is present.
      BackupRestoreUtils.normalizeSetting(context, state,
        "os_db_initialization_state_5", 2);
    }
  }
}
