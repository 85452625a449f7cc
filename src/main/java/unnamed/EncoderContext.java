package unnamed;

import java.io.IOException;

/**
 * Where an encoder writes one value: an object context takes named fields (addField and the typed
 * forms, or add), a value context takes a single string or boolean (encodeString/encodeBoolean, or
 * add). A context refuses the kind of write it does not hold.
 */
public interface EncoderContext extends FieldWriter {
    default EncoderContext addField(FieldDescriptor field, Object value) throws IOException {
        throw new UnsupportedOperationException("Not an object context: " + getClass().getName());
    }

    default EncoderContext addBooleanField(FieldDescriptor field, boolean value) throws IOException {
        return addField(field, value);
    }

    default EncoderContext addIntField(FieldDescriptor field, int value) throws IOException {
        return addField(field, value);
    }

    default EncoderContext addDoubleField(FieldDescriptor field, double value) throws IOException {
        return addField(field, value);
    }

    default EncoderContext addLongField(FieldDescriptor field, long value) throws IOException {
        return addField(field, value);
    }

    default EncoderContext encodeString(String value) throws IOException {
        throw new UnsupportedOperationException("Not a value context: " + getClass().getName());
    }

    default EncoderContext encodeBoolean(boolean value) throws IOException {
        throw new UnsupportedOperationException("Not a value context: " + getClass().getName());
    }

    default EncoderContext add(FieldDescriptor field, Object value) throws IOException {
        return addField(field, value);
    }

    default EncoderContext add(String value) throws IOException {
        return encodeString(value);
    }

    default EncoderContext add(boolean value) throws IOException {
        return encodeBoolean(value);
    }

    // The FieldWriter names that the session encoders write through.
    @Override
    default EncoderContext writeBool(FieldDescriptor field, boolean value) throws IOException {
        return addBooleanField(field, value);
    }

    @Override
    default EncoderContext writeDouble(FieldDescriptor field, double value) throws IOException {
        return addDoubleField(field, value);
    }

    @Override
    default EncoderContext writeInt(FieldDescriptor field, int value) throws IOException {
        return addIntField(field, value);
    }

    @Override
    default EncoderContext writeLong(FieldDescriptor field, long value) throws IOException {
        return addLongField(field, value);
    }

    @Override
    default EncoderContext writeObject(FieldDescriptor field, Object value) throws IOException {
        return addField(field, value);
    }
}
