/*
 * Produces a result from an OutputStreamChain either directly or through its opened stream. With
 * shortCircuit set, it opens the chain's uri through its chain link and refuses when any sources
 * are queued. Otherwise it opens the input stream and delegates to FileProvider2.convert, failing
 * for any other stream type.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShortCircuitConverter implements LauncherHost {

  static {
    new AtomicInteger();
  }

  public boolean shortCircuit;

  public final Object convert(OutputStreamChain source) throws IOException {
    if (this.shortCircuit) {
      if (!source.sources.isEmpty()) {
        throw new StorageOperationException("Short circuit would skip transforms.");
      }
      return source.chainLink.open(source.uri);
    }
    // The opened stream is closed when convert returns or throws.
    try (Closeable closeable = ActionDispatcher.openInputStream(source)) {
      if (!(closeable instanceof FileProvider2)) {
        throw new IOException("Not convertible and fallback to pipe is disabled.");
      }
      return ((FileProvider2) closeable).convert();
    }
  }
}
