/*
 * Message type with one string field, whose default instance is made and registered with
 * GeneratedMessage2 when the class loads. dynamicMethod takes 1-based codes: 1 returns the byte 1,
 * 3 message info, 4 a new instance, 5 a builder over the default instance and 6 the default
 * instance. Codes 2, 7 and any other code throw.
 */
package unnamed;

public final class ProtoStringMessage extends GeneratedMessage2 {
   private int bitField;
   private static final ProtoStringMessage DEFAULT_INSTANCE;
   private String value = "";

   @Override
   public final Object dynamicMethod(int method) {
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 1:
         default:
            throw null;
         case 2:
            Object[] fields = new Object[]{"", ""};
            ProtoStringMessage defaultInstance = DEFAULT_INSTANCE;
            return new ProtoMessageInfo(defaultInstance, "", fields);
         case 3:
            return new ProtoStringMessage();
         case 4:
            return new InstanceBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      ProtoStringMessage defaultInstance = new ProtoStringMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessage2.registerDefaultInstance(ProtoStringMessage.class, defaultInstance);
   }
}
