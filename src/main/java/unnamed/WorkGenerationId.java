/*
 * Value key pairing a work spec id with a generation number; two instances are equal exactly when
 * both parts match, and hashCode agrees with equals.
 */
package unnamed;

import java.util.Objects;

public final class WorkGenerationId {
    public final int generation;
    public final String workSpecId;

    public WorkGenerationId(String workSpecId, int generation) {
        // A null id throws NullPointerException here, which lets hashCode call workSpecId.hashCode
        // without a check.
        Objects.requireNonNull(workSpecId);
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkGenerationId)) {
            return false;
        }
        WorkGenerationId workGenerationId = (WorkGenerationId) obj;
        return java.util.Objects.equals(this.workSpecId, workGenerationId.workSpecId) && this.generation == workGenerationId.generation;
    }

    @Override
    public final int hashCode() {
        // 31 times the id hash plus the generation, e.g. id "a" (hash 97) at generation 2 gives
        // 3009.
        return Integer.hashCode(this.generation) + (this.workSpecId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "WorkGenerationalId(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ')';
    }
}
