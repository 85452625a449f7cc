/*
 * Immutable holder of a name, an enabled flag and a long timestamp; the constructor takes them in
 * reverse order, timestamp first and name last.
 */
package unnamed;

public final class VersionedValue {
  public final boolean enabled;
  public final String name;
  public final long timestamp;

  public VersionedValue(long j, boolean z, String str) {
    this.name = str;
    this.enabled = z;
    this.timestamp = j;
  }
}
