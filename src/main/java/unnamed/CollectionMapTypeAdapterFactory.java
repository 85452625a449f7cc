/*
 * Builds type adapters for Collection and Map types, choosing the family by a mode number fixed at
 * construction. Mode 0 handles types assignable to Collection, wrapping an element adapter
 * together with an instance constructor for the collection type. Any other mode handles Map types,
 * pairing a key adapter and a value adapter with a constructor for the map. Types outside the
 * chosen family get null.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

public final class CollectionMapTypeAdapterFactory implements JsonTypeAdapterFactory {

    /**
     * Mode switch: 0 selects the collection branch and every other value selects the map branch.
     */
    public final int kind;
    public final AppController constructorConstructor;

    public CollectionMapTypeAdapterFactory(AppController constructorConstructor, int i) {
        this.kind = i;
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public final TypeAdapter create(JsonConverter jsonConverter, TypeToken typeToken) {
        switch (this.kind) {
            case 0:
                Type type = typeToken.getType();
                Class rawType = typeToken.getRawType();
                if (!Collection.class.isAssignableFrom(rawType)) {
                    return null;
                }
                Type exactSuperType = MiscUtils.getExactSupertype(type, rawType, Collection.class);
                // The element type comes from the type's Collection supertype, and a raw type
                // falls back to Object; for example, ArrayList<String> gives String.
                Type actualTypeArguments = exactSuperType instanceof ParameterizedType ? ((ParameterizedType) exactSuperType).getActualTypeArguments()[0] : Object.class;
                return new TypeAdapterWrapper(new ElementAdapter(jsonConverter, jsonConverter.getAdapter(TypeToken.get(actualTypeArguments)), actualTypeArguments), this.constructorConstructor.get(typeToken, false));
            default:
                Type type2 = typeToken.getType();
                Class rawType2 = typeToken.getRawType();
                if (!Map.class.isAssignableFrom(rawType2)) {
                    return null;
                }
                Type[] mapKeyAndValueTypes;
                // Properties is always read as String keys and String values, whatever its
                // declared Map parameters are.
                if (Properties.class.isAssignableFrom(rawType2)) {
                    mapKeyAndValueTypes = new Type[]{String.class, String.class};
                } else {
                    Type mapSuperType = MiscUtils.getExactSupertype(type2, rawType2, Map.class);
                    mapKeyAndValueTypes = mapSuperType instanceof ParameterizedType ? ((ParameterizedType) mapSuperType).getActualTypeArguments() : new Type[]{Object.class, Object.class};
                }
                Type type3 = mapKeyAndValueTypes[0];
                Type type4 = mapKeyAndValueTypes[1];
                // Boolean keys, primitive or boxed, use ParserRegistry.jsonElementAdapter instead
                // of the key type's own adapter. The outer adapter receives this factory, the key
                // adapter, the value adapter and a constructor for the map type.
                return new ElementAdapter(this, new ElementAdapter(jsonConverter, (type3 == Boolean.TYPE || type3 == Boolean.class) ? ParserRegistry.jsonElementAdapter : jsonConverter.getAdapter(TypeToken.get(type3)), type3), new ElementAdapter(jsonConverter, jsonConverter.getAdapter(TypeToken.get(type4)), type4), this.constructorConstructor.get(typeToken, false));
        }
    }
}
