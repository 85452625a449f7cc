package unnamed;

public final class WrapperDelegate extends GeneratedBuilder {
   /**
    * Only passes the message to GeneratedBuilder; adds no behaviour of its own.
    */
   public WrapperDelegate(GeneratedMessage2 message) {
      super(message);
   }
}
