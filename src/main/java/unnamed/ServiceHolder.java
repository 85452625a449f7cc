/*
 * Calls the settings controller's updateMenuButtons on stop and holds a ServiceContext assigned
 * from elsewhere.
 */
package unnamed;

public final class ServiceHolder implements LifecycleComponent, StopCallback {
   public final SettingsController2 service;
   /** The measurement session whose active screen RunnableTask2 4 sets. */
   public ServiceContext serviceContext;

   public ServiceHolder(SettingsController2 service) {
      super();
      this.service = service;
   }

   @Override
   public void onStop() {
      this.service.updateMenuButtons();
   }
}
