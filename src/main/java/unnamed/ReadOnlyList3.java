/*
 * Abstract random-access list base that passes false to MutableListBase's constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ReadOnlyList3
        extends MutableListBase implements RandomAccess, ProtoList {

  protected ReadOnlyList3() {
    super(false);
  }
}
