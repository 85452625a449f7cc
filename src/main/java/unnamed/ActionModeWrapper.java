/*
 * Action mode drawn on an ActionBarContextView: text, optional-title and custom-view calls go
 * straight to the bar, menu clicks and refreshes go to the presenter, and finish asks the
 * presenter to destroy the mode once.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

/**
 * Action mode shown on a context bar. Title and subtitle go to the bar's title and subtitle.
 * Getters and setters mirror each other, so a value set as title reads back as title.
 */
public final class ActionModeWrapper extends ActionBarHost implements MenuBuilder.Callback {
    public Context context;
    public ActionBarContextView contextView;
    /**
     * Held weakly so the mode does not keep a custom view alive; null when none was set or null
     * was passed.
     */
    public WeakReference customViewRef;
    /**
     * Guards finish so the presenter's destroy runs at most once per mode.
     */
    public boolean finished;
    public MenuBuilder menu;
    /**
     * Handles prepare and destroy; its primary field must be an ActionMode.Callback for item
     * clicks to work.
     */
    public MultiTypeHolder presenter;

    @Override
    public final void finish() {
        if (!this.finished) {
            this.finished = true;
            this.presenter.destroyActionMode(this);
        }
    }

    @Override
    public final View getCustomView() {
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuModel, MenuItem menuItem) {
        return ((androidx.appcompat.view.ActionMode.Callback) this.presenter.primary).onActionItemClicked(this, menuItem);
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is built on each call from the bar's context.
        return new SupportMenuInflater(this.contextView.getContext());
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final void invalidate() {
        this.presenter.prepareActionMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        this.customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void setTitleRes(int i) {
        // Resolves the string through the mode's own context, not the bar's.
        setTitle(this.context.getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }

    @Override
    public final void setSubtitleRes(int i) {
        setSubtitle(this.context.getString(i));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitleOptional(boolean z) {
        // Keeps the flag in the inherited field as well as on the bar.
        this.expanded = z;
        this.contextView.setTitleOptional(z);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuModel) {
        // A menu mode change reruns prepare on the menu before the overflow menu is shown again.
        invalidate();
        this.contextView.showOverflowMenu();
    }
}
