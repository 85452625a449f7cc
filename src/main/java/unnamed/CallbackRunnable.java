/*
 * Makes an app drawer reload its categories: run casts owner.target to AppDrawerView and calls
 * reloadCategories. Every kind value, whether 0, 1 or any other, takes the same call. A target of
 * another type throws ClassCastException when run executes.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
   public final int kind;
   public final CallbackOwner owner;

   public CallbackRunnable(CallbackOwner owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      CallbackOwner owner = this.owner;
      switch (kind) {
         case 0:
            ((AppDrawerView)owner.target).reloadCategories();
            break;
         case 1:
            ((AppDrawerView)owner.target).reloadCategories();
            break;
         default:
            ((AppDrawerView)owner.target).reloadCategories();
      }
   }
}
