/*
 * Single-method interface for code that supplies an object when asked.
 */
package unnamed;

public interface ValueProvider4 {
  Object provide();
}
