package unnamed;

import dramerex.BaseSdkHandler;
import dramerex.SdkContext;

public final class ScopedRequestHandler extends BaseSdkHandler {
    public ScopedRequestHandler(SdkContext scope) {
        super(scope);
    }
}
