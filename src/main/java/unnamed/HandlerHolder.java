package unnamed;

import android.os.Looper;
import android.util.Log;

import java.util.logging.Level;

public final class HandlerHolder extends InitializableComponent {
   /** The measurement component this holder belongs to (its callers' two names for it). */
   public final ComponentContext2 client = this.owner;
   public final ComponentContext2 componentContext = this.owner;
   public boolean enabled = true;
   public MainHandler handler;
   public final EngagementRecorder timeoutTask = new EngagementRecorder(this);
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

   public final void assertMainThread() {
      ThreadUtils.assertMainThread();
   }

   /** Drops the work posted to the holder's handler and not yet run. */
   public final void stop() {
      if (this.handler != null) {
         this.handler.removeCallbacksAndMessages(null);
      }
   }

   /** Makes the handler the engagement timing posts on, if it is not there yet. */
   public final void startTimerIfExpired() {
      ensureHandler();
   }

   /** Stops the engagement timeout while an engagement is recorded (recording sets it again). */
   public final void clearLogicTimeout() {
      this.eventHandler.timeoutTask.cancel();
   }

   // AbstractBackend's handler-set, cache and log-sink hooks: this holder registers no handlers,
   // its cached resource is its main-thread handler, and a log line goes to android.util.Log.
   @Override
   public final void onFirstAdded() {
   }

   @Override
   public final void onLastRemoved() {
   }

   @Override
   public final Object createValue() {
      ensureHandler();
      return this.handler;
   }

   @Override
   public final void logMessage(LogEvent message) {
      Log.i(LogService.TAG, String.valueOf(message));
   }

   @Override
   public final boolean isLoggable(Level level) {
      return level.intValue() >= Level.INFO.intValue();
   }
}
