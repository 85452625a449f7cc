package unnamed;

/**
 * The remote-service interface that a binder stub (AbstractFlagged) and its proxy (ParcelProxy) share; first-commit FlagProvider is a flag value class. Nothing calls a member through it.
 */
public interface FlagProvider2 {
}
