package unnamed;

import android.view.View;

/** A media row button: sends its PlaybackState action through the row's control callback. */
public final class MediaButtonClickListener implements View.OnClickListener {
    public final MetroMediaControlView view;
    public final long action;

    public MediaButtonClickListener(MetroMediaControlView view, long action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        AddCallback callback = view.controlCallback;
        if (callback != null) {
            callback.onAction(action);
        }
    }
}
