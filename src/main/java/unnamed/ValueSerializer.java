package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * How a stored value is read from and written to its file, with the value used while the file is
 * empty (PreferencesSerializer for the preferences store).
 */
public interface ValueSerializer {
    Object getDefaultValue();

    Object readFrom(InputStream input, ContextHolder context);

    Object writeTo(Object value, OutputStream output, ContextHolder context) throws IOException;
}
