package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Kind picks the thread name. Kinds 0 to 4 give non-daemon threads, and every other kind gives a
 * daemon thread.
 */
public final class NamedThreadFactory implements ThreadFactory {
   public final int kind;

   public NamedThreadFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      int kind = this.kind;
      String name;
      switch (kind) {
         case 0:
            return new Thread(runnable, "cli-commands");
         case 1:
            return new Thread(runnable, "cli-suggestions");
         case 2:
            return new Thread(runnable, "desk-desktop-writes");
         case 3:
            return new Thread(runnable, "desk-profile-writes");
         case 4:
            return new Thread(runnable, "KvUtilsWriter");
         case 5:
            name = "dna-mode-thumbnail-stream";
            break;
         // Every kind outside 0 to 5, negatives included, lands here.
         default:
            name = "dna-pro-pending-terminal";
      }

      // The remaining kinds run as daemon threads
      Thread thread = new Thread(runnable, name);
      // Daemon threads do not keep the JVM alive on exit.
      thread.setDaemon(true);
      return thread;
   }
}
