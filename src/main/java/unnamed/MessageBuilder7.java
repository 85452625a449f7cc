package unnamed;

import dramerex.BaseSdkHandler;
import dramerex.SdkContext;

public final class MessageBuilder7 extends BaseSdkHandler {
   public MessageBuilder7(SdkContext context) {
      super(context);
   }
}
