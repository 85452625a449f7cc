package unnamed;

import java.io.Writer;

/**
 * A {@link Writer} that collects characters into a line buffer, clearing it at each newline and
 * on {@link #close close} or {@link #flush flush}.
 */
public final class LineBufferWriter extends Writer {

  /** Characters written since the previous newline. */
  public final StringBuilder buffer;

  public LineBufferWriter() {
    buffer = new StringBuilder(128);
  }

  /** Clears the buffered line, if any. */
  public final void flushLine() {
    if (buffer.length() > 0) {
      buffer.toString();
      buffer.delete(0, buffer.length());
    }
  }

  @Override
  public final void close() {
    flushLine();
  }

  @Override
  public final void flush() {
    flushLine();
  }

  @Override
  public final void write(char[] chars, int start, int len) {
    for (int i = 0; i < len; ++i) {
      char c = chars[start + i];
      if (c == '\n') {
        flushLine();
      } else {
        buffer.append(c);
      }
    }
  }
}
