/*
 * Streams objects as JSON through android.util.JsonWriter while serving as the EncoderContext that
 * registered encoders write fields back into. encodeValue picks a form by runtime type, checked in
 * this order: null, Number, byte arrays as Base64, other arrays and Collections as JSON arrays,
 * Maps as objects with String keys, then objects with a registered object encoder, objects with a
 * value encoder, enums, and finally the fallback encoder. The field methods write a name and then
 * a value, and encodeField is the common path for arbitrary field values. Callers call finish to
 * flush the output.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class JsonValueWriter implements EncoderContext {
    public final JsonWriter writer;
    public final Map objectEncoders;
    public final Map valueEncoders;
    /**
     * When true, a null field writes neither its name nor its value; when false it writes the name
     * followed by JSON null.
     */
    public final boolean skipNulls;
    public final Encoder2 fallbackEncoder;
    public final boolean active;

    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean skipNulls) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    @Override // unnamed.EncoderContext
    public final EncoderContext addField(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        // Going through encodeField means addField obeys skipNulls and the full type dispatch of
        // encodeValue; note that the value comes first and the name second.
        encodeField(obj, fieldDescriptor.name);
        return this;
    }

    @Override
    public final EncoderContext encodeString(String str) throws IOException {
        ensureActive();
        this.writer.value(str);
        return this;
    }

    @Override // unnamed.EncoderContext
    public final EncoderContext addBooleanField(FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        String str = fieldDescriptor.name;
        ensureActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value(z);
        return this;
    }

    @Override // unnamed.EncoderContext
    public final EncoderContext addIntField(FieldDescriptor fieldDescriptor, int i) throws IOException {
        String str = fieldDescriptor.name;
        ensureActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value(i);
        return this;
    }

    @Override // unnamed.EncoderContext
    public final EncoderContext addDoubleField(FieldDescriptor fieldDescriptor, double d) throws IOException {
        String str = fieldDescriptor.name;
        ensureActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value(d);
        return this;
    }

    @Override // unnamed.EncoderContext
    public final EncoderContext addLongField(FieldDescriptor fieldDescriptor, long j) throws IOException {
        String str = fieldDescriptor.name;
        ensureActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value(j);
        return this;
    }

    @Override
    public final EncoderContext encodeBoolean(boolean z) throws IOException {
        ensureActive();
        this.writer.value(z);
        return this;
    }

    /**
     * The order of checks matters: a Number, array, Collection or Map is handled before the
     * encoder maps are consulted, so registering an encoder for such a type has no effect here.
     */
    public final JsonValueWriter encodeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        }
        if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                ensureActive();
                // Flag 2 is Base64.NO_WRAP, so the string has no line breaks.
                jsonWriter.value(Base64.encodeToString(bArr, 2));
                return this;
            } else {
                jsonWriter.beginArray();
                if (obj instanceof int[]) {
                    for (int i : (int[]) obj) {
                        jsonWriter.value(i);
                    }
                } else if (obj instanceof long[]) {
                    for (long j : (long[]) obj) {
                        ensureActive();
                        jsonWriter.value(j);
                    }
                } else if (obj instanceof double[]) {
                    for (double d : (double[]) obj) {
                        jsonWriter.value(d);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean z : (boolean[]) obj) {
                        jsonWriter.value(z);
                    }
                } else if (obj instanceof Number[]) {
                    // Boxed elements go back through encodeValue, so a null element becomes JSON
                    // null instead of failing.
                    for (Number number : (Number[]) obj) {
                        encodeValue(number);
                    }
                } else {
                    for (Object obj2 : (Object[]) obj) {
                        encodeValue(obj2);
                    }
                }
                jsonWriter.endArray();
                return this;
            }
        } else if (obj instanceof Collection) {
            jsonWriter.beginArray();
            Iterator it = ((Collection) obj).iterator();
            while (it.hasNext()) {
                encodeValue(it.next());
            }
            jsonWriter.endArray();
            return this;
        }
        if (obj instanceof Map) {
            jsonWriter.beginObject();
            Iterator it2 = ((Map) obj).entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry entry = (Map.Entry) it2.next();
                Object key = entry.getKey();
                // A non-String key makes the cast fail, and the failure is rethrown as an
                // EncodingException naming the key and its class.
                try {
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        // The lookup uses the exact runtime class, so a subclass of a registered type does not
        // match; the encoder writes fields only, which is why it is wrapped in beginObject and
        // endObject.
        Encoder encoder = (Encoder2) this.objectEncoders.get(obj.getClass());
        if (encoder != null) {
            jsonWriter.beginObject();
            encoder.encode(obj, this);
            jsonWriter.endObject();
            return this;
        }
        ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            // A value encoder writes one bare value, with no enclosing object.
            valueEncoder.encode(obj, this);
        } else if (obj instanceof Enum) {
            // An enum implementing NumberedEnum is written as its number; any other enum constant
            // is written as its name, so a constant RED appears as "RED".
            if (obj instanceof NumberedEnum) {
                int iGetNumber = ((NumberedEnum) obj).getNumber();
                ensureActive();
                jsonWriter.value(iGetNumber);
            } else {
                String strName = ((Enum) obj).name();
                ensureActive();
                jsonWriter.value(strName);
            }
        } else {
            // Types with no other match are handed to the fallback encoder, whose fields are
            // wrapped in a JSON object.
            jsonWriter.beginObject();
            this.fallbackEncoder.encode(obj, this);
            jsonWriter.endObject();
        }
        return this;
    }

    /**
     * The name must be written before the value, because JsonWriter inside an object expects name
     * and value pairs.
     */
    public final JsonValueWriter encodeField(Object obj, String str) throws IOException {
        if (this.skipNulls) {
            if (obj == null) {
                return this;
            }
            ensureActive();
            this.writer.name(str);
            encodeValue(obj);
            return this;
        }
        ensureActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        encodeValue(obj);
        return this;
    }

    /** Flushes what has been written so far to the underlying writer. */
    public final void finish() throws IOException {
        // Only flushes; open arrays or objects are not closed and the JsonWriter itself stays
        // open.
        ensureActive();
        this.writer.flush();
    }

    /**
     * When active is false, the message is handed to ErrorReporter.illegalState.
     */
    public final void ensureActive() {
        if (this.active) {
            return;
        }
        ErrorReporter.illegalState("Parent context used since this context was created. Cannot use this context anymore.");
    }
}
