/*
 * Immutable value of a work spec id, a generation and a system id, compared and hashed on all
 * three fields.
 */
package unnamed;

public final class SystemIdInfo {
    public final int generation;
    public final int systemId;
    public final String workSpecId;

    public SystemIdInfo(String str, int i, int i2) {
        // Rejects a null id with NullPointerException, so hashCode never meets a null id.
        str.getClass();
        this.workSpecId = str;
        this.generation = i;
        this.systemId = i2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemIdInfo)) {
            return false;
        }
        SystemIdInfo systemIdInfo = (SystemIdInfo) obj;
        if (!java.util.Objects.equals(this.workSpecId, systemIdInfo.workSpecId) || this.generation != systemIdInfo.generation) {
            return false;
        }
        return this.systemId == systemIdInfo.systemId;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes (idHash * 31 + generation) * 31 + systemId; for example an id hashing to 1 with
        // generation 2 and system id 3 gives 33 * 31 + 3 = 1026.
        return Integer.hashCode(this.systemId) + ((Integer.hashCode(this.generation) + (this.workSpecId.hashCode() * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "SystemIdInfo(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ", systemId=" + this.systemId + ')';
    }
}
