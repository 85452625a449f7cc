/*
 * Holds one process-wide SharedState, created when the class is first initialized.
 */
package unnamed;

public abstract class ConstantsHolder3 {
  public static final SharedState INSTANCE = new SharedState();
}
