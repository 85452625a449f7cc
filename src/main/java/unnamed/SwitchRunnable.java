/*
 * Runs one of three actions, chosen by kind, for the stored ComponentKey4. Kind 0 calls
 * sessionFactory.resolveShortcut with true and a ConsumerAction3, and kind 1 with false and a
 * ShortcutCallback. Any other kind calls ActionDispatcher.dispatchResult with false.
 * sessionFactory is read at run time, and getClass() makes a null one throw before the call.
 */
package unnamed;

public final class SwitchRunnable implements Task, Runnable {
   public final int kind;
   public final CliController controller;
   public final ComponentKey4 info;

   public SwitchRunnable(CliController controller, ComponentKey4 info, int kind) {
      this.kind = kind;
      this.controller = controller;
      this.info = info;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      ComponentKey4 info = this.info;
      CliController controller = this.controller;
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
      default:
         ActionDispatcher.dispatchResult(controller, info, false);
      }
   }
}
