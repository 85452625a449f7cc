/*
 * Message class with a bit field and two sub-message fields. dynamicMethod answers the runtime's
 * numbered requests, and the static block creates the shared default instance and registers it.
 */
package unnamed;

public final class ProtoSettings extends GeneratedMessageBase {
   private int bitField0;
   private SettingsProto preferences;
   private SettingsData settings;
   private static final ProtoSettings DEFAULT_INSTANCE;

   @Override
   public final Object dynamicMethod(int method) {
      // Subtracting one maps 1 to byte 1, 3 to the message info, 4 to a new instance, 5 to a
      // wrapper around the default and 6 to the default itself. Any other number, 2 included,
      // reaches throw null, which raises a NullPointerException.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
         case 3:
            return new ProtoSettings();
         case 4:
            return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }

   static {
      ProtoSettings instance = new ProtoSettings();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ProtoSettings.class, instance);
   }
}
