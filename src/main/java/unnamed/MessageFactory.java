package unnamed;

import dramerex.BaseSdkHandler;
import dramerex.SdkContext;

public final class MessageFactory extends BaseSdkHandler {
   public MessageFactory(SdkContext context) {
      super(context);
   }
}
