/*
 * Data input stream that can seek in both directions by marking the start of the stream. A seek
 * before the current position resets to the start and skips forward; any other seek skips the
 * difference. At position 100, seek(40) resets and skips 40, and seek(150) skips 50.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableDataInputStream extends ByteOrderedDataInputStream {
  public SeekableDataInputStream(InputStream inputStream) {
    super(inputStream);
    if (!inputStream.markSupported()) {
      ErrorReporter.report(
          "Cannot create SeekableByteOrderedDataInputStream with stream that does not support"
              + " mark/reset");
      throw null;
    }
    in.mark(Integer.MAX_VALUE);
  }

  public SeekableDataInputStream(byte[] bytes) {
    super(bytes);
    in.mark(Integer.MAX_VALUE);
  }

  public final void seek(long offset) throws IOException {
    int position = this.position;
    if (position > offset) {
      this.position = 0;
      in.reset();
    } else {
      offset -= position;
    }
    skipFully((int) offset);
  }
}
