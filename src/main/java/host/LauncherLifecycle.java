package host;

import android.content.Intent;

/**
 * The launcher activity's lifecycle as handed on to what it owns (OsManager takes these from the
 * activity and passes them to its managers). onDispose comes after onDestroy, once the managers are
 * stopped; onLazyLoad comes when the launcher is ready for work it put off at start; onWindowFocused
 * when the activity's window gains focus.
 */
public interface LauncherLifecycle {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onDestroy();

    void onDispose();

    void onLazyLoad();

    void onWindowFocused();

    void onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
