package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import androidx.datastore.core.CorruptionException;

/**
 * Defines how values are read from and written to streams.
 */
public interface Serializer2 {
    /**
     * Returns the default value.
     */
    public Object getDefaultValue();

    /**
     * Reads a value from the given stream.
     *
     * @throws CorruptionException - if the stored data is not valid.
     */
    public Object readFrom(InputStream input, Continuation continuation)
            throws CorruptionException;

    /**
     * Writes the given value to the given stream.
     *
     * @throws IOException - if this function fails to write the data to the stream.
     */
    public Object writeTo(Object value, OutputStream output, Continuation continuation)
            throws IOException;
}
