/*
 * A value key pairing a work spec id with a generation. Two keys are equal when both parts match,
 * and a null id is rejected at construction.
 */
package unnamed;

public final class WorkGenerationalId {

    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String str, int i) {
        str.getClass();
        this.workSpecId = str;
        this.generation = i;
    }

    @Override
    public final String toString() {
        return "WorkGenerationalId(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkGenerationalId)) {
            return false;
        }
        WorkGenerationalId workGenerationalId = (WorkGenerationalId) obj;
        return Logger5.equalsNullable(this.workSpecId, workGenerationalId.workSpecId) && this.generation == workGenerationalId.generation;
    }

    @Override
    public final int hashCode() {
        // 31 × the id's hash plus the generation: an id hashing to 10 with generation 2 gives 312.
        return Integer.hashCode(this.generation) + (this.workSpecId.hashCode() * 31);
    }

}
