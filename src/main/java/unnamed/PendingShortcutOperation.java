package unnamed;

/**
 * One stored legacy-shortcut creation: which creator was launched, for which operation and
 * attempt, how far it got (phase) and which resource it committed. Records are immutable; a
 * step writes a new one.
 * <p>
 * Each value is read under two names, the store's and the manager's: opGeneration/generation,
 * managerGeneration/attempt, phase/stage, bootEpoch/elapsedBase (wall-clock time at boot),
 * createdAtMs/wallStart, updatedAtMs/wallEnd, creatorPackage/payload,
 * creatorComponent/packageName and resourceId/expiry/expiryTime.
 */
public final class PendingShortcutOperation {
    public final String operationId;
    public final long opGeneration;
    public final long managerGeneration;
    public final String phase;
    public final long bootEpoch;
    public final long createdAtMs;
    public final long updatedAtMs;
    public final String creatorPackage;
    public final String creatorComponent;
    public final long resourceId;

    public PendingShortcutOperation(String operationId, long opGeneration, long managerGeneration,
            String phase, long bootEpoch, long createdAtMs, long updatedAtMs, String creatorPackage,
            String creatorComponent, long resourceId) {
        this.operationId = operationId;
        this.opGeneration = opGeneration;
        this.managerGeneration = managerGeneration;
        this.phase = phase;
        this.bootEpoch = bootEpoch;
        this.createdAtMs = createdAtMs;
        this.updatedAtMs = updatedAtMs;
        this.creatorPackage = creatorPackage;
        this.creatorComponent = creatorComponent;
        this.resourceId = resourceId;

    }

    /** The flattened creator component the shortcut comes from. */
    public String getPackageName() {
        return this.creatorComponent;
    }

    /** Same operation: same id and generation, whatever the attempt or phase. */
    public boolean matches(PendingShortcutOperation other) {
        return other != null
                && this.operationId.equals(other.operationId)
                && this.opGeneration == other.opGeneration;
    }

    /** Same operation, and this record's attempt is not older than the other's. */
    public boolean isSuccessorOf(PendingShortcutOperation other) {
        return matches(other) && this.managerGeneration >= other.managerGeneration;
    }
}
