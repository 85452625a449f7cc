/*
 * Reads a whole input stream into ByteContent and closes the stream whether the read succeeds or
 * throws. It also offers a static helper that logs a rate-this-app settings event. In buffered
 * mode the initial read size follows the file length when the stream exposes a backing file.
 * Otherwise 4096 is used and the content is wrapped with the flag false.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ResponseConverter implements LauncherHost
{
    public boolean buffered;
    
    public static void logRateAction(final String s, final String s2) {
        // For example, s = "yes" logs action "rate_this_app_yes" with s2 as the source parameter.
        LauncherUtils5.logEvent("dna_settings_page", LauncherUtils5.param("rate_this_app_".concat(s), "action"), LauncherUtils5.param(s2, "source"));
    }
    
    public Object convert(final OutputStreamChain outputStreamChain) throws IOException {
        final InputStream openInputStream = ActionDispatcher.openInputStream(outputStreamChain);
        ByteContent result;
        try {
            if (this.buffered) {
                // Size the read buffer from the backing file's length when it is known.
                long length = 4096L;
                // A 1000-byte file gives 1000, a 10000-byte file stays at 4096, and a file whose
                // length reads as 0 gets 512.
                if (openInputStream instanceof FileProvider2) {
                    final long length2 = ((FileProvider2)openInputStream).getFile().length();
                    if (length2 == 0L) {
                        length = 512L;
                    }
                    else if (length2 < 4096L) {
                        length = length2;
                    }
                }
                result = ByteContent.wrap(StreamUtils.readFully(openInputStream, (int)length), true);
            }
            else {
                result = ByteContent.wrap(StreamUtils.readFully(openInputStream, 4096), false);
            }
        }
        catch (final Throwable e) {
            try {
                throw e;
            }
            finally {
                // Closes the stream with the caught throwable before the original error
                // propagates.
                IconEditHelper.closeAndSuppress(openInputStream, e);
            }
        }
        // On the success path the stream is closed with no pending throwable.
        IconEditHelper.closeAndSuppress(openInputStream, null);
        return result;
    }
    
    public ResponseConverter(final boolean buffered) {
        this.buffered = buffered;
    }
    
    public ResponseConverter() {
    }
}
