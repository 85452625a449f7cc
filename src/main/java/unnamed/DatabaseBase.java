package unnamed;

/**
 * Abstract database type that requires subclasses to supply its ByteString4 DAO.
 */
public abstract class DatabaseBase extends IconEditHelper {
    public abstract ByteString4 getDao();
}
