package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuWrapperICS;

/** Shows an ActionModeBase to framework callbacks as an android.view.ActionMode. */
public class WrappedActionMode extends android.view.ActionMode {
    public final Context context;
    public final ActionModeBase delegate;

    public WrappedActionMode(Context context, ActionModeBase delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public Object getTag() {
        return delegate.tag;
    }

    @Override
    public void setTag(Object tag) {
        delegate.tag = tag;
    }

    @Override
    public void setTitle(CharSequence title) {
        delegate.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        delegate.setTitleRes(resId);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        delegate.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int resId) {
        delegate.setSubtitleRes(resId);
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        delegate.setTitleOptional(titleOptional);
    }

    @Override
    public boolean isTitleOptional() {
        return delegate.isTitleOptional();
    }

    @Override
    public void setCustomView(View view) {
        delegate.setCustomView(view);
    }

    @Override
    public void invalidate() {
        delegate.invalidate();
    }

    @Override
    public void finish() {
        delegate.finish();
    }

    @Override
    public Menu getMenu() {
        return new MenuWrapperICS(context, delegate.getMenuWrapper());
    }

    @Override
    public CharSequence getTitle() {
        return delegate.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return delegate.getSubtitle();
    }

    @Override
    public View getCustomView() {
        return delegate.getCustomView();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return delegate.getMenuInflater();
    }
}
