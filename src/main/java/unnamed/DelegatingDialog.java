package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;

public abstract class DelegatingDialog extends androidx.activity.ComponentDialog implements androidx.appcompat.app.AppCompatCallback {
    public PopupViewHolder delegate;
    public final DialogKeyDispatcher windowCallbackHelper;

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

    public DelegatingDialog(Context context, int resId) {
        super(
                context,
                (resId == 0 ? resolveDialogTheme(context) : resId)
        );
        windowCallbackHelper = new DialogKeyDispatcher(this);
        CompatDelegate delegate0 =
                (this).getDelegate();
        resId =
                (resId == 0 ? resolveDialogTheme(context) : resId);
        ((PopupViewHolder)delegate0).themeResId = resId;
        delegate0.create();
    }

    @Override
    public final void addContentView(View view, ViewGroup.LayoutParams params) {
        (this).initializeViewTreeOwners();
        PopupViewHolder delegate0 = ((PopupViewHolder)(this).getDelegate());
        delegate0.ensureSubDecor();
        ViewGroup out1 =
                (ViewGroup) (delegate0.subDecor).findViewById(
                        android.R.id.content
                );
        (out1).addView(view, params);
        (delegate0.windowCallback).notifyContentChanged((delegate0.window).getCallback());
    }

    public final CompatDelegate getDelegate() {
        if ((this).delegate == null) {
            SharedDelegateState out =
                    (CompatDelegate.sharedState);
            (this).delegate = new PopupViewHolder((this).getContext(), this.getWindow(), this, this);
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

    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        (this).getDelegate().destroy();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        View decorView0 = (this).getWindow().getDecorView();
        return ThemePackageUtils.dispatchKeyEventCompat((this).windowCallbackHelper, decorView0, this, event);
    }

    @Override
    public final View findViewById(int id) {
        CompatDelegate delegate0 =
                (this).getDelegate();
        PopupViewHolder dialogDelegate0 = ((PopupViewHolder)delegate0);
        dialogDelegate0.ensureSubDecor();
        View out0 =
                (dialogDelegate0.window).findViewById(id);
        return out0;
    }

    @Override
    public final void invalidateOptionsMenu() {
        CompatDelegate delegate0 =
                (this).getDelegate();
        PopupViewHolder dialogDelegate0 = ((PopupViewHolder)delegate0);
        DecorActionBar actionBar0 = dialogDelegate0.actionBar;
        if (actionBar0 != null) {
            (dialogDelegate0).initActionBar();
            (dialogDelegate0).invalidatePanelMenu(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        (this).getDelegate().installViewFactory();
        super.onCreate(savedInstanceState);
        (this).getDelegate().create();
    }

    @Override
    public final void onStop() {
        super.onStop();
        CompatDelegate delegate0 =
                (this).getDelegate();
        PopupViewHolder dialogDelegate0 = ((PopupViewHolder)delegate0);
        ((PopupViewHolder)delegate0).initActionBar();
        DecorActionBar actionBar0 = dialogDelegate0.actionBar;
        if (actionBar0 != null) {
            (actionBar0).showHideAnimationEnabled = false;
            ViewAnimatorSet out0 = (actionBar0).currentAnimation;
            if (out0 != null) {
                (out0).cancel();
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        (this).initializeViewTreeOwners();
        (this).getDelegate().setContentView(layoutResID);
    }

    @Override
    public final void setTitle(int titleId) {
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
