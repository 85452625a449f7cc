/*
 * Callback interface that writes one typed value per field descriptor; each method returns a
 * FieldWriter, so calls can be chained, and any of them may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface FieldWriter {

    FieldWriter writeBool(FieldDescriptor field, boolean value) throws IOException;

    FieldWriter writeDouble(FieldDescriptor field, double value) throws IOException;

    FieldWriter writeInt(FieldDescriptor field, int value) throws IOException;

    FieldWriter writeLong(FieldDescriptor field, long value) throws IOException;

    FieldWriter writeObject(FieldDescriptor field, Object value) throws IOException;
}
