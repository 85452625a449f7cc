/*
 * Encodes a SessionEvent as three named fields, in the order eventType, sessionData,
 * applicationInfo. The event type is always written as SESSION_START, whatever event is passed in.
 * A single shared INSTANCE is used, and each key is built once as a static descriptor.
 */
package unnamed;

import java.io.IOException;

public final class SessionStartEncoder implements Encoder2 {
    public static final FieldDescriptor sessionDataKey = FieldDescriptor.of("sessionData");
    public static final FieldDescriptor applicationInfoKey = FieldDescriptor.of("applicationInfo");
    public static final FieldDescriptor eventTypeKey = FieldDescriptor.of("eventType");
    public static final SessionStartEncoder INSTANCE = new SessionStartEncoder();

    @Override // unnamed.Encoder
    public final void encode(Object o, Object o1) throws IOException {
        SessionEvent value = (SessionEvent) o;
        FieldWriter writer = (FieldWriter) o1;
        SessionEventType eventType = SessionEventType.SESSION_START;
        // The constant is written first, so every record produced here starts with the
        // SESSION_START type.
        writer.writeObject(eventTypeKey, eventType);
        writer.writeObject(sessionDataKey, value.sessionData);
        writer.writeObject(applicationInfoKey, value.applicationInfo);
    }
}
