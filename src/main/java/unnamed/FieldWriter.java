package unnamed;

import java.io.IOException;

public interface FieldWriter {

    FieldWriter writeBool(FieldNumber field, boolean value) throws IOException;

    FieldWriter writeDouble(FieldNumber field, double value) throws IOException;

    FieldWriter writeInt(FieldNumber field, int value) throws IOException;

    FieldWriter writeLong(FieldNumber field, long value) throws IOException;

    FieldWriter writeObject(FieldNumber field, Object value) throws IOException;
}
