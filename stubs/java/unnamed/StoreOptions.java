package unnamed;

/**
 * Stand-in for the options the newer Firebase Sessions SDK hands its ContextStore (that version is
 * not served); nothing reads a member of it here.
 */
public interface StoreOptions {
}
