package unnamed;

public abstract class LockOwners {
    public static final TokenRequest NO_OWNER = new TokenRequest("NO_OWNER", 8);

    /**
     * Each call returns a new OwnedLock built with false.
     */
    public static OwnedLock create() {
        return new OwnedLock(false);
    }
}
