/*
 * Abstract RandomAccess list base that always builds its ListBase with false.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class BaseRandomAccessList extends ListBase implements RandomAccess, ListContract {
    protected BaseRandomAccessList(){
        super(false);
    }
}
