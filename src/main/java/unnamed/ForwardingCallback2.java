/*
 * Forwards callbacks to one SettingsPageManager: dark-mode changes go to applyDark, and any
 * activity result, whatever it contains, clears privateSpaceLaunching.
 */
package unnamed;

public final class ForwardingCallback2 implements StatusBarStyler, ResultCallback, androidx.activity.result.ActivityResultCallback {
    public final SettingsPageManager presenter;

    public ForwardingCallback2(SettingsPageManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDarkChanged(boolean isDark) {
        this.presenter.applyDark(isDark);
    }

    @Override
    public void onActivityResult(Object result) {
        presenter.privateSpaceLaunching = false;
    }
}
