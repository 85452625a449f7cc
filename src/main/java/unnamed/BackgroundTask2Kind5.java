// Type 5 of BackgroundTask2 (its case in run and the method queryTriggerUris), moved out of it: a copy of Google Analytics measurement's trigger-URI query step (SessionOwner.core = MeasurementCore.ensureInitialized/getTriggerUris, TriggerUriCallback.onTriggerUris over a binder) that reads classes this version lacks (SessionOwner); nothing builds type 5 (`grep -rn "BackgroundTask2(" src` and GridUtils.kt: types 0 (AssetUtils), 1 (ClickHandler4), 4 (the DownloadCallback form, WallpaperEditorFragment), 8 (GridUtils.kt)), so it stays out of the build (left-out.txt).
package unnamed;

final class BackgroundTask2Kind5 {
    public void run() {
      switch (this.taskType) {
         case 5:
            queryTriggerUris();
            return;
      }
    }

   private final void queryTriggerUris() {
      SessionOwner owner = (SessionOwner)this.primary;
      UserPropertyRecord config = (UserPropertyRecord)this.tertiary;
      Bundle extras = (Bundle)this.secondary;
      TriggerUriCallback callback = (TriggerUriCallback)this.quaternary;
      String appId = (String)this.quinary;
      MeasurementCore core = owner.core;
      // Initialization has to come before the trigger query.
      core.ensureInitialized();

      List uris = core.getTriggerUris(extras, config);

      // A failure to hand back the result is logged, not rethrown.
      try {
         callback.onTriggerUris(uris);
      } catch (RemoteException e) {
         core.logger().warnings.logValues(appId, e, "Failed to return trigger URIs for app");
      }
   }
}
