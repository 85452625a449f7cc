/*
 * Callback interface whose five default methods all ignore their arguments and return
 * UnitSingleton.INSTANCE. An implementer overrides only the empty, map, BaseRequest or
 * RequestPayload cases it needs.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

import java.util.Map;

public interface ResponseHandler {
    default Object handleEmpty(Continuation continuation) {
        return UnitSingleton.INSTANCE;
    }

    default Object handleMap(Map map, Continuation continuation) {
        return UnitSingleton.INSTANCE;
    }

    default Object handleRequest(BaseRequest request, Continuation continuation) {
        return UnitSingleton.INSTANCE;
    }

    default Object handlePayload(RequestPayload payload, Continuation continuation) {
        return UnitSingleton.INSTANCE;
    }

    default UnitSingleton getDefaultResult() {
        return UnitSingleton.INSTANCE;
    }
}
