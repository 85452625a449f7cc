package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableRandomAccessList extends dramerex.j implements RandomAccess, ProtoList {
   protected ImmutableRandomAccessList() {
      super(false);
   }
}
