package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShortCircuitConverter implements LauncherHost {

  static {
    new AtomicInteger();
  }

  public boolean shortCircuit;

}
