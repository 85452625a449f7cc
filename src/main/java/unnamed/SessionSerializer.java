/*
 * DataStore serializer that stores SessionData as UTF-8 JSON using kotlinx.serialization's default
 * Json. On reads, every failure is wrapped in CorruptionException. On writes, IOException and cast
 * failures pass through unchanged.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import androidx.datastore.core.CorruptionException;
import kotlinx.serialization.json.Json;

public final class SessionSerializer implements Serializer2 {

    public final SessionIdGenerator factory;

    public SessionSerializer(SessionIdGenerator cryptoConfig) {
        this.factory = cryptoConfig;
    }

    @Override
    public final Object getDefaultValue() {
        // With no stored data, a session starts with a newly generated id and its other two fields
        // null.
        return new SessionData(factory.generate(null), null, null);
    }

    @Override
    public final Object readFrom(
            InputStream stream,
            Continuation completion
    ) throws CorruptionException {
        try {
            // The stream must be a FileInputStream. A failed cast, read or parse all become
            // CorruptionException.
            byte[] bytes = LauncherUtils2.readAllBytes((FileInputStream) stream);
            String json = new String(bytes, Charsets.UTF_8);
            return (SessionData) Json.Default.decodeFromString(SessionData.Companion.serializer(), json);
        } catch (Exception e) {
            throw new CorruptionException("Cannot parse session data", e);
        }
    }

    @Override
    public final Object writeTo(
            Object session,
            OutputStream stream,
            Continuation completion
    ) throws IOException {
        SessionData sessionData = (SessionData) session;
        String jsonString = Json.Default.encodeToString(SessionData.Companion.serializer(), sessionData);
        Charset encoding = Charsets.UTF_8;
        // The stream must be a SwitchingOutputStream whose target is a FileOutputStream; the bytes
        // are written straight to that target.
        byte[] data = jsonString.getBytes(encoding);
        ((FileOutputStream) ((SwitchingOutputStream) stream).target).write(data);
        // Returned as the suspend function's Unit result.
        return UnitSingleton.INSTANCE;
    }
}
