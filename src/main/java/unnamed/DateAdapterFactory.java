/*
 * Gson factory that supplies a DateTypeAdapter for exactly java.util.Date and declines every other
 * type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Date;

public class DateAdapterFactory implements JsonTypeAdapterFactory {

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        // The == test matches Date itself only, not subclasses; returning null lets Gson try other
        // factories.
        if (typeToken.getRawType() == Date.class) {
            return new DateTypeAdapter(DateFormatSettings.DEFAULT, 2, 2);
        } else {
            return null;
        }
    }

    @Override
    public final String toString() {
        return "";
    }
}
