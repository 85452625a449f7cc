/*
 * Generated message class with three private fields. Its shared default instance is registered
 * with GeneratedMessage2 when the class loads. dynamicMethod picks an operation by number: 1
 * returns byte 1, 3 returns message info built from the default instance, 4 a new instance, 5 a
 * builder and 6 the default instance. Other numbers throw.
 */
package unnamed;

public final class ProtoRequestMessage extends GeneratedMessage2 {
   private static final ProtoRequestMessage defaultInstance = new ProtoRequestMessage();
   private RequestDetails details;
   private int flags;
   private SettingsMessage6 extras;

   static {
      GeneratedMessage2.registerDefaultInstance(ProtoRequestMessage.class, defaultInstance);
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            // throw null raises a NullPointerException for method 2 and any number outside 1 to 6.
            throw null;
         case 2:
            Object[] objects = new Object[]{"", "", ""};
            return new ProtoMessageInfo(defaultInstance, "", objects);
         case 3:
            return new ProtoRequestMessage();
         case 4:
            return new RequestBuilder(defaultInstance);
         case 5:
            return defaultInstance;
      }
   }
}
