/*
 * Declares an abstract subtype of BackupUtils that adds no members of its own.
 */
package unnamed;

public abstract class AbstractRequest extends BackupUtils {
}
