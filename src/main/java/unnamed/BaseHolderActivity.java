/*
 * Abstract base that requires subclasses to supply a ByteString4 holder.
 */
package unnamed;

public abstract class BaseHolderActivity extends IconEditHelper {

    public abstract ByteString4 getHolder();

}
