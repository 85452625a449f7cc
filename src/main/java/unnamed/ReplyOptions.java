package unnamed;

import android.app.Notification;
import android.app.RemoteInput;

import java.util.ArrayList;

/** The canned replies a notification action offers: the choices of all its remote inputs, in order. */
public final class ReplyOptions {
    private ReplyOptions() {
    }

    public static ArrayList from(Notification.Action action) {
        ArrayList choices = new ArrayList();
        RemoteInput[] inputs = action.getRemoteInputs();
        if (inputs != null) {
            for (RemoteInput input : inputs) {
                CharSequence[] options = input.getChoices();
                if (options != null) {
                    for (CharSequence option : options) {
                        choices.add(option);
                    }
                }
            }
        }
        return choices;
    }
}
