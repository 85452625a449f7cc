package unnamed;

public final class ProtoMessage4 extends cy7 {
   @Override
   public final Object f(int methodIndex) {
      switch(methodIndex - 1) {
      case 0:
         return (byte)1;
      case 2:
         return new nz7(DEFAULT_INSTANCE, "\u0004\u0000", null);
      case 3:
         return new ProtoMessage4();
      case 4:
         return new se7(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         throw null;
      }
   }

   private static final ProtoMessage4 DEFAULT_INSTANCE;

   static {
      ProtoMessage4 instance = new ProtoMessage4();
      DEFAULT_INSTANCE = instance;
      cy7.k(ProtoMessage4.class, instance);
   }
}
