package unnamed;

import java.util.RandomAccess;

public abstract class ReadOnlyList3
        extends dramerex.j implements RandomAccess, ManagedList {

  protected ReadOnlyList3() {
    super(false);
  }
}
