/*
 * Returns the Random held by randomHolder, throwing NullPointerException if it yields null.
 */
package unnamed;

import java.util.Objects;
import java.util.Random;

public final class RandomProvider extends RandomSource2 {
  public final CipherThreadLocal randomHolder = new CipherThreadLocal(5);

  @Override public final Random random() {
    return (Random) Objects.requireNonNull(randomHolder.get());
  }
}
