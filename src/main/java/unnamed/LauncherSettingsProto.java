package unnamed;

public final class LauncherSettingsProto extends ah7 {
   private int bitField0_;
   private String id_ = "";
   private static final LauncherSettingsProto DEFAULT_INSTANCE;

   static {
      LauncherSettingsProto defaultInstance = new LauncherSettingsProto();
      DEFAULT_INSTANCE = defaultInstance;
      ah7.f(LauncherSettingsProto.class, defaultInstance);
   }

   @Override
   public final Object j(int method) {

      switch(method - 1) {
      case 0:
         return (byte)1;
      case 2:
         Object[] objects = new Object[]{"", ""};
         LauncherSettingsProto defaultInstance = DEFAULT_INSTANCE;
         return new sk7(defaultInstance, "", objects);
      case 3:
         return new LauncherSettingsProto();
      case 4:
         return new PageTaskWrapper(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         throw null;
      }
   }
}
