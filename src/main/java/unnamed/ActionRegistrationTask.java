package unnamed;

/**
 * Inserts componentName through the home-metadata repository, with a callback (told the inserted
 * item) picked by actionType. 0 and 1 each have their own callback, and any other value gets the
 * default.
 */
public final class ActionRegistrationTask implements Callback2 {

   public final LauncherItemEntity componentName;
   public final Callback5 callbackHolder;
   public final WorkspaceManager host;
   public final int actionType;

   public ActionRegistrationTask(
           WorkspaceManager host, LauncherItemEntity componentName,
           Callback5 callbackHolder, int actionType) {
      this.actionType = actionType;
      this.host = host;
      this.componentName = componentName;
      this.callbackHolder = callbackHolder;
   }

   @Override
   public final void onEvent() {
      int actionType = this.actionType;
      LauncherItemEntity componentName = this.componentName;
      WorkspaceManager host = this.host;
      switch (actionType) {
         case 0:
            MultiHolder cardInfo = new MultiHolder(
                    29, this);
            ColorTheme2 settings = host.colorTheme;
            // getClass() throws NullPointerException when host.colorTheme is null, even though the
            // shared instance receives the call.
            settings.getClass();
            ServiceLocator2.getService(HomeMetadataRepository.class, true)
                    .insert(componentName, new ForwardingConsumer(cardInfo, 1));
            break;
         case 1:
            MultiHolder callbackHolder = new MultiHolder(
                    29, this);
            ColorTheme2 settings1 = host.colorTheme;
            settings1.getClass();
            ServiceLocator2.getService(HomeMetadataRepository.class, true)
                    .insert(componentName, new ForwardingConsumer(callbackHolder, 1));
            break;
         default:
            DefaultCallback activityHolder = new DefaultCallback(
                    6, this);
            ColorTheme2 settings2 = host.colorTheme;
            settings2.getClass();
            ServiceLocator2.getService(HomeMetadataRepository.class, true)
                    .insert(componentName, new ForwardingConsumer(activityHolder, 1));
            break;
      }
   }
}
