/*
 * Abstract subclass of BackupUtils that adds no members of its own.
 */
package unnamed;

public abstract class AbstractJob extends BackupUtils
{
}
