/*
 * Lifecycle listener for a BaseActivity that does work only in onCreate and onActivityResult.
 * onCreate builds the AppLibraryAdapter2 helper and runs an EmptyNode task through
 * LauncherDatabase.runOnBackground. onActivityResult routes request code 1001 to the AuthRequest
 * held in the helper's primary slot. onCreate must run first, because onActivityResult
 * dereferences helper.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import com.lanravik.adapter.databse.LauncherDatabase;

public final class LauncherActivityDelegate implements LifecycleListener {
    public final BaseActivity host;
    public AppLibraryAdapter2 helper;

    public LauncherActivityDelegate(BaseActivity baseActivity) {
        this.host = baseActivity;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLibraryAdapter2 adapter = this.helper;
        if (requestCode == 1001) {
            AuthRequest request = (AuthRequest) adapter.primary;
            if (request != null && request.callback != null ) {
                AuthCallback callback = request.callback;
                // The slot is emptied before the callback runs, so a request is answered only
                // once. A new request stored by the callback is also kept.
                adapter.primary = null;
                // -1 is Activity.RESULT_OK. Any other result code, including a cancel, goes to
                // onCancelled.
                if (resultCode == -1) {
                    callback.onSuccess();
                } else {
                    callback.onCancelled();
                }
            }
        } else {
            adapter.getClass();
        }
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onRestart() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onCreate() {
        this.helper = new AppLibraryAdapter2(this.host);
        LauncherDatabase.runOnBackground(new EmptyNode(21));
    }

}
