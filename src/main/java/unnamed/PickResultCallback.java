package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

/**
 * The result of ProfilePickerLauncher's image pick: kind 0 from the media picker, kind 1 from the
 * document picker it falls back to. Both hand over the picked Uri, or null when the pick was
 * cancelled.
 */
public final class PickResultCallback implements ActivityResultCallback<Object> {
    public final ProfilePickerLauncher owner;
    public final int kind;

    public PickResultCallback(ProfilePickerLauncher owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        ProfilePickerLauncher launcher = this.owner;
        Uri uri = (Uri) result;
        // Code 2 is a cancelled pick, which the profile page ends silently.
        if (uri == null) {
            launcher.deliverResult(ResultItem.of(2));
            return;
        }
        // A pick restored after recreation has lost its decoder and callback: it ends as failed.
        StreamDecoder decoder = launcher.request;
        if (decoder == null) {
            launcher.deliverResult(ResultItem.of(5));
            return;
        }
        // BackgroundTask 4 opens and decodes the Uri off the main thread, then hands the result
        // back to the launcher on the main thread (TaskRunner 14).
        TaskCallback pick = new TaskCallback(30, launcher, uri);
        ThreadUtils.executeBackground(new BackgroundTask(launcher, pick, decoder, launcher.activity.getApplicationContext(), 4));
    }
}
