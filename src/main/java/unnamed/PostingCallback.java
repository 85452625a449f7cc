/*
 * Takes an EntitlementState and posts a DispatchTask5 to the UI thread with that state and the
 * holder. It passes 1 for a nonzero mode and 0 for zero, so the task's branch follows this
 * callback's mode.
 */
package unnamed;

public final class PostingCallback implements Callback4 {
   public final int mode;
   public final DialogBuilderHolder target;

   public PostingCallback(DialogBuilderHolder taskProcessor, int responseProcessor){

      super();
      this.mode = responseProcessor;
      this.target = taskProcessor;
   }

   @Override
   public final void accept(EntitlementState ad){

      DialogBuilderHolder holder;
      if(this.mode != 0){
         holder = this.target;
         UiThread.post(new DispatchTask5(ad, holder, 1));
      } else{
         holder = this.target;
         UiThread.post(new DispatchTask5(ad, holder, 0));
      }

   }
}
