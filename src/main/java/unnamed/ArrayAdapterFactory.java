/*
 * Supplies JSON adapters for array types, both array classes and generic arrays such as
 * List<String>[]. Every other type gets null, leaving it to another factory. The element adapter
 * comes from the same engine, so nested arrays pass through this factory again.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class ArrayAdapterFactory implements JsonTypeAdapterFactory {

    @Override
    public final JsonTypeAdapter create(JsonEngine gson, TypeToken token) {
        var type = token.getType();
        boolean isGenericArrayType = type instanceof GenericArrayType;
        if (isGenericArrayType || (type instanceof Class<?> && ((Class<?>) type).isArray())) {
            // For String[] this is String.class; for List<String>[] it is List<String>, whose raw
            // class List is passed on separately.
            var componentType = isGenericArrayType ? ((GenericArrayType) type).getGenericComponentType()
                    : ((Class<?>) type).getComponentType();
            var componentAdapter = gson.getAdapter(TypeToken.get(componentType));
            return new ArrayTypeAdapter(gson, componentAdapter, MiscUtils.getRawClass(componentType));
        } else {
            return null;
        }
    }
}
