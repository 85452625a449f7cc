/*
 * Handles the close message. If the payload carries a callback, it records CUSTOM as that
 * callback's close type and finishes the callback's activity; the result is always Unit.
 */
package unnamed;

import android.app.Activity;

import java.util.Map;

import dramerex.ct0;
import dramerex.lr0;
import dramerex.ns;
import dramerex.vo0;

public final class CloseMessageHandler implements MessageHandler {
    @Override
    public final Object handle(ct0 paramPayload,
                         Map paramMap,
                         Continuation paramContinuation) {

        EventCallback2 callback = paramPayload.m;

        if (callback != null) {
            ns closeType = ns.CUSTOM;

            // The cast assumes the callback is a vo0; any other implementation throws
            // ClassCastException here.
            vo0 activityCallback = (vo0) callback;
            closeType.getClass();
            activityCallback.t = closeType;
            Activity activity = activityCallback.l;
            // With no activity attached, only the close type is recorded.
            if (activity != null) {
                activity.finish();
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public final lr0 getMessageType() {
        return lr0.GMSG_CLOSE;

    }
}
