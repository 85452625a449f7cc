package unnamed;

import android.content.Context;

import java.io.InputStream;

/**
 * Decodes a picked image stream into the bytes kept for it (the result holds a failure code when
 * the stream cannot be decoded).
 */
public interface StreamDecoder {
    ResultItem decodeStream(Context context, InputStream stream);
}
