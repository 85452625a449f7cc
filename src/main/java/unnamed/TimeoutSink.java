/*
 * Byte sink with two modes picked by the constructor. Kind 0 forwards to another TimeoutSink and
 * wraps each write, flush and close in enter and exit of the watchdog timeout. Kind 1 drains
 * buffer segments into an OutputStream and checks the timeout before each chunk. Every method
 * switches on kind and casts the delegate to match, and checked exceptions leave through
 * sneakyThrow without being declared.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A sink that writes either to another sink under a watchdog timeout, or to an
 * {@link OutputStream}.
 */
public final class TimeoutSink implements ByteSink {

  public final Object delegate;
  public final WatchdogTimeout timeout;
  /**
   * 0 when the delegate is a TimeoutSink and 1 when it is an OutputStream; every method branches
   * on this value.
   */
  public final int kind;

  public TimeoutSink(WatchdogTimeout timeout, TimeoutSink delegate) {
    this.kind = 0;
    this.timeout = timeout;
    this.delegate = delegate;
  }

  @Override public void write2(Buffer2 source, long byteCount) {
    try {
      switch (this.kind) {
        case 0: {
          Object delegate = this.delegate;
          WatchdogTimeout timeout = this.timeout;
          Logger5.checkOffsetAndCount(source.size, 0L, byteCount);
          long remaining = byteCount;
          while (remaining > 0) {
            // Count how many bytes to write. This loop guarantees we split on a segment boundary.
            long toWrite = 0L;
            BufferSegment s = source.head;
            // Segments are summed until 64 KiB is reached or the remaining count is covered, so
            // each timed write ends on a segment edge unless it is the last one. With 8192-byte
            // segments and 100000 bytes left, the first pass writes 65536 bytes and the second
            // 34464.
            while (toWrite < 65536L) {
              int segmentSize = s.limit - s.pos;
              toWrite += segmentSize;
              if (toWrite >= remaining) {
                toWrite = remaining;
                break;
              }
              s = s.next;
            }

            // Emit one write. Only this section is subject to the timeout.
            boolean throwOnTimeout = false;
            timeout.enter();
            try {
              ((TimeoutSink) delegate).write2(source, toWrite);
              remaining -= toWrite;
              throwOnTimeout = true;
            } catch (Exception e) {
              if (!(e instanceof IOException)) throw e;
              // An IOException is replaced by a timeout exception carrying it as cause if the
              // watchdog had fired; other exceptions pass through unchanged.
              throw timeout.exit() ? timeout.newTimeoutException((IOException) e) : e;
            } finally {
              boolean timedOut = timeout.exit();
              // A write that completed still fails with a timeout exception if the watchdog fired
              // while it ran.
              if (throwOnTimeout && timedOut) throw timeout.newTimeoutException(null);
            }
          }
          break;
        }
        default:
          Logger5.checkOffsetAndCount(source.size, 0L, byteCount);
          long remaining = byteCount;
          while (remaining > 0) {
            // Kind 1 has no enter and exit wrapper, so the deadline is checked before each chunk
            // instead.
            timeout.throwIfReached();
            BufferSegment segment = source.head;
            // Each pass writes at most one segment's readable bytes. The segment is popped and
            // recycled once its pos reaches limit, and the buffer's size drops by each count
            // written.
            int count = (int) Math.min(remaining, segment.limit - segment.pos);
            ((OutputStream) delegate).write(segment.data, segment.pos, count);
            int pos = segment.pos + count;
            segment.pos = pos;
            long written = count;
            remaining -= written;
            source.size -= written;
            if (pos == segment.limit) {
              source.head = segment.pop();
              SegmentRecycler.recycle(segment);
            }
          }
          break;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override public void flush() {
    try {
      switch (this.kind) {
        case 0: {
          Object delegate = this.delegate;
          WatchdogTimeout timeout = this.timeout;
          boolean throwOnTimeout = false;
          timeout.enter();
          try {
            ((TimeoutSink) delegate).flush();
            throwOnTimeout = true;
          } catch (Exception e) {
            if (!(e instanceof IOException)) throw e;
            throw timeout.exit() ? timeout.newTimeoutException((IOException) e) : e;
          } finally {
            boolean timedOut = timeout.exit();
            if (throwOnTimeout && timedOut) throw timeout.newTimeoutException(null);
          }
          break;
        }
        default:
          ((OutputStream) this.delegate).flush();
          break;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override public void close() {
    try {
      switch (this.kind) {
        case 0: {
          Object delegate = this.delegate;
          WatchdogTimeout timeout = this.timeout;
          boolean throwOnTimeout = false;
          timeout.enter();
          try {
            ((TimeoutSink) delegate).close();
            throwOnTimeout = true;
          } catch (Exception e) {
            if (!(e instanceof IOException)) throw e;
            throw timeout.exit() ? timeout.newTimeoutException((IOException) e) : e;
          } finally {
            boolean timedOut = timeout.exit();
            if (throwOnTimeout && timedOut) throw timeout.newTimeoutException(null);
          }
          break;
        }
        default:
          ((OutputStream) this.delegate).close();
          break;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Both kinds return the same timeout object.
   */
  @Override public Timeout timeout() {
    switch (this.kind) {
        case 0:

            return this.timeout;
        default:
            return this.timeout;
    }
  }

  @Override public String toString() {
    switch (this.kind) {
        case 0:
      return "AsyncTimeout.sink(" + (TimeoutSink) delegate + ")";
        default:
            return "sink(" + ((OutputStream) this.delegate) + ")";
    }
  }

    public TimeoutSink(OutputStream outputStream, WatchdogTimeout timeout) {
        this.kind = 1;
        this.delegate = outputStream;
        this.timeout = timeout;

    }

  /**
   * Rethrows any Throwable as it is; the generic cast lets checked exceptions leave methods that
   * do not declare them.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
