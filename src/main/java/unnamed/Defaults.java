package unnamed;

import androidx.datastore.preferences.protobuf.MapEntryLite;
import androidx.datastore.preferences.protobuf.WireFormat;

/** The default map entry of the preferences store's string map (the served datastore library's MapEntryLite). */
public abstract class Defaults {
   public static final MapEntryLite DEFAULT_VALUE;

   static {
      WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
      // Key and value kinds are both STRING, and the default value is an empty string.
      DEFAULT_VALUE = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
   }
}
