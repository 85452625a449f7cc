/*
 * Binds one reflected field to a JSON property name and its type adapters. write reads the value
 * through the getter method when one was supplied, and otherwise reads it directly from the field.
 * It then emits the property name followed by the writer adapter's output.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class FieldBinding {
    public final boolean asString;
    public final Field field;
    public final String fieldName;
    public final Method getter;
    public final String jsonName;
    public final boolean nullable;
    public final TypeAdapter reader;
    public final TypeAdapter writer;

    public FieldBinding(String str, Field field, Method method, TypeAdapter writeAdapter, TypeAdapter readAdapter, boolean z, boolean z2) {
        this.getter = method;
        this.writer = writeAdapter;
        this.reader = readAdapter;
        this.nullable = z;
        this.asString = z2;
        this.jsonName = str;
        this.field = field;
        this.fieldName = field.getName();
    }

    public final void write(JsonWriter2 jsonWriter, Object obj) throws IllegalAccessException {
        // The getter reference doubles as the holder for the value read from the object.
        Object objInvoke = this.getter;
        if (objInvoke != null) {
            try {
                objInvoke = this.getter.invoke(obj, null);
            } catch (InvocationTargetException e) {
                // An exception thrown inside the getter is rewrapped with its underlying cause, so
                // the error names the accessor rather than the reflection layer.
                throw new IoParseException(StringUtils.concat("Accessor ", com.google.gson.internal.reflect.ReflectionHelper.getAccessibleObjectDescription(this.getter, false), " threw exception"), e.getCause());
            }
        } else {
            // An IllegalAccessException from field.get is declared by write rather than wrapped.
            objInvoke = this.field.get(obj);
        }
        // A field holding its own owner is skipped
        if (objInvoke == obj) {
            return;
        }
        jsonWriter.name(this.jsonName);
        this.writer.write(jsonWriter, objInvoke);
    }
}
