/*
 * Protobuf-style message with one string field and a presence bit field. It answers the library's
 * generic operations through dynamicMethod and registers one shared default instance.
 */
package unnamed;

public final class LauncherSettingsProto extends GeneratedMessage2 {
   private int bitField0_;
   private String id_ = "";
   private static final LauncherSettingsProto DEFAULT_INSTANCE;

   static {
      // The default is registered with GeneratedMessage2 during class loading, so lookups by class
      // find it before any instance is built.
      LauncherSettingsProto defaultInstance = new LauncherSettingsProto();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessage2.registerDefaultInstance(LauncherSettingsProto.class, defaultInstance);
   }

   @Override
   public final Object dynamicMethod(int method) {

      // The method number is shifted down by one. Method 1 returns the initialized byte 1, 3
      // builds message info from the default, 4 a new instance, 5 a PageTaskWrapper around the
      // default, and 6 the default itself. Method 2 and any other number throw.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 2:
         Object[] objects = new Object[]{"", ""};
         LauncherSettingsProto defaultInstance = DEFAULT_INSTANCE;
         return new ProtoMessageInfo(defaultInstance, "", objects);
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
