/*
 * Wraps an input stream so each read first goes to the delegate and then checks the supplied
 * listeners list. A read that returns data while that list is non-empty ends in an exception
 * instead of a result. close checks the same list before closing.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class GuardedInputStream extends DelegatingInputStream {

  public static final int DEFAULT_MARK;

  /**
   * Held by reference and not copied, so later changes the caller makes to the list affect reads
   * and close.
   */
  public final ArrayList listeners;

  static {
    DEFAULT_MARK = 0;
  }

  public GuardedInputStream(InputStream delegate, ArrayList listeners) {
    super(delegate);
    this.listeners = listeners;
  }

  @Override
  public final int read() throws IOException {
    int result = in.read();
    // End of stream (-1) returns without looking at the listeners; otherwise any element in the
    // list makes the method throw the result of iteratorCastError.
    if (result != -1) {
      Iterator iterator = listeners.iterator();
      if (iterator.hasNext()) {
        throw ConcatHelpers.iteratorCastError(iterator);
      }
    }
    return result;
  }

  @Override
  public final int read(byte[] buffer) throws IOException {
    int result = in.read(buffer);
    if (result != -1) {
      Iterator iterator = listeners.iterator();
      if (iterator.hasNext()) {
        throw ConcatHelpers.iteratorCastError(iterator);
      }
    }
    return result;
  }

  @Override
  public final int read(byte[] buffer, int offset, int length) throws IOException {
    int result = in.read(buffer, offset, length);
    if (result != -1) {
      Iterator iterator = listeners.iterator();
      if (iterator.hasNext()) {
        throw ConcatHelpers.iteratorCastError(iterator);
      }
    }
    return result;
  }

  @Override
  public final void close() throws IOException {
    // A non-null entry calls ErrorReporter3.fail and returns before super.close runs; super.close
    // is reached only when the list is empty or every entry is null.
    for (Object l : listeners) {
      if (l != null) {
        ErrorReporter3.fail();
        return;
      }
      try {
        throw null;
      } catch (Throwable e) {}
    }
    super.close();
  }
}
