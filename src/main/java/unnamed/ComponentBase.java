package unnamed;

/**
 * Adds no members; it is only an abstract subtype of the serial kind BackupUtils.
 */
public abstract class ComponentBase extends BackupUtils {}
