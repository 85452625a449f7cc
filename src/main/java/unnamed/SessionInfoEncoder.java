package unnamed;

import java.io.IOException;

/** Writes a session's details (SessionInfo) as the sessionData object of a session event. */
public final class SessionInfoEncoder implements Encoder2 {
    public static final FieldDescriptor sessionIdKey = FieldDescriptor.of("sessionId");
    public static final FieldDescriptor firstSessionIdKey = FieldDescriptor.of("firstSessionId");
    public static final FieldDescriptor sessionIndexKey = FieldDescriptor.of("sessionIndex");
    public static final FieldDescriptor eventTimestampKey = FieldDescriptor.of("eventTimestampUs");
    public static final FieldDescriptor dataCollectionStatusKey = FieldDescriptor.of("dataCollectionStatus");
    public static final FieldDescriptor installationIdKey = FieldDescriptor.of("firebaseInstallationId");
    public static final FieldDescriptor authenticationTokenKey = FieldDescriptor.of("firebaseAuthenticationToken");
    public static final SessionInfoEncoder INSTANCE = new SessionInfoEncoder();

    @Override
    public void encode(Object o, Object o1) throws IOException {
        SessionInfo value = (SessionInfo) o;
        FieldWriter writer = (FieldWriter) o1;
        writer.writeObject(sessionIdKey, value.sessionId);
        writer.writeObject(firstSessionIdKey, value.firstSessionId);
        writer.writeInt(sessionIndexKey, value.sessionIndex);
        writer.writeLong(eventTimestampKey, value.eventTimestampUs);
        writer.writeObject(dataCollectionStatusKey, value.dataCollectionStatus);
        writer.writeObject(installationIdKey, value.firebaseInstallationId);
        writer.writeObject(authenticationTokenKey, value.firebaseAuthenticationToken);
    }
}
