package unnamed;

import android.content.Context;

/**
 * The base of the app's dialogs (AppAlertDialog): a dialog whose content, title, action bar and key
 * dispatch go through an appcompat delegate. That is the library's AppCompatDialog, which this
 * extends: a theme id of 0 resolves to the theme's dialogTheme, the delegate is created with the
 * dialog, and dismiss destroys it.
 */
public abstract class DelegatingDialog extends androidx.appcompat.app.AppCompatDialog {

    public DelegatingDialog(Context context, int resId) {
        super(context, resId);
    }
}
