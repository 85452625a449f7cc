/*
 * Runnable that carries out one of two navigation steps for a SurfaceEffectsFragment, picked by
 * action. Action 0 opens GlassPlaygroundActivity from the host's context without a transition
 * animation. Any other action opens LauncherSettings at the theme_color page when the context is a
 * SurfaceEffectsActivity, and otherwise refreshes the host's theme_color item in place.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanravik.launcher.R;

import com.lanravik.launcher.one.settings.activity.GlassPlaygroundActivity;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.one.settings.activity.SurfaceEffectsActivity;

public final class ActivityLauncherTask implements Runnable {

    /**
     * Only 0 is told apart; every other value takes the default branch.
     */
    public final int action;
    public final SurfaceEffectsFragment host;

    public ActivityLauncherTask(SurfaceEffectsFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                BaseSettingsPage this_page = host;
                Context context = this_page.getContext2();
                int parms = GlassPlaygroundActivity.UNSET_FLAG;
                Intent intent = new Intent(context, GlassPlaygroundActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // The zero-animation override exists only on Activity, so it is applied only when
                // the context is one.
                if (context instanceof Activity) {
                    ((Activity)context).overridePendingTransition(0, 0);
                }
            } break;
            default: {
                BaseSettingsPage this_page = host;
                Context context = this_page.getContext2();
                if (context instanceof SurfaceEffectsActivity) {
                    SurfaceEffectsActivity activity = (SurfaceEffectsActivity)context;
                    Intent intent = new Intent(activity, LauncherSettings.class);
                    // The page to show first is passed as the resource id R.string.theme_color
                    // under this extra key.
                    intent.putExtra(
                            "com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID",
                            R.string.theme_color
                    );
                    // Brings an existing LauncherSettings instance in the task forward instead of
                    // stacking a new one.
                    intent.addFlags(131072 /* Intent.FLAG_ACTIVITY_REORDER_TO_FRONT */);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                } else {
                    // Not hosted in a SurfaceEffectsActivity, so the theme_color row is redrawn
                    // instead of opening settings.
                    this_page.notifyItemChanged(R.string.theme_color);
                }
            } break;
        }
    }
}
