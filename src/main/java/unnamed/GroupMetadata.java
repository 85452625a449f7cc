package unnamed;

/**
 * What an ItemGroup carries beside its items. No user reads anything from it, so it has no
 * members.
 */
public final class GroupMetadata {
}
