/*
 * Gson-style JSON adapter with two modes, set by its constructor. In mode 0 it reads a Map from
 * either an object of names and values or an array of [key, value] arrays, creating the map
 * through the ValueProvider4 and rejecting a repeated key. Mode 0 writes the map as an object.
 * Mode 1 wraps a declared type and its adapter, reads through that adapter, and on write picks
 * between it and the adapter for the value's runtime class. The three Object fields change meaning
 * by mode: in mode 0 they hold the key wrapper, the value wrapper and the map provider; in mode 1
 * they hold the AdsConfigLock, the delegate adapter and the declared Type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Iterator;
import java.util.Map;

public final class MapTypeAdapter extends JsonAdapter {
    public final int mode;
    public final Object keyAdapter;
    public final JsonAdapter valueAdapter;
    public final Object constructor;

    /**
     * Mode 0 constructor; the factory argument is not stored.
     */
    public MapTypeAdapter(ContainerTypeAdapterFactory containerTypeAdapterFactory, MapTypeAdapter mapTypeAdapter, MapTypeAdapter mapTypeAdapter2, ValueProvider4 valueProvider4) {
        super();
        mode = 0;
        this.keyAdapter = mapTypeAdapter;
        this.valueAdapter = mapTypeAdapter2;
        this.constructor = valueProvider4;
    }

    @Override
    public final Object read(JsonReaderLike2 jsonReaderLike2) {
        Map map = null;
        switch(mode) {
            case 0:
                // A peek of 9 leads to nextNull and a null result, and 1 selects the
                // array-of-pairs form; any other peek is read as an object.
                int i = jsonReaderLike2.peek();
                if (i != 9) {
                    map = (Map) ((ValueProvider4) constructor).provide();
                    Object obj;
                    if (i == 1) {
                        // Entries written as an array of [key, value] pairs
                        jsonReaderLike2.beginArray();
                        // Each loop turn reads one inner [key, value] array, and the for-update
                        // closes it before hasNext is asked again. For example, [["a",1],["b",2]]
                        // gives the entries a=1 and b=2.
                        for (; jsonReaderLike2.hasNext(); jsonReaderLike2.endArray()) {
                            jsonReaderLike2.beginArray();
                            obj = ((MapTypeAdapter) keyAdapter).valueAdapter.read(jsonReaderLike2);
                            // Keys and values are read by the inner valueAdapter of each wrapper.
                            // A repeated key such as [["a",1],["a",2]] throws JsonSyntaxException
                            // instead of overwriting.
                            if (map.put(obj, ((MapTypeAdapter) valueAdapter).valueAdapter.read(jsonReaderLike2)) != null) {
                                throw new JsonSyntaxException(ConcatHelpers.concatObject(obj, "duplicate key: "));
                            }
                        }
                        jsonReaderLike2.endArray();
                        return map;
                    } else {
                        jsonReaderLike2.beginObject();
                        while (jsonReaderLike2.hasNext()) {
                            // Turn the next property name into a value so the key adapter can read it
                            if (jsonReaderLike2 instanceof TreeJsonReader) {
                                // The entry's value is pushed first and its name, as a
                                // JsonPrimitive, second, so the name sits on top: the key adapter
                                // consumes it and the value adapter then finds the value.
                                TreeJsonReader treeReader = (TreeJsonReader) jsonReaderLike2;
                                treeReader.expect(5);
                                Map.Entry entry = (Map.Entry) ((Iterator) treeReader.peekStack()).next();
                                treeReader.push(entry.getValue());
                                treeReader.push(new JsonPrimitive((String) entry.getKey()));
                            } else {
                                // The wrapped Gson reader does the same promotion on its own
                                // peeked state (a quoted, single-quoted or unquoted name).
                                jsonReaderLike2.promoteNameToValue();
                            }
                            obj = ((MapTypeAdapter) keyAdapter).valueAdapter.read(jsonReaderLike2);
                            if (map.put(obj, ((MapTypeAdapter) valueAdapter).valueAdapter.read(jsonReaderLike2)) != null) {
                                throw new JsonSyntaxException(ConcatHelpers.concatObject(obj, "duplicate key: "));
                            }
                        }
                        jsonReaderLike2.endObject();
                        return map;
                    }
                } else {
                    // JSON null yields a null map, not an empty one.
                    jsonReaderLike2.nextNull();
                    return null;
                }
            default:
                // Mode 1 reads straight through the wrapped adapter, without any runtime-type
                // choice.
                return valueAdapter.read(jsonReaderLike2);
        }
    }

    @Override
    public final void write(JsonWriterLike jsonWriterLike, Object obj) {
        JsonAdapter jsonAdapter;
        JsonAdapter jsonAdapter2;
        switch(mode) {
            case 0:
                Map map = (Map) obj;
                // Each value goes through the value wrapper's own write, while keys go out as
                // String.valueOf and never through the key wrapper; for example, key 3 is written
                // as the name "3".
                MapTypeAdapter mapTypeAdapter = (MapTypeAdapter) valueAdapter;
                if (map == null) {
                    jsonWriterLike.nullValue();
                    return;
                } else {
                    jsonWriterLike.beginObject();
                    Iterator it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        jsonWriterLike.name(String.valueOf(entry.getKey()));
                        mapTypeAdapter.write(jsonWriterLike, entry.getValue());
                    }
                    jsonWriterLike.endObject();
                    return;
                }
            default:
                // Prefer the runtime type's adapter unless it is reflective and the declared one is not
                Type type = (Type) constructor;
                Type runtimeType;
                // The runtime class replaces the declared type only for a non-null value whose
                // declared type is a Class or TypeVariable; otherwise runtimeType equals type and
                // the wrapped adapter is kept.
                if ((obj != null) && ((type instanceof Class) || (type instanceof TypeVariable))) {
                    runtimeType = obj.getClass();
                } else {
                    runtimeType = type;
                }
                jsonAdapter = valueAdapter;
                if (runtimeType != type) {
                    // In this mode keyAdapter is the AdsConfigLock, which supplies the adapter for
                    // the runtime type.
                    jsonAdapter2 = 
                        ((AdsConfigLock) keyAdapter).getAdapter(TypeToken.get(runtimeType));
                    if (jsonAdapter2 instanceof ReflectiveObjectAdapter) {
                        JsonAdapter delegate = valueAdapter;
                        // Unwraps delegating adapters down to the innermost one; the next ==
                        // delegate check stops at an adapter that returns itself as its delegate.
                        while (delegate instanceof DelegatingTypeAdapter) {
                            JsonAdapter next = ((DelegatingTypeAdapter) delegate).getDelegate();
                            if (next == delegate) {
                                break;
                            }
                            delegate = next;
                        }
                        // When both adapters are reflective, the runtime one wins; a
                        // non-reflective declared adapter is kept over a reflective runtime one.
                        if (delegate instanceof ReflectiveObjectAdapter) {
                            jsonAdapter = jsonAdapter2;
                        }
                    } else {
                        jsonAdapter = jsonAdapter2;
                    }
                }
                jsonAdapter.write(jsonWriterLike, obj);
                return;
        }
    }

    /**
     * Mode 1 constructor: context, delegate adapter and declared type go into keyAdapter,
     * valueAdapter and constructor.
     */
    public MapTypeAdapter(AdsConfigLock context, JsonAdapter typeAdapter, Type type) {
        super();
        mode = 1;
        keyAdapter = context;
        valueAdapter = typeAdapter;
        constructor = type;
    }
}
