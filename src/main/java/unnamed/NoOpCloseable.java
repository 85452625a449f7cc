/*
 * An AutoCloseable whose close does nothing and cannot throw.
 */
package unnamed;

public final class NoOpCloseable
    implements AutoCloseable
{
  @Override
  public final void close()
  {
  }
}
