/*
 * Adapter factory that handles only java.sql.Timestamp, returning null for every other raw type,
 * and wraps Gson's Date adapter in a SqlTimestampTypeAdapter.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        if (typeToken.getRawType() != Timestamp.class) {
            return null;
        }
        return new SqlTimestampTypeAdapter(gson.getAdapter(TypeToken.get(Date.class)));
    }
}
