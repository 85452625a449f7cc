package unnamed;

public final class ProtoMessage17 extends cy7 {
   private static final ProtoMessage17 DEFAULT_INSTANCE;

   static {
      ProtoMessage17 instance;
      DEFAULT_INSTANCE = instance = new ProtoMessage17();
      cy7.k(ProtoMessage17.class, instance);
   }

   @Override
   public final Object f(int method) {
      // Dispatch on the requested message operation
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            ProtoMessage17 defaultInstance = DEFAULT_INSTANCE;
            return new nz7(defaultInstance, "\u0004\0", null);
         case 3:
            return new ProtoMessage17();
         case 4:
            return new fl7(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }
}
