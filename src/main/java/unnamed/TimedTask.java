/*
 * Records its type and timestamp through the owner's writer. An IOException is not rethrown; it is
 * reported to owner.reportError with the codes 2 and 2 and the exception. execute returns -1
 * whether or not the write succeeded.
 */
package unnamed;

import java.io.IOException;

public final class TimedTask extends BaseTask2 {
   public final CacheOwner owner;
   public final int type;
   public final long timestamp;

   public TimedTask(String name, CacheOwner owner, int type, long timestamp) {
      super(name, true);
      this.owner = owner;
      this.type = type;
      this.timestamp = timestamp;
   }

   @Override
   public final long execute() {
      CacheOwner owner = this.owner;

      try {
         owner.writer.write(this.type, this.timestamp);
      } catch (IOException e) {
         owner.reportError(2, 2, e);
      }

      return -1L;
   }
}
