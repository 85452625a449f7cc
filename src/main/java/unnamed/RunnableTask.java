/*
 * Deferred workspace or listener action chosen by mode. Mode 0 adds a home page, and mode 1 adds a
 * sub page with the callback wrapped in an ActionHandlerHost. Mode 14 passes the tracker's cached
 * value to each constraint listener. Any other mode schedules a page task for the request's id and
 * type.
 */
package unnamed;

public final class RunnableTask implements Runnable {
   public final int mode;
   public final Callback5 callback;
   public final LauncherItemEntity request;
   public final WorkspaceManager target;
   /** Mode 14 (AppListLoader.updateValue): the listeners to tell and the tracker whose value they get. */
   public java.util.List listeners;
   public AppListLoader tracker;

   /**
    * This form always uses mode 1.
    */
   public RunnableTask(final DropHandler dropHandler, final WorkspaceManager target, final LauncherItemEntity request, final Callback5 callback) {
      this.mode = 1;
      this.target = target;
      this.request = request;
      this.callback = callback;
   }

   @Override
   public final void run() {
      // For mode 14 these locals are null and go unused.
      final int mode = this.mode;
      final WorkspaceManager target = this.target;
      final Callback5 callback = this.callback;
      final LauncherItemEntity request = this.request;
      switch (mode) {
         case 0: {
            target.addHomePage(request, callback);
            break;
         }
         case 1: {
            target.addSubPage(request, new ActionHandlerHost(22, callback));
            break;
         }
         case 14: {
            // The tracker's cachedValue is read again for each listener, not once before the loop.
            for (Object listener : this.listeners) {
               ((androidx.work.impl.constraints.ConstraintListener) listener).onConstraintChanged(this.tracker.cachedValue);
            }
            break;
         }
         default: {
            final long id = request.id;
            final int type = request.type;
            final WorkspaceManager target2 = this.target;
            // The page task is scheduled with the request's id and type, and carries an
            // ActionRegistrationTask of kind 1 for the same request and callback.
            target2.schedulePageTask(5000, id, type, 1, null, new ActionRegistrationTask(target2, request, callback, 1));
         }
      }
   }

   public RunnableTask(final int mode, final java.util.List listeners, final AppListLoader tracker) {
      // Mode 14 needs no workspace, request or callback, so those stay null and only listeners and
      // tracker are set.
      this(null, null, null, mode);
      this.listeners = listeners;
      this.tracker = tracker;
   }

   public RunnableTask(final WorkspaceManager target, final LauncherItemEntity request, final Callback5 callback, final int mode) {
      this.mode = mode;
      this.target = target;
      this.request = request;
      this.callback = callback;
   }
}
