package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} wrapper that limits the number of bytes that can be read from the stream.
 * In mode 0 the limit is fixed at construction; in mode 1 the limit is set by {@link #mark(int)}
 * and cleared by {@link #reset()}.
 */
public final class LimitedInputStream extends FilterInputStream {
  public int remaining;
  public final int mode;

  /**
   * Creates an {@link InputStream} wrapper that limits the number of bytes read from the stream
   * specified by {@code limit} field.
   *
   * @param inputStream The input stream.
   * @param limit The number of bytes that can be read.
   */
  public LimitedInputStream(InputStream inputStream, int limit) {
    super(inputStream);
    mode = 0;
    this.remaining = limit;
  }

  /**
   * Creates an {@link InputStream} wrapper that has no limit until {@link #mark(int)} is called.
   *
   * @param inputStream The input stream.
   */
  public LimitedInputStream(SourceInputStream inputStream) {
    super(inputStream);
    mode = 1;
    this.remaining = Integer.MIN_VALUE;
  }

  /**
   * Clamps the requested amount to how much we have left; returns -1 when nothing is left and len
   * when there is no limit.
   */
  public long clampToRemaining(long len) {
    if (remaining == 0) {
      // Default implementation of .read returns -1 on EOF.
      return -1;
    }
    if (remaining != Integer.MIN_VALUE && len > remaining) {
      // Reading more than is left is truncated to what is left.
      return remaining;
    }
    // Either there is no limit, or len fits within what is left.
    return len;
  }

  public void consume(long read) {
    if (remaining != Integer.MIN_VALUE && read != -1) {
      remaining -= read;
    }
  }

  /** @see FilterInputStream#read */
  @Override
  public int read() throws IOException {
    switch (mode) {
      case 0:
        if (remaining <= 0) {
          return -1;
        }
        int readIndex = super.read();
        if (readIndex >= 0) {
          remaining--;
        }
        return readIndex;

      default:
        if (clampToRemaining(1) == -1) {
          return -1;
        }
        int result = super.read();
        consume(1);
        return result;
    }
  }

  /** @see FilterInputStream#read */
  @Override
  public int read(byte b[], int off, int len) throws IOException {
    switch (mode) {
      case 0:
        if (remaining <= 0) {
          return -1;
        }
        len = Math.min(len, remaining);
        int bytesRead = super.read(b, off, len);
        if (bytesRead >= 0) {
          remaining -= bytesRead;
        }
        return bytesRead;

      default:
        int validLen = (int) clampToRemaining(len);
        if (validLen == -1) {
          return -1;
        }
        int read = super.read(b, off, validLen);
        consume(read);
        return read;
    }
  }

  /** @see FilterInputStream#skip */
  @Override
  public long skip(long n) throws IOException {
    switch (mode) {
      case 0:
        n = Math.min(n, remaining);
        int skipped = (int) super.skip(n);
        if (skipped >= 0) {
          remaining -= skipped;
        }
        return skipped;

      default:
        long validLen = clampToRemaining(n);
        if (validLen == -1) {
          return 0;
        }
        long skip = super.skip(validLen);
        consume(skip);
        return skip;
    }
  }

  /** Returns the smaller of the remaining limit and {@link FilterInputStream#available}. */
  @Override
  public int available() throws IOException {
    switch (mode) {
      case 0:
        return Math.min(super.available(), remaining);

      default:
        return remaining == Integer.MIN_VALUE
            ? super.available()
            : Math.min(remaining, super.available());
    }
  }

  /** @see FilterInputStream#mark */
  @Override
  public void mark(int readLimit) {
    switch (mode) {
      case 0:
        super.mark(readLimit);
        break;

      default:
        synchronized (this) {
          super.mark(readLimit);
          remaining = readLimit;
        }
        break;
    }
  }

  /** In mode 1, clears the limit set by {@code mark}. */
  @Override
  public void reset() throws IOException {
    switch (mode) {
      case 0:
        super.reset();
        break;

      default:
        synchronized (this) {
          super.reset();
          remaining = Integer.MIN_VALUE;
        }
        break;
    }
  }
}
