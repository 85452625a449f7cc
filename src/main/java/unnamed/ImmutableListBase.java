/*
 * Random-access list base that passes false to MutableListBase's constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableListBase extends MutableListBase implements RandomAccess, ProtoList {
    protected ImmutableListBase() {
        super(false);
    }
}
