/*
 * Dialog whose content, title, view lookup, options menu and lifecycle are all routed through an
 * AppCompatDelegate that getDelegate creates on first use. The constructor resolves the theme,
 * where 0 means the context theme's dialogTheme attribute, applies it to both the window and the
 * delegate, and creates the delegate at once. Every content setter first calls
 * initializeViewTreeOwners, then hands the view to the delegate. Key events go to
 * ThemePackageUtils together with a DialogKeyDispatcher.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

import com.lanravik.launcher.R;

/** A dialog run by appcompat's AppCompatDelegate (the served library's), as AppCompatDialog is. */
public abstract class DelegatingDialog extends androidx.activity.ComponentDialog implements androidx.appcompat.app.AppCompatCallback {
    /**
     * Stays null until the first getDelegate call.
     */
    public AppCompatDelegate delegate;
    /**
     * Built with this dialog and passed to ThemePackageUtils on every key event.
     */
    public final DialogKeyDispatcher windowCallbackHelper;

    /**
     * Looks up dialogTheme in the context's theme, following references (the true argument), and
     * returns the resource id found.
     */
    private static int resolveDialogTheme(Context context2) {
        TypedValue value = new TypedValue();
        context2.getTheme().
                resolveAttribute(
                        R.attr.dialogTheme,
                        value,
                        true
                );
        int dialogTheme = value.resourceId;
        return dialogTheme;
    }

    /**
     * The resId rule is applied twice, once for the window theme given to the superclass and once
     * for the delegate, so both use the same theme.
     */
    public DelegatingDialog(Context context, int resId) {
        super(
                context,
                (resId == 0 ? resolveDialogTheme(context) : resId)
        );
        windowCallbackHelper = new DialogKeyDispatcher(this);
        AppCompatDelegate delegate0 =
                (this).getDelegate();
        resId =
                (resId == 0 ? resolveDialogTheme(context) : resId);
        delegate0.setTheme(resId);
        // The delegate is created at construction with no saved state; onCreate later calls it
        // again with the real Bundle.
        delegate0.onCreate(null);
    }

    @Override
    public final void addContentView(View view, ViewGroup.LayoutParams params) {
        (this).initializeViewTreeOwners();
        (this).getDelegate().addContentView(view, params);
    }

    /**
     * Creates the delegate lazily, with this dialog serving as both the dialog and the
     * AppCompatCallback.
     */
    public final AppCompatDelegate getDelegate() {
        if ((this).delegate == null) {
            (this).delegate = AppCompatDelegate.create(this, this);
        }
        return (this).delegate;
    }

    @Override
    public void onSupportActionModeStarted(androidx.appcompat.view.ActionMode mode) {
    }

    @Override
    public void onSupportActionModeFinished(androidx.appcompat.view.ActionMode mode) {
    }

    /** No mode of its own: null lets the delegate start its default action mode. */
    @Override
    public androidx.appcompat.view.ActionMode onWindowStartingSupportActionMode(androidx.appcompat.view.ActionMode.Callback callback) {
        return null;
    }

    /**
     * Gives callers the Dialog's own key dispatch, skipping the override below.
     */
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void dismiss() {
        // The window is dismissed first, then the delegate is destroyed.
        super.dismiss();
        (this).getDelegate().onDestroy();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        View decorView0 = (this).getWindow().getDecorView();
        return ThemePackageUtils.dispatchKeyEventCompat((this).windowCallbackHelper, decorView0, this, event);
    }

    @Override
    public final View findViewById(int id) {
        // Content is installed through the delegate, so views are looked up there too.
        return (this).getDelegate().findViewById(id);
    }

    @Override
    public final void invalidateOptionsMenu() {
        (this).getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        (this).getDelegate().installViewFactory();
        super.onCreate(savedInstanceState);
        (this).getDelegate().onCreate(savedInstanceState);
    }

    @Override
    public final void onStop() {
        super.onStop();
        (this).getDelegate().onStop();
    }

    @Override
    public void setContentView(int layoutResID) {
        (this).initializeViewTreeOwners();
        (this).getDelegate().setContentView(layoutResID);
    }

    @Override
    public final void setTitle(int titleId) {
        // The window gets the title resource, and the delegate gets the resolved string.
        super.setTitle(titleId);
        (this).getDelegate().setTitle((this).getContext().getString(titleId));
    }

    @Override
    public void setContentView(View view) {
        (this).initializeViewTreeOwners();
        (this).getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        (this).initializeViewTreeOwners();
        (this).getDelegate().setContentView(view, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        (this).getDelegate().setTitle(title);
    }
}
