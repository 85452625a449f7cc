/*
 * Message type holding bitField and flagA; loading the class creates its default instance and
 * registers it with GeneratedMessageBase.
 */
package unnamed;

public final class FlagMessage2 extends GeneratedMessageBase {
   private int bitField;
   private boolean flagA;

   private static final FlagMessage2 DEFAULT_INSTANCE;

   /**
    * Answers numbered requests: 1 gives byte 1, 3 message info, 4 a new instance, 5 a
    * ProtoDefaultWrapper, 6 the shared default; other codes throw.
    */
   @Override
   public final Object dynamicMethod(int method) {
      switch (method) {
         case 1:
            return (byte)1;
         case 3:
            Object[] objects = new Object[]{"", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 4:
            return new FlagMessage2();
         case 5:
            return new ProtoDefaultWrapper(DEFAULT_INSTANCE);
         case 6:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }

   static {
      FlagMessage2 instance = new FlagMessage2();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(FlagMessage2.class, instance);
   }
}
