/*
 * An immutable pid and uuid pair with value equality. It is built either directly or by the
 * serializer's constructor, which first checks that both fields were present.
 */
package unnamed;

public final class ProcessData {

    public static final TypeCompanion Companion = new TypeCompanion();
    public final int pid;
    public final String uuid;

    public ProcessData(int seen, String uuid, int pid) {
        // The low two bits of seen mark the two fields, and both must be set. For example, seen 1
        // gives 1 & 3 = 1, which throws the missing-field exception.
        if (3 != (seen & 3)) {
			kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, ProcessDataSerializer.INSTANCE.getDescriptor());
			throw null;
        }
        this.pid = pid;
        this.uuid = uuid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessData)) {
            return false;
        }
		ProcessData procData = (ProcessData) obj;
        if (pid != procData.pid) {
            return false;
        }
        if (!Logger5.equalsNullable(uuid, procData.uuid)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the pid hash plus the uuid hash; for example, pid 2 gives 62 plus the
        // uuid hash.
        return uuid.hashCode() + ((Integer.hashCode(pid) * 31) + 0);
    }

    @Override
    public final String toString() {
        return "ProcessData(pid=" + pid + ", uuid=" + uuid + ")";
    }

    public ProcessData(int pid, String uuid) {
        // Rejects a null uuid with NullPointerException.
        uuid.getClass();
        this.pid = pid;
        this.uuid = uuid;
    }

}
