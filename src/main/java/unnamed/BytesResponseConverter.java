/*
 * Reads an HTTP response body into a FlagsBlob. parse opens the body as a stream, and parseContent
 * wraps it in a protobuf CodedInputStream and passes it to FlagsBlob.parse together with the
 * compressed flag. The stream is closed on both the success path and the failure path. The static
 * logRateAction is separate from parsing and logs a rate-this-app analytics event.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;

/** Converter that outputs a {@link FlagsBlob}. */
public final class BytesResponseConverter implements ResponseParser {

    /**
     * The event carries two params, the prefixed action and the source; for example, action "yes"
     * is logged as "rate_this_app_yes".
     */
    public static void logRateAction(String action, String source) {
        String string = "rate_this_app_".concat(action);
        var params = new AnalyticsParam[2];
        params[0] = BackupUtils.createLogParam(string, "action");
        params[1] = BackupUtils.createLogParam(source, "source");
        BackupUtils.logEvent("dna_settings_page", params);
    }

    //------------------------------------------------------------
    // SECTION: init
    //------------------------------------------------------------

    public boolean compressed;

    /** Constructs a BytesResponseConverter; {@code compressed} is passed
        on to {@link FlagsBlob#parse} and, when set, the read buffer is
        sized from the file length. */
    public BytesResponseConverter(boolean compressed) {
        this.compressed = compressed;
    }

    public BytesResponseConverter() {
    }

    //------------------------------------------------------------
    // SECTION: parser
    //------------------------------------------------------------

    @Override
    public Object parse(ResponseBody content) throws IOException {
        InputStream in = PathFactory.openStream(content);
        return parseContent(in);
    }

    final FlagsBlob parseContent(InputStream in) throws IOException {
        FlagsBlob flagsBlob;
        try {
            if (compressed) {
                // The buffer defaults to 4096 bytes. For a FileProvider2 stream, a zero-length
                // file gives 512 and a shorter file uses its own length, so a 1000-byte file gives
                // 1000.
                int initSize = 4096;
                if (in instanceof FileProvider2) {
                    long len = ((FileProvider2) in).getFile().length();
                    if (len == 0) initSize = 512;
                    else if (len < initSize) initSize = (int) len;
                }

                CodedInputStream decompressed = CodedInputStream.newInstance(in, initSize);
                flagsBlob = FlagsBlob.parse(decompressed, true);
            }
            else {
                // The uncompressed path always uses a 4096-byte buffer, whatever the stream type.
                CodedInputStream buffer = CodedInputStream.newInstance(in, 4096);
                flagsBlob = FlagsBlob.parse(buffer, false);
            }
        }
        catch (Throwable e) {
            // The original failure is rethrown, while the finally block still closes the stream
            // and hands it that failure.
            try {
                throw e;
            }
            finally {
                LauncherCompatUtils.closeWithSuppressed(in, e);
            }
        }
        // On success the stream is closed with no pending failure.
        LauncherCompatUtils.closeWithSuppressed(in, null);
        return flagsBlob;
    }
}
