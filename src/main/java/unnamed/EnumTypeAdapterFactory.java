/*
 * Supplies an EnumTypeAdapter for each enum type, and null for any other type, including Enum
 * itself.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public class EnumTypeAdapterFactory implements AdapterFactory {
    @Override
    public final ValueAdapter create(JsonMapper jsonMapper, TypeToken typeToken) {
        Class rawType = typeToken.getRawType();
        if (Enum.class.isAssignableFrom(rawType) && rawType != Enum.class) {
            // A constant with its own body has an anonymous subclass whose isEnum is false, so the
            // declaring enum is used instead.
            if (!rawType.isEnum()) {
                rawType = rawType.getSuperclass();
            }
            return new EnumTypeAdapter(rawType);
        }
        return null;
    }
}
