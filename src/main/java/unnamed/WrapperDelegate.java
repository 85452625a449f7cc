package unnamed;

public final class WrapperDelegate extends DelegatingAdapter2 {
   /**
    * Only passes the message to DelegatingAdapter2; adds no behaviour of its own.
    */
   public WrapperDelegate(GeneratedMessage2 message) {
      super(message);
   }
}
