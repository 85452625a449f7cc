/*
 * A protobuf-lite style message with three int fields. It registers a shared default instance when
 * the class loads and answers the runtime's numbered requests through dynamicMethod.
 */
package unnamed;

public final class LiteConfigMessage extends GeneratedMessageBase {
   private static final LiteConfigMessage DEFAULT_INSTANCE = new LiteConfigMessage();
   private int versionField;
   private int modeField;
   private int flagsField;

   static {
      GeneratedMessageBase.registerDefaultInstance(LiteConfigMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Request numbers shift down by one. Request 1 returns 1 as a byte, 3 returns the schema
      // info with the mode and flags verifiers, 4 a new empty message, 5 a DelegatingRequest over
      // the default instance, and 6 the default instance. Request 2 and any other value reach
      // throw null, which raises a NullPointerException.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            throw null;
         case 2:
            Object[] objects = new Object[]{"", "", ModeVerifier.INSTANCE, "", FlagsVerifier.INSTANCE};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new LiteConfigMessage();
         case 4:
            return new DelegatingRequest(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
