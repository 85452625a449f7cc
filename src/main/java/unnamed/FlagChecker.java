/*
 * Base type whose activity check and flag matching both return false unless a subclass overrides
 * them.
 */
package unnamed;

public abstract class FlagChecker {

  public boolean isActive() {
    return false;
  }

  public boolean matchesAny(int[] flags) {
    return false;
  }
}
