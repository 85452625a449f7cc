package unnamed;

public final class ServiceHolder implements LifecycleComponent, StopCallback {
   public final SettingsController2 service;

   public ServiceHolder(SettingsController2 service) {
      super();
      this.service = service;
   }

   @Override
   public void onStop() {
      this.service.updateMenuButtons();
   }
}
