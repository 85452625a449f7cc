package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * How one launcher style takes part in backups: it rewrites its asset references on export,
 * restores them on import, and turns its settings and rows into a restorable part. Styles name
 * these steps differently, so each has a default that hands on to the other name; DEFAULT does
 * nothing and gives no part.
 */
public interface BackupTransformer {
    BackupTransformer DEFAULT = new BackupTransformer() {
    };

    default void exportSettings(JSONObject settings, ExportBuilder stager) throws JSONException {
        encodeReferences(settings, stager);
    }

    default void encodeReferences(JSONObject settings, ExportBuilder stager) throws JSONException {
    }

    /**
     * Rewrites one item's core JSON for export, staging any assets it names; styles whose items
     * name no assets keep the core as it is.
     */
    default String exportCore(String core, ExportBuilder stager) {
        return core;
    }

    default void restoreSettings(JSONObject settings, TaggedHolder assets) throws JSONException {
    }

    default void restoreWorkspace(List rows, TaggedHolder assets) throws JSONException {
    }

    default BackupResult buildResult(JSONObject settings, ArrayList rows) throws BackupException {
        return inspectItems(settings, rows);
    }

    default BackupResult inspectItems(JSONObject settings, ArrayList rows) throws BackupException {
        return parseRetroSettings(settings, rows);
    }

    /**
     * Null when the style has no settings part to restore.
     */
    default BackupResult parseRetroSettings(JSONObject settings, ArrayList rows) throws BackupException {
        return null;
    }
}
