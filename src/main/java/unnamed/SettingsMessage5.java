/*
 * A message type with three int fields; its static block registers a shared default instance.
 * dynamicMethod answers by number: 1 gives a byte, 3 the message info, 4 a new empty message, 5 a
 * builder and 6 the default instance. 2 and every other number throw a NullPointerException.
 */
package unnamed;

public final class SettingsMessage5 extends GeneratedMessage2 {
   private static final SettingsMessage5 DEFAULT_INSTANCE;
   private int firstValue;
   private int secondValue;
   private int thirdValue;

   static {
      SettingsMessage5 instance = new SettingsMessage5();
      DEFAULT_INSTANCE = instance;
      GeneratedMessage2.registerDefaultInstance(SettingsMessage5.class, instance);
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Cases are keyed on method minus one, so method 3 lands on case 2.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 2:
            Object[] objects = new Object[]{"", "", ClientBuilder.ENUM_VERIFIER, "", ConfigFactory.ID_24};
            SettingsMessage5 defaultInstance = DEFAULT_INSTANCE;
            return new ProtoMessageInfo(defaultInstance, "", objects);
         case 3:
            return new SettingsMessage5();
         case 4:
            return new MessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }
}
