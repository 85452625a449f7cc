/*
 * Base JSON adapter that reads and writes an object field by field, using a ConfigSnapshot2 of
 * FieldBindings. read creates an instance through the subclass, fills each bound field by its JSON
 * name, skips unknown names, and returns whatever finishInstance produces. write emits every
 * binding in the snapshot's items order. Subclasses supply createInstance, readField and
 * finishInstance, which read calls in that order.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public abstract class ReflectiveObjectAdapter extends JsonAdapter {
    public final ConfigSnapshot2 bindings;

    public ReflectiveObjectAdapter(ConfigSnapshot2 configSnapshot) {
        this.bindings = configSnapshot;
    }

    /**
     * An IOException from reading is rethrown unchecked, wrapped in IoParseException.
     */
    @Override // unnamed.JsonAdapter
    public final Object read(JsonReaderLike2 reader) {
        try {
            return readChecked(reader);
        } catch (IOException e) {
            throw new IoParseException(e);
        }
    }

    private Object readChecked(JsonReaderLike2 reader) throws IOException {
        // When peek returns 9, the value is consumed with nextNull and null is returned, so no
        // instance is created.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        Object createInstance = createInstance();
        Map map = this.bindings.values;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                // A name with no binding is skipped, so unknown properties are ignored. A repeated
                // name is read again into the same instance.
                FieldBinding binding = (FieldBinding) map.get(reader.nextName());
                if (binding == null) {
                    reader.skipValue();
                } else {
                    readField(createInstance, reader, binding);
                }
            }
        } catch (IllegalAccessException e) {
            ErrorReporter5.throwWithCause("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
            return null;
        } catch (IllegalStateException e2) {
            throw new JsonSyntaxException(e2);
        }
        // endObject runs only after the loop has consumed every property.
        reader.endObject();
        return finishInstance(createInstance);
    }

    public abstract Object createInstance();

    public abstract Object finishInstance(Object instance);

    public abstract void readField(Object instance, JsonReaderLike2 reader, FieldBinding binding) throws IllegalAccessException;

    @Override // unnamed.JsonAdapter
    public final void write(JsonWriterLike writer, Object value) {
        // A null value is written as JSON null rather than as an empty object.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        try {
            Iterator<FieldBinding> it = this.bindings.items.iterator();
            while (it.hasNext()) {
                // Each binding receives the underlying JsonWriter2 taken from writer.writer and
                // the object being written.
                it.next().write((JsonWriter2) writer.writer, value);
            }
            writer.endObject();
        } catch (IllegalAccessException e) {
            ErrorReporter5.throwWithCause("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
    }
}
