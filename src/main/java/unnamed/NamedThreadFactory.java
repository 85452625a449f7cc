/*
 * Creates threads whose names follow a kind number, or numbered worker threads for a
 * ThreadAffinityExecutor. Kinds 0 to 4 get fixed names and inherit daemon status from the creating
 * thread. Kind 5 and every other kind get a daemon thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
   public final int kind;
   public final ThreadAffinityExecutor executor;

   public NamedThreadFactory(int kind) {
      this.kind = kind;
      this.executor = null;
   }

   /**
    * The worker factory of a pooled ThreadAffinityExecutor: threads are numbered from its counter,
    * and the newest one becomes the executor's owner thread.
    */
   public NamedThreadFactory(ThreadAffinityExecutor executor) {
      // -1 marks the executor form. newThread tests executor first, so kind is not read in this
      // case.
      this.kind = -1;
      this.executor = executor;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      if (executor != null) {
         // Each call takes the counter's current value and then increments it. For example, a
         // counter at 0 yields affinity-worker-0 and leaves 1 for the next thread.
         Thread worker = new Thread(runnable, "affinity-worker-" + ((java.util.concurrent.atomic.AtomicInteger) executor.aux).getAndIncrement());
         // The reference is weak, so recording the owner does not keep a finished worker
         // reachable.
         executor.owner = new java.lang.ref.WeakReference<>(worker);
         return worker;
      }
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
         // Any kind other than 0 to 5, negatives included, lands here.
         default:
            name = "dna-pro-pending-terminal";
      }

      // The remaining kinds run as daemon threads
      Thread thread = new Thread(runnable, name);
      // Daemon threads do not keep the JVM from exiting.
      thread.setDaemon(true);
      return thread;
   }
}
