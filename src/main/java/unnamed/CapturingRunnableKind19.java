// Kind 19 of CapturingRunnable (its case in run and the method restoreWallpaper), moved out of it: another version's saved-theme wallpaper restore (WallpaperApplier.pendingRestores/openSource, WallpaperUtils.commitAppliedWallpaper, then ListResultHandler2(11, this, restored), a form that class lacks); nothing builds kind 19 (`grep -rn "new CapturingRunnable(" src`: kinds 3, 8, 11, 14, 26, 29 (a moved-out file), the (inner, thread) form and the no-arg form 23), so it stays out of the build (left-out.txt).
package unnamed;

final class CapturingRunnableKind19 {
   public final void run() {
      switch (kind) {
         case 19:
            this.restoreWallpaper();
            return;
      }
   }

   /**
    * Restores a saved wallpaper and theme, logs the outcome and posts the result to the main
    * thread.
    */
   private final void restoreWallpaper() {
      Context context = (Context) this.firstPayload;
      SettingsData settings = (SettingsData) this.secondPayload;
      WallpaperApplier.pendingRestores.incrementAndGet();
      boolean restored = false;
      // A RuntimeException or OutOfMemoryError leaves restored false instead of escaping. The
      // event and the main-thread callback still follow.
      try {
         String wallpaperPath = settings.wallpaperPath;
         Rect rect = WallpaperApplier.parseRect(settings.settingsJson);
         int flags = WallpaperApplier.parseFlags(settings.settingsJson);
         // An empty path skips applying and counts as a failure. The theme is stored only after
         // the wallpaper applies.
         if (TextUtils.isEmpty(wallpaperPath) ? false : WallpaperApplier.apply(context, WallpaperApplier.openSource(context, wallpaperPath), rect, flags)) {
            restored = WallpaperUtils.commitAppliedWallpaper(context, settings);
         }
      } catch (RuntimeException | OutOfMemoryError e) {
      }
      // A failure from any cause is logged with reason "store_failed"; success logs an empty
      // reason.
      ViewHelper.logThemeEvent(restored ? "restore_wallpaper_success" : "restore_wallpaper_failed", "my_themes",
            BackupUtils.createLogParam(restored ? "success" : "failure", "result"), BackupUtils.createLogParam(restored ? "" : "store_failed", "reason"), ViewHelper.themeStyleParam(settings.launcherStyle));
      ThreadUtils.runOnMainThread(new ListResultHandler2(11, this, restored));
   }
}
