package unnamed;

import android.app.ActivityOptions;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * Sends the intents of posted notifications from the launcher's own notification panel. Results:
 * 1 sent, 2 the intent could not be sent, 3 nothing sent because the action wants typed input.
 */
public final class NotificationActions {
    private NotificationActions() {
    }

    /** An action with a free-form remote input is answered through the reply row, not sent. */
    public static boolean needsInput(Context context, Notification.Action action) {
        RemoteInput[] inputs = action.getRemoteInputs();
        if (inputs != null) {
            for (RemoteInput input : inputs) {
                if (input.getAllowFreeFormInput()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** startsActivity: the intent may open an activity, which needs the background-start grant from API 34. */
    public static int sendIntent(Context context, PendingIntent intent, Intent fillIn, boolean startsActivity) {
        if (intent == null) {
            return 2;
        }
        try {
            if (startsActivity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                Bundle options = ActivityOptions.makeBasic()
                        .setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                        .toBundle();
                intent.send(context, 0, fillIn, null, null, null, options);
            } else {
                intent.send(context, 0, fillIn);
            }
            return 1;
        } catch (PendingIntent.CanceledException | RuntimeException e) {
            return 2;
        }
    }

    /** Puts the text under every remote input of the action and sends its intent. */
    public static int sendReply(Context context, Notification.Action action, String text) {
        RemoteInput[] inputs = action.getRemoteInputs();
        if (inputs == null || inputs.length == 0) {
            return 3;
        }
        Intent intent = new Intent().addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        Bundle results = new Bundle();
        for (RemoteInput input : inputs) {
            results.putCharSequence(input.getResultKey(), text);
        }
        RemoteInput.addResultsToIntent(inputs, intent, results);
        return sendIntent(context, action.actionIntent, intent, false);
    }
}
