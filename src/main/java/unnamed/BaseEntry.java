/*
 * Abstract base that adds nothing to BackupUtils; subclasses inherit its members.
 */
package unnamed;

public abstract class BaseEntry extends BackupUtils {
}
