/*
 * An adapter factory that answers only for java.sql.Timestamp, wrapping the engine's Date adapter;
 * it returns null to decline every other type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements JsonTypeAdapterFactory {
    @Override
    public final JsonValueAdapter create(JsonEngine gson, TypeToken typeToken) {
        if (typeToken.getRawType() == Timestamp.class) {
            return new TimestampTypeAdapter(gson.getAdapter(TypeToken.get(Date.class)));
        }
        return null;
    }
}
