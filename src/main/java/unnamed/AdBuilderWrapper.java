package unnamed;

import dramerex.BaseSdkHandler;
import dramerex.SdkContext;

public final class AdBuilderWrapper extends BaseSdkHandler {
    public AdBuilderWrapper(SdkContext sdkContext) {
        super(sdkContext);
    }
}
