package unnamed;

import androidx.datastore.core.Serializer;
import androidx.datastore.preferences.PreferencesMapCompat;
import androidx.datastore.preferences.PreferencesProto;
import androidx.datastore.preferences.protobuf.ByteString;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The serializer of the preferences file (preferences_pb): each value is stored under its key's
 * name in the served preferences proto, the format the served preferences DataStore reads.
 */
public final class PreferencesProtoSerializer implements Serializer<MutablePreferences> {
    public static final PreferencesProtoSerializer INSTANCE = new PreferencesProtoSerializer();

    @Override
    public final MutablePreferences getDefaultValue() {
        return new MutablePreferences(true);
    }

    @Override
    public final Object readFrom(InputStream input, Continuation continuation) {
        // A file that does not parse throws CorruptionException.
        PreferencesProto.PreferenceMap map = PreferencesMapCompat.Companion.readFrom(input);
        LinkedHashMap values = new LinkedHashMap();
        for (Map.Entry<String, PreferencesProto.Value> entry : map.getPreferencesMap().entrySet()) {
            PreferencesProto.Value value = entry.getValue();
            Object read;
            switch (value.getValueCase()) {
                case BOOLEAN: read = value.getBoolean(); break;
                case FLOAT: read = value.getFloat(); break;
                case DOUBLE: read = value.getDouble(); break;
                case INTEGER: read = value.getInteger(); break;
                case LONG: read = value.getLong(); break;
                case STRING: read = value.getString(); break;
                case STRING_SET: read = new LinkedHashSet(value.getStringSet().getStringsList()); break;
                case BYTES: read = value.getBytes().toByteArray(); break;
                default:
                    ErrorReporter3.propagate(new androidx.datastore.core.CorruptionException("Value case is null.", null));
                    continue;
            }
            values.put(new PreferenceKey(entry.getKey()), read);
        }
        // Handed out frozen, as the store's data is.
        return new MutablePreferences(values, true);
    }

    @Override
    public final Object writeTo(MutablePreferences preferences, OutputStream output, Continuation continuation) {
        PreferencesProto.PreferenceMap.Builder map = PreferencesProto.PreferenceMap.newBuilder();
        for (Object item : preferences.values.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            Object value = entry.getValue();
            PreferencesProto.Value.Builder out = PreferencesProto.Value.newBuilder();
            if (value instanceof Boolean) out.setBoolean((Boolean) value);
            else if (value instanceof Float) out.setFloat((Float) value);
            else if (value instanceof Double) out.setDouble((Double) value);
            else if (value instanceof Integer) out.setInteger((Integer) value);
            else if (value instanceof Long) out.setLong((Long) value);
            else if (value instanceof String) out.setString((String) value);
            else if (value instanceof Set) out.setStringSet(PreferencesProto.StringSet.newBuilder().addAllStrings((Set) value));
            else if (value instanceof byte[]) out.setBytes(ByteString.copyFrom((byte[]) value));
            else ErrorReporter3.reportError(value.getClass().getName(), "PreferencesSerializer does not support type: ");
            map.putPreferences(((PreferenceKey) entry.getKey()).name, out.build());
        }
        try {
            map.build().writeTo(output);
        } catch (IOException e) {
            // The store's write fails with the cause.
            ErrorReporter3.propagate(e);
        }
        return Unit.INSTANCE;
    }
}
