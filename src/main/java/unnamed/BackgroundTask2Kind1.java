// Type 1 of BackgroundTask2 (its typed constructor and its run case), moved out of it: the icon-pack list load of another version's edit-app dialog (hands the installed packs to a TaskRunnable10(21, this, state), a form TaskRunnable10 lacks). Its only builder is ClickHandler4Kind4 (left out: that dialog's icon-pack button); `grep -rn "new BackgroundTask2(" src`, .java/.kt, otherwise builds types 0 (AssetUtils) and 4 (WallpaperEditorFragment). So it stays out of the build (left-out.txt). run() keeps its `default: { return; }`.
final class BackgroundTask2Kind1 {
   /**
    * Type 1, which collects state and continues on the main thread.
    */
   public BackgroundTask2(LinearLayout primary, Context secondary, DialogView tertiary, WindowHost activityContext, Object quaternary, DialogPresenter quinary) {
      this.taskType = 1;
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
      this.quaternary = quaternary;
      this.quinary = quinary;
   }

   public final void run() {
      switch (this.taskType) {
         case 1: {
            // The installed icon packs are read on this thread and then handed to the main thread.
            HashMap state = common.AppDataRepository.getInstance().getIconPacks();
            ThreadUtils.runOnMainThread(new TaskRunnable10(21, this, state));
            return;
         }
      }
   }
}
