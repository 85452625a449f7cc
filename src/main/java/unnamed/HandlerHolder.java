package unnamed;

import android.os.Looper;

public final class HandlerHolder extends InitializableComponent {
   public boolean enabled = true;
   public MainHandler handler;
   public final IndexedTask timeoutTask = new IndexedTask(5, this);
   public final EngagementTracker eventHandler = new EngagementTracker(this);
   public final TaskReporter callback = new TaskReporter(this);

   public HandlerHolder(ComponentContext2 context) {
      super(context);
   }

   @Override
   public final boolean doInitialize() {
      return false;
   }

   /**
    * Creates the handler only on first call, on the main looper, so posted work runs on the main
    * thread.
    */
   public final void ensureHandler() {
      this.ensureInitialized();
      if (this.handler == null) {
         this.handler = new MainHandler(Looper.getMainLooper(), 2);
      }
   }
}
