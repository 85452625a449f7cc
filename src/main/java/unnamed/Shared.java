/*
 * Holds one process-wide UserSerialCache, created when the class is first loaded.
 */
package unnamed;

public abstract class Shared
{
    public static final UserSerialCache INSTANCE;
    
    static {
        INSTANCE = new UserSerialCache();
    }
}
