package unnamed;

import androidx.datastore.preferences.PreferencesProto;
import androidx.datastore.preferences.protobuf.MapEntryLite;
import androidx.datastore.preferences.protobuf.WireFormat;

/** The preference map's entry (string key, Value message): the served datastore library's MapEntryLite. */
public abstract class MessageSchemas {
    public static final MapEntryLite stringMessageSchema =
            MapEntryLite.newDefaultInstance(
                    WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, PreferencesProto.Value.getDefaultInstance());
}
