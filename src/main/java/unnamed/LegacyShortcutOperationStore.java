/*
 * Persists at most one pending shortcut operation as a JSON string under one CacheStore key, and
 * moves it through four phases: CREATOR_LAUNCHED, RESULT_ACCEPTED, RESOURCE_COMMITTED and
 * PLACEMENT_COMMITTING. loadPendingOperation parses the stored text and validates it.
 * savePendingOperation writes the text and then reads it back to confirm the write.
 * advanceOperation combines the load and the save under LOCK so that only the next forward phase
 * is accepted. Cache and JSON failures come back as null or false instead of exceptions, so every
 * failure looks to the caller like an absent or rejected operation.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class LegacyShortcutOperationStore {
    /**
     * Every read, write and clear uses this single key, so each new save replaces whatever
     * operation was stored before.
     */
    private static final String KEY_PENDING_OPERATION_V1 = "legacy_shortcut_pending_operation_v1";

    /**
     * Held by advanceOperation around its reload, check and save, so concurrent advanceOperation
     * calls run that sequence one at a time.
     */
    public static final Object LOCK = new Object();
    /**
     * matches() requires the whole id to fit this pattern, and only lowercase hex digits are
     * accepted, so an uppercase UUID fails validation.
     */
    public static final Pattern UUID_PATTERN = Pattern.compile(
            "[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"
    );

    /**
     * Empties the stored operation; true once the key reads back empty. A RuntimeException from
     * the cache is swallowed and reported as false.
     */
    public final boolean clearOperation() {
        try {
            if (CacheStore.getInstance().putNow("", KEY_PENDING_OPERATION_V1)
                    && CacheStore.getInstance()
                    .updateValue(String.class, KEY_PENDING_OPERATION_V1)) {
                return TextUtils.isEmpty((String) CacheStore.getInstance().peek("", KEY_PENDING_OPERATION_V1));
            }
        } catch (RuntimeException ignored) {
        }
        return false;
    }

    public final PendingShortcutOperation loadPendingOperation() {
        String serialized = "";
        try {
            serialized = (String) CacheStore.getInstance().peek("", KEY_PENDING_OPERATION_V1);
        } catch (RuntimeException ignored) {
        }
        // TextUtils.isEmpty also covers a null result from peek, so a missing value and a cache
        // exception both give null.
        if (TextUtils.isEmpty(serialized)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(serialized);
            // Absent fields fall back to -1 or empty strings, and isValidOperation then rejects
            // them. For example, a record without op_generation gets -1 and fails the
            // positive-generation test.
            PendingShortcutOperation operation = new PendingShortcutOperation(
                    json.optString("operation_id", ""),
                    json.optLong("op_generation", -1L),
                    json.optLong("manager_generation", -1L),
                    json.optString("phase", ""),
                    json.optLong("boot_epoch", -1L),
                    json.optLong("created_at_ms", -1L),
                    json.optLong("updated_at_ms", -1L),
                    json.optString("creator_package", ""),
                    json.optString("creator_component", ""),
                    json.optLong("resource_id", -1L)
            );
            return isValidOperation(operation) ? operation : null;
        } catch (JSONException | RuntimeException ignored) {
            return null;
        }
    }

    public final PendingShortcutOperation advanceOperation(
            PendingShortcutOperation base,
            String nextPhase,
            long resourceId
    ) {
        synchronized (LOCK) {
            PendingShortcutOperation latest = loadPendingOperation();
            // The caller's base must pass isSuccessorOf against the freshly loaded record; if it
            // doesn't, nothing is written and null is returned.
            if (!base.isSuccessorOf(latest)) {
                return null;
            }

            String latestPhase = latest.phase;
            // Exactly three moves are allowed, each one phase forward. CREATOR_LAUNCHED may go to
            // RESULT_ACCEPTED with resourceId 0. RESULT_ACCEPTED may go to RESOURCE_COMMITTED with
            // a positive id. RESOURCE_COMMITTED may go to PLACEMENT_COMMITTING with a positive id.
            // Repeating the current phase, skipping a phase or going back returns null.
            boolean forward =
                    ("CREATOR_LAUNCHED".equals(latestPhase)
                            && "RESULT_ACCEPTED".equals(nextPhase)
                            && resourceId == 0L)
                            || ("RESULT_ACCEPTED".equals(latestPhase)
                            && "RESOURCE_COMMITTED".equals(nextPhase)
                            && resourceId > 0L)
                            || ("RESOURCE_COMMITTED".equals(latestPhase)
                            && "PLACEMENT_COMMITTING".equals(nextPhase)
                            && resourceId > 0L);
            if (!forward) {
                return null;
            }

            // The identity fields are copied from the freshly loaded record, not from base. Only
            // phase, updatedAtMs and resourceId change.
            PendingShortcutOperation advanced = new PendingShortcutOperation(
                    latest.operationId,
                    latest.opGeneration,
                    latest.managerGeneration,
                    nextPhase,
                    latest.bootEpoch,
                    latest.createdAtMs,
                    System.currentTimeMillis(),
                    latest.creatorPackage,
                    latest.creatorComponent,
                    resourceId
            );
            // Null is also returned when the save's read-back check fails.
            return savePendingOperation(advanced) ? advanced : null;
        }
    }

    public final boolean savePendingOperation(PendingShortcutOperation operation) {
        String phase = operation.phase;
        long resourceId = operation.resourceId;
        long updatedAtMs = operation.updatedAtMs;
        try {
            String serialized;
            try {
                JSONObject json = new JSONObject();
                json.put("operation_id", operation.operationId);
                json.put("op_generation", operation.opGeneration);
                json.put("manager_generation", operation.managerGeneration);
                json.put("phase", phase);
                json.put("boot_epoch", operation.bootEpoch);
                json.put("created_at_ms", operation.createdAtMs);
                json.put("updated_at_ms", updatedAtMs);
                json.put("creator_package", operation.creatorPackage);
                json.put("creator_component", operation.creatorComponent);
                json.put("resource_id", resourceId);
                serialized = json.toString();
            } catch (JSONException ignored) {
                return false;
            }
            if (!CacheStore.getInstance().putNow(serialized, KEY_PENDING_OPERATION_V1)) {
                return false;
            }
        } catch (RuntimeException ignored) {
            return false;
        }
        // Read back to confirm the stored value matches what was written.
        PendingShortcutOperation latest = loadPendingOperation();
        // The read-back goes through loadPendingOperation, so an operation that fails
        // isValidOperation is still written but reports false. The remaining checks confirm that
        // the stored record carries the phase, resource id and timestamp just written.
        return operation.isSuccessorOf(latest)
                && latest != null
                && TextUtils.equals(phase, latest.phase)
                && resourceId == latest.resourceId
                && updatedAtMs == latest.updatedAtMs;
    }

    /**
     * An operation is valid only when its id is a lowercase UUID, both generations are positive,
     * bootEpoch and createdAtMs are non-negative, updatedAtMs is not earlier than createdAtMs, and
     * AppUtils.parseComponent returns non-null for the creator pair.
     */
    public static boolean isValidOperation(PendingShortcutOperation operation) {
        String operationId = operation.operationId;
        long resourceId = operation.resourceId;
        String phase = operation.phase;
        if (!UUID_PATTERN.matcher(operationId).matches()
                || operation.opGeneration <= 0L
                || operation.managerGeneration <= 0L
                || operation.bootEpoch < 0L
                || operation.createdAtMs < 0L
                || operation.updatedAtMs < operation.createdAtMs
                || AppUtils.parseComponent(operation.creatorPackage, operation.creatorComponent) == null) {
            return false;
        }
        // Each phase fixes the resource id: the first two phases need exactly 0, and the last two
        // need a positive id. For example, RESOURCE_COMMITTED with resourceId 0 is invalid, and an
        // unknown phase string is always invalid.
        boolean creatorLaunched = "CREATOR_LAUNCHED".equals(phase)
                && resourceId == 0L;
        boolean resultAccepted = "RESULT_ACCEPTED".equals(phase)
                && resourceId == 0L;
        boolean resourceCommitted = "RESOURCE_COMMITTED".equals(phase)
                && resourceId > 0L;
        boolean placementCommitting = "PLACEMENT_COMMITTING".equals(phase)
                && resourceId > 0L;
        return creatorLaunched || resultAccepted || resourceCommitted || placementCommitting;
    }
}
