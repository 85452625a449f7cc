/*
 * Defines a generated message type whose dynamicMethod picks an action by operation code. The
 * static block registers the shared default instance with GeneratedMessage2.
 */
package unnamed;

public final class ProtoMessage6 extends GeneratedMessage2 {
   private static final ProtoMessage6 DEFAULT_INSTANCE = new ProtoMessage6();
   private int bitField;
   private Object payload;
   private MessageProto leftMetadata;
   private MessageProto rightMetadata;
   private int count;
   private int status = 0;

   @Override
   public final Object dynamicMethod(int operationType) {
      // Codes are 1-based: 1 returns the byte 1, 3 returns message info built from the default
      // instance, 4 a new instance, 5 a builder and 6 the default instance. Code 2 and any other
      // value throw a NullPointerException through throw null.
      switch (operationType - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            throw null;
         case 2:
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", TaskDispatcher.TYPE_21, ProtoMessage13.class});
         case 3:
            return new ProtoMessage6();
         case 4:
            return new InstanceBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      GeneratedMessage2.registerDefaultInstance(ProtoMessage6.class, DEFAULT_INSTANCE);
   }
}
