package unnamed;

import java.util.List;

public final class CallUtils {
    /** Adds the request to the chain its call runs through, once. */
    public static void collectInto(CallRequest request, List interceptors) {
        if (!interceptors.contains(request)) {
            interceptors.add(request);
        }
    }
}
