package unnamed;

import java.util.HashMap;

/** The in-app review error codes: a message and the ReviewErrorCode constant name of each. */
public final class ReviewErrors {
    public static final HashMap MESSAGES = new HashMap();
    public static final HashMap ANCHORS = new HashMap();

    static {
        MESSAGES.put(-1, "The Play Store app is either not installed or not the official version.");
        MESSAGES.put(-2, "Invalid request.");
        MESSAGES.put(-100, "Internal error.");
        ANCHORS.put(-1, "PLAY_STORE_NOT_FOUND");
        ANCHORS.put(-2, "INVALID_REQUEST");
        ANCHORS.put(-100, "INTERNAL_ERROR");
    }
}
