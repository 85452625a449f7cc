package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.ComponentActivity;

public final class ActivityRunnable implements ActivityReadyListener {
    public final int mode;
    public final ComponentActivity activity;

    public ActivityRunnable(ComponentActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityReady(ComponentActivity readyActivity) {
        int mode = this.mode;
        ComponentActivity activity = this.activity;
        // Mode 0 calls ComponentActivity.a. Any other mode casts to AppCompatActivity, which throws
        // ClassCastException if the activity is not one, and then attaches its host.
        switch(mode) {
            case 0:
                ComponentActivity.a(activity);
                break;
            default:
                ActivityHost host = (ActivityHost)((AppCompatActivity)activity).controller.host;
                host.manager.attach(host, host, null);
        }

    }
}
