package unnamed;

public abstract class LockOwners {
    public static final TokenRequest NO_OWNER = new TokenRequest("NO_OWNER", 8);

    /**
     * Each call returns a new mutex, not locked (the coroutine library's Mutex(false)).
     */
    public static kotlinx.coroutines.sync.Mutex create() {
        return kotlinx.coroutines.sync.MutexKt.Mutex(false);
    }
}
