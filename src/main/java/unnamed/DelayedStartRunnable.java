/*
 * Runs one of two steps on a WidgetStackEditModule, chosen by mode. A nonzero mode cancels its
 * scheduled refresh. Zero clears the applying flag, then reloads the members only if the module is
 * not closed.
 */
package unnamed;

public final class DelayedStartRunnable implements Runnable {
   public final int mode;
   public final WidgetStackEditModule target;

   public DelayedStartRunnable(WidgetStackEditModule sheet, int taskIndex){

      super();
      this.mode = taskIndex;
      this.target = sheet;
   }

   @Override
   public final void run(){

      WidgetStackEditModule module;
      if(this.mode != 0){
         module = this.target;
         module.cancelScheduledRefresh();
      } else{
         module = this.target;
         module.applying = false;
         // A module that has been closed is left as it is and not reloaded.
         if(!module.closed){
            module.reloadMembers();
         }
      }

   }
}
