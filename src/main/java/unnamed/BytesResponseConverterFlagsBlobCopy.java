// Part of BytesResponseConverter, moved out of it (its ResponseParser role: the (boolean compressed) constructor and the parser section; the compressed flag stays, other roles use it): a copy of Play services Phenotype's flags-blob response converter, parsing through FlagsBlob (Phenotype's FlagsContent/FlagsMetadata parser copy over protobuf-lite, not served); nothing calls parse(ResponseBody) or parseContent and nothing builds `new BytesResponseConverter(boolean)` (the live builders, TaskRunnable4 and CategoryManagePage, use the no-argument form for logRateAction's role), so it stays out of the build (left-out.txt).
package unnamed;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;

/** Converter that outputs a {@link FlagsBlob}. */
// public final class BytesResponseConverter implements ResponseParser {
final class BytesResponseConverterFlagsBlobCopy {
    /** Constructs a BytesResponseConverter; {@code compressed} is passed
        on to {@link FlagsBlob#parse} and, when set, the read buffer is
        sized from the file length. */
    public BytesResponseConverter(boolean compressed) {
        this.compressed = compressed;
    }

    //------------------------------------------------------------
    // SECTION: parser
    //------------------------------------------------------------

    @Override
    public Object parse(ResponseBody content) throws IOException {
        InputStream in = PathFactory.openStream(content);
        return parseContent(in);
    }

    /** Every byte left in the stream; sizeHint is the buffer's starting size. */
    private static byte[] readAll(InputStream in, int sizeHint) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(sizeHint);
        com.google.common.io.ByteStreams.copy(in, out);
        return out.toByteArray();
    }

    /**
     * The stream is always closed, whether parsing succeeds or throws.
     */
    final FlagsBlob parseContent(InputStream in) throws IOException {
        FlagsBlob flagsBlob;
        try {
            if (compressed) {
                // The buffer size hint is the file length when under 4096, and 512 for a zero
                // length. A 1000-byte file gives 1000, anything else gives 4096.
                int initSize = 4096;
                if (in instanceof FileStreamSource) {
                    long len = ((FileStreamSource) in).getFile().length();
                    if (len == 0) initSize = 512;
                    else if (len < initSize) initSize = (int) len;
                }

                byte[] decompressed = readAll(in, initSize);
                flagsBlob = FlagsBlob.parse(decompressed, true);
            }
            else {
                byte[] buffer = readAll(in, 4096);
                flagsBlob = FlagsBlob.parse(buffer, false);
            }
        }
        catch (Throwable e) {
            try {
                // The original throwable propagates after the stream is closed with it attached.
                throw e;
            }
            finally {
                LauncherCompatUtils.closeWithSuppressed(in, e);
            }
        }
        // On the success path the stream is closed with no pending error.
        LauncherCompatUtils.closeWithSuppressed(in, null);
        return flagsBlob;
    }
}
