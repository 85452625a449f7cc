package unnamed;

/**
 * A type that names itself: BackupUtils' subclasses print and hash as their class's display name.
 * No caller reads anything through this type.
 */
public interface NamedType {
}
