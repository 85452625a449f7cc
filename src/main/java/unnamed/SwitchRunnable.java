package unnamed;

public final class SwitchRunnable implements Task, Runnable {
   public final int kind;
   public final CliController controller;
   public final ComponentKey4 info;

   /** The window manager and request of a window change moved to the main thread. */
   public final Channel2 windows;
   public final Message2 request;

   public SwitchRunnable(CliController controller, ComponentKey4 info, int kind) {
      this.kind = kind;
      this.controller = controller;
      this.info = info;
      this.windows = null;
      this.request = null;
   }

   /** Kind 0 removes, 1 and 5 (a retry once clearing is over) add, 2 shows, 3 hides, 4 updates. */
   public SwitchRunnable(Channel2 windows, Message2 request, int kind) {
      this.kind = kind;
      this.controller = null;
      this.info = null;
      this.windows = windows;
      this.request = request;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      if (windows != null) {
         switch (kind) {
         case 0:
            windows.removeWindow(request);
            return;
         case 2:
            windows.showWindow(request);
            return;
         case 3:
            windows.hideWindow(request);
            return;
         case 4:
            windows.updateWindow(request);
            return;
         default:
            windows.addWindow(request);
            return;
         }
      }
      ComponentKey4 info = this.info;
      CliController controller = this.controller;
      // Kind 0 resolves with true and kind 1 with false, each through its own consumer on
      // sessionFactory.
      switch(kind) {
      case 0:
         AppQueryHelper helper = controller.sessionFactory;
         helper.getClass();
         helper.resolveShortcut(info, true, new ConsumerAction3(helper, false, 1));
         return;
      case 1:
         AppQueryHelper resolver = controller.sessionFactory;
         resolver.getClass();
         resolver.resolveShortcut(info, false, new ShortcutCallback(resolver, 1));
         return;
      // Any other kind skips resolution and dispatches a false result for the key directly.
      default:
         ActionDispatcher.dispatchResult(controller, info, false);
      }
   }
}
