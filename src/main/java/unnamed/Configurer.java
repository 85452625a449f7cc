/*
 * Single-method callback that receives a Backupable to act on.
 */
package unnamed;

public interface Configurer  {
  void configure(Backupable backupable);
}
