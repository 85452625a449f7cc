package unnamed;

public final class ProtoBuilder2 extends DelegatingAdapter2 {
   public ProtoBuilder2(GeneratedMessage2 message) {
      super(message);
   }
}
