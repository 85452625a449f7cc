/*
 * Immutable record of session details, an optional background time and an optional map of process
 * data, serialized with kotlinx.serialization. The int-mask constructor is the deserialization
 * path, and copy reads the same bit layout. equals, hashCode and toString cover all three fields.
 */
package unnamed;

import java.util.Objects;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class SessionData {

    public static final SerializerAccess Companion = new SerializerAccess();

    /**
     * Indexed by property order; only the map slot needs a serializer, pairing string keys with
     * ProcessDataSerializer values.
     */
    public static final KSerializer[] childSerializers;
    public final SessionDetails2 sessionDetails;
    public final TimeValue backgroundTime;
    public final Map processDataMap;

    static {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        ProcessDataSerializer processDataSerializer = ProcessDataSerializer.INSTANCE;
        childSerializers = new KSerializer[]{null, null, new LinkedHashMapSerializer(stringSerializer, processDataSerializer)};
    }

    public SessionData(int i, SessionDetails2 sessionDetails2, TimeValue timeValue, Map map) {
        // Bit 1 (sessionDetails) is required, and bits 2 and 4 mark the optional fields present.
        // For example, mask 5 keeps details and map but nulls backgroundTime, while mask 6 throws
        // a missing-field exception.
        if (1 != (i & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(i, 1, SessionDataSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.sessionDetails = sessionDetails2;
            if ((i & 2) == 0) {
                this.backgroundTime = null;
            } else {
                this.backgroundTime = timeValue;
            }
            if ((i & 4) == 0) {
                this.processDataMap = null;
            } else {
                this.processDataMap = map;
            }
        }
    }

    /**
     * A set bit keeps the existing value and a clear bit takes the argument, e.g. mask 6 uses the
     * new details but keeps the time and map.
     */
    public static SessionData copy(SessionData sessionData, SessionDetails2 sessionDetails, TimeValue timeValue, Map map, int i) {
        if ((i & 1) != 0) {
            sessionDetails = sessionData.sessionDetails;
        }
        if ((i & 2) != 0) {
            timeValue = sessionData.backgroundTime;
        }
        if ((i & 4) != 0) {
            map = sessionData.processDataMap;
        }
        // getClass() acts as a null check, throwing NullPointerException for a null source or null
        // resulting details.
        sessionData.getClass();
        sessionDetails.getClass();
        return new SessionData(sessionDetails, timeValue, map);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionData)) {
            return false;
        }
        SessionData sessionData = (SessionData) obj;
        if (!Objects.equals(this.sessionDetails, sessionData.sessionDetails)) {
            return false;
        }
        if (!Objects.equals(this.backgroundTime, sessionData.backgroundTime)) {
            return false;
        }
        if (!Objects.equals(this.processDataMap, sessionData.processDataMap)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash uses the usual 31 multiplier; a null time or map adds 0, while null details
        // would throw.
        int hashCode = this.sessionDetails.hashCode() * 31;
        TimeValue timeValue = this.backgroundTime;
        int hashCode2 = (hashCode + (timeValue == null ? 0 : Long.hashCode(timeValue.millis))) * 31;
        Map map = this.processDataMap;
        return hashCode2 + (map == null ? 0 : map.hashCode());
    }

    public final String toString() {
        return "SessionData(sessionDetails=" + this.sessionDetails + ", backgroundTime=" + this.backgroundTime + ", processDataMap=" + this.processDataMap + ")";
    }

    public SessionData(SessionDetails2 sessionDetails, TimeValue timeValue, Map map) {
        // Rejects null details so equals and hashCode can rely on the field being present.
        sessionDetails.getClass();
        this.sessionDetails = sessionDetails;
        this.backgroundTime = timeValue;
        this.processDataMap = map;
    }
}
