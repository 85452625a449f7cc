/*
 * Consumer that runs one of two steps of a profile import for a ProfileSettingsFragment, chosen by
 * kind. Kind 0 receives a callback, walks the context chain to the hosting Activity, and hands the
 * callback to the ProfilePickerLauncher tagged on the activity's decor view. When no such launcher
 * can be reached, it answers the callback at once with ResultItem.of(5). Any other kind receives
 * the ResultItem that comes back: code 1 queues a task and applies the profile, and any other code
 * clears loading and may show a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.Toast;

import com.lanravik.launcher.R;

import java.util.function.Consumer;

public final class DeskActionDispatcher implements Consumer {
    public final int kind;
    public final ProfileSettingsFragment owner;

    public DeskActionDispatcher(ProfileSettingsFragment profileSettingsFragment, int i) {
        this.kind = i;
        this.owner = profileSettingsFragment;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Activity activity;
        ProfilePickerLauncher launcher;
        int i = this.kind;
        ProfileSettingsFragment profileSettingsFragment = this.owner;
        if (i != 0) {
            ResultItem resultItem = (ResultItem) obj;
            // Code 1 means success: a ProfileDialogTask of kind 3 is queued and the profile is
            // applied from the result data. loading is not reset on this path.
            if (resultItem.code == 1) {
                ProfileDialogTask task = new ProfileDialogTask(profileSettingsFragment, 3);
                DeskLayoutUtil.executor.execute(task);
                profileSettingsFragment.setProfile(profileSettingsFragment.profileName, AssetPreset.of(resultItem.data));
                return;
            }
            profileSettingsFragment.loading = false;
            // Failure class 1 ends without a toast. Class 2 shows the invalid message, class 3 the
            // oversize message, and every other class the generic failure message.
            int classify = MathUtils.classify(resultItem.code);
            if (classify == 1) {
                return;
            }
            Toast.makeText(profileSettingsFragment.getHostContext(), classify != 2 ? classify != 3 ? R.string.desk_profile_error_failed : R.string.desk_profile_error_oversize : R.string.desk_profile_error_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        Consumer consumer = (Consumer) obj;
        Context hostContext = profileSettingsFragment.getHostContext();
        // Unwrap the context until the hosting activity is found.
        while (true) {
            // A context that is not a ContextWrapper ends the walk with no activity. Each other
            // wrapper is replaced by its base context until an Activity turns up.
            if (!(hostContext instanceof ContextWrapper)) {
                activity = null;
                break;
            } else if (hostContext instanceof Activity) {
                activity = (Activity) hostContext;
                break;
            } else {
                hostContext = ((ContextWrapper) hostContext).getBaseContext();
            }
        }
        if (activity == null) {
            consumer.accept(ResultItem.of(5));
            return;
        }
        // A finishing or destroyed activity is treated as having no launcher.
        if (activity.isFinishing() || activity.isDestroyed()) {
            launcher = null;
        } else {
            View peekDecorView = activity.getWindow().peekDecorView();
            // peekDecorView does not create the decor, so an activity whose window has no decor
            // yet yields no tag and no launcher.
            Object tag = peekDecorView == null ? null : peekDecorView.getTag(R.id.desk_activity_hooks);
            if (tag instanceof ProfilePickerLauncher) {
                launcher = (ProfilePickerLauncher) tag;
            } else {
                launcher = null;
            }
        }
        if (launcher == null) {
            consumer.accept(ResultItem.of(5));
        } else {
            launcher.launch(new ProviderAdapter(11), consumer);
        }
    }
}
