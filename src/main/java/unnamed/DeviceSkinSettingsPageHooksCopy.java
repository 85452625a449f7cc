// DeviceSkinSettingsPage's onPagePaused() and onLeaveHost(HostEvent), moved out of it: @Override hooks of another version's page base (LauncherWidgetBase and its supertypes declare neither, and super.onLeaveHost does not exist here); nothing calls them (`grep -rn "onPagePaused\|onLeaveHost" src` .java/.kt -> only these declarations), so they stay out of the build (left-out.txt).
package unnamed;

final class DeviceSkinSettingsPageHooksCopy {
   @Override
   public final void onPagePaused() {
      if (!this.destroyed3) {
         Renderer controller = this.presenter2;
         if (controller != null && !controller.locked) {
            GestureTracker gestures = controller.gestureTracker;
            // Only a tracker in state 2 is paused before the drawer collapses.
            if (gestures != null && gestures.state == 2) {
               gestures.pause();
            }

            controller.resetToHome();
         }
      }
   }

   @Override
   public final void onLeaveHost(HostEvent event) {
      ConfigHolder4.getConfig().store.clear();
      super.onLeaveHost(event);
   }

}
