/*
 * Carries an excluded-recommendations JSON string through backup and restore. write normalizes it
 * into the writer's setting map under a fixed key, and collect does nothing.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

public final class RecommendExcludedSetting implements BackupResult {
    public final String excludedJson;

    /**
     * Wraps the string in a BackupException of kind 3.
     */
    public static BackupException createEntry(String str) {
        return new BackupException(3, str);
    }

    @Override
    public final void collect(RestoreResult backupCollector) {
    }

    @Override
    public final void write(MultiDelegate settingWriter) {
        String str = this.excludedJson;
        // When the string is null, nothing is written and the key stays out of the map.
        if (str != null) {
            BackupRestoreUtils.normalizeSetting((Context) settingWriter.secondary, (LinkedHashMap) settingWriter.primary, "setting_desk_recommend_excluded_json", str);
        }
    }

    public RecommendExcludedSetting(String str, int i, int i2, int i3) {
        this.excludedJson = str;
    }
}
