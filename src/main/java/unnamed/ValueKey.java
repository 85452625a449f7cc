/*
 * Equal only to ValueKeys the base equals accepts; hash comes from key alone.
 */
package unnamed;

public final class ValueKey extends BaseKey {
  @Override
  public final boolean equals(Object object) {
    return object instanceof ValueKey && super.equals(object);
  }

  @Override
  public final int hashCode() {
    return key.hashCode();
  }
}
