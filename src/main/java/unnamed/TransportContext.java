/*
 * Value type made of a backend name, payload bytes and an EventPriority. equals and hashCode
 * compare the payload by content, so two instances built from separate arrays with the same bytes
 * are equal. withPriority rebuilds a copy through the Dispatcher builder.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {

    /**
     * Each new builder starts with priority DEFAULT; the caller fills in the name and payload.
     */
    public static Dispatcher builder() {
        Dispatcher dispatcher = new Dispatcher(12);
        dispatcher.third = EventPriority.DEFAULT;
        return dispatcher;
    }

    public final String backendName;
    public final byte[] payload;

    public final EventPriority priority;

    public TransportContext(String backendName, byte[] payload, EventPriority priority) {
        this.backendName = backendName;
        this.payload = payload;
        this.priority = priority;
    }

    /**
     * Copies the name and payload into a fresh builder with the new priority. A null priority goes
     * to ErrorReporter.reportNull, and null is returned if that call returns.
     */
    public final TransportContext withPriority(EventPriority d) {
        Dispatcher dispatcher = builder();
        dispatcher.setBackendName(backendName);

        if (d != null) {
            dispatcher.third = d;
            dispatcher.second = payload;
            return dispatcher.buildProperties();
        }
        ErrorReporter.reportNull("Null priority");
        return null;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TransportContext) {
            TransportContext other = (TransportContext) o;
            return backendName.equals(other.backendName)
                    && Arrays.equals(payload, other.payload)
                    && priority.equals(other.priority);
        }
        return false;
    }

    public final int hashCode() {
        // Arrays.hashCode matches Arrays.equals in equals; an identity-based array hash would give
        // different hashes for equal contents.
        return ((((backendName.hashCode() ^ 1000003) * 1000003)
                ^ Arrays.hashCode(payload)) * 1000003)
                ^ priority.hashCode();
    }

    public final String toString() {
        byte[] bytes = payload;
        // A null payload prints as empty text; otherwise the bytes are shown as Base64.
        return "TransportContext(" + backendName + ", " + priority + ", " + (bytes == null ? "" : Base64.encodeToString(bytes, 2)) + ")";
    }
}
