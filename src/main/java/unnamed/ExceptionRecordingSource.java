/*
 * Wraps a byte source so that any IOException thrown by a read is stored on the shared recorder
 * before it propagates, letting whoever holds the recorder inspect the failure afterwards.
 */
package unnamed;

import java.io.IOException;

/**
 * A wrapper for a source, which records any IOException thrown for future examination.
 */
public final class ExceptionRecordingSource extends ForwardingByteSource {
  public final ExceptionCatchingBody recorder;

  public ExceptionRecordingSource(ExceptionCatchingBody recorder, ByteSource source) {
    super(source);
    this.recorder = recorder;
  }

  @Override
  public final long read(Buffer2 sink, long byteCount) {
    try {
      return delegate.read(sink, byteCount);
    } catch (Exception e) {
      // Only IOExceptions are stored on the recorder; every exception, checked or not, is still
      // rethrown unchanged through sneakyThrow.
      if (e instanceof IOException) {
        this.recorder.thrownException = (IOException) e;
      }
      throw sneakyThrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
