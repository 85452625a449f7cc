/*
 * Implements an action mode whose menu is a MenuBuilder and whose title, subtitle and custom view
 * live in the owner presenter's ActionBarContextView. Menu selections and menu-mode changes come
 * back through MenuBuilder.Callback and are forwarded to the callback. finish tears the mode down
 * only while it is the presenter's active mode, then clears the callback so later menu events are
 * ignored. invalidate reruns the prepare callback with item-change dispatch suspended.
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

public final class ActionModeImpl
        extends ActionModeBase
        implements MenuBuilder.Callback {

    public final ActionBarPresenter owner;
    public final Context context;
    public final MenuBuilder menu;

    /**
     * Held weakly, so getCustomView returns null once the view is collected or if setCustomView
     * was never called.
     */
    public WeakReference customView;
    /**
     * Set to null by finish; onMenuItemSelected and onMenuModeChange check for null so that menu
     * events after finish do nothing.
     */
    public AppLibraryAdapter2 callback;

    public ActionModeImpl(ActionBarPresenter owner,
                   Context context,
                   AppLibraryAdapter2 callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
        // Items show as actions when there is room (MenuItem.SHOW_AS_ACTION_IF_ROOM).
        MenuBuilder menu = new MenuBuilder(context).setDefaultShowAsAction(1);
        this.menu = menu;
        menu.setCallback(this);
    }

    @Override
    public final void finish() {
        ActionBarPresenter presenter = this.owner;
        ActionModeBase mode = presenter.activeMode;

        // A mode that is not the presenter's active one does nothing here, so calling finish a
        // second time, or on a replaced mode, has no effect.
        if (mode == this) {
            // While the presenter is deferring, destroy is not called here; this mode and its
            // callback are left in the presenter's pending fields instead.
            if (presenter.deferring) {
                presenter.pendingMode = this;
                presenter.pendingCallback = this.callback;
            } else this.callback.onActionModeDestroy(this);

            this.callback = null;
            presenter.updateVisibility(false);
            ActionBarContextView contextView = presenter.actionContextView;
            contextView.closeMode();
            // The overlay takes its hide-on-content-scroll setting from presenter.hideOnScroll
            // after the context view is closed.
            presenter.actionBarOverlay.setHideOnContentScrollEnabled(presenter.hideOnScroll);
            // Cleared last, so a repeated finish call stops at the active-mode guard.
            presenter.activeMode = null;
        }
    }

    @Override
    public final View getCustomView() {
        WeakReference view = this.customView;
        if (view != null) {
            return (View) view.get();
        }
        return null;
    }

    @Override
    public final MenuBuilder getMenuWrapper() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is built on every call, bound to this mode's context.
        return new SupportMenuInflater(this.context);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        AppLibraryAdapter2 callback = this.callback;
        // Returns false after finish, because the callback is null; otherwise the selection is
        // handled by the SharedState held in callback.secondary.
        return callback != null
                && ((SharedState) callback.secondary).dispatchActionItem(this, menuItem);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.owner.actionContextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.owner.actionContextView.getTitle();
    }

    @Override
    public final void invalidate() {
        ActionBarPresenter presenter = this.owner;
        if (presenter.activeMode == this) {
            MenuBuilder menuBuilder = this.menu;
            // Item-change notifications are batched until dispatching restarts, so changes made
            // during prepare are not pushed one by one; the finally block restarts dispatching
            // even if prepare throws.
            menuBuilder.stopDispatchingItemsChanged();
            try {
                this.callback.onActionModePrepare(this, menuBuilder);
            } finally {
                menuBuilder.startDispatchingItemsChanged();
            }
        }
    }

    @Override
    public final boolean isTitleOptional() {
        return this.owner.actionContextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {
        this.owner.actionContextView.setCustomView(view);
        // A weak reference is stored even for a null view, in which case getCustomView returns
        // null.
        this.customView = new WeakReference(view);
    }

    @Override
    public final void setSubtitleRes(int subtitleId) {
        // The string is resolved through the owner's context resources, not this mode's context.
        this.setSubtitle(this.owner.context.getResources().getString(subtitleId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.owner.actionContextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitleRes(int titleId) {
        this.setTitle(this.owner.context.getResources().getString(titleId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.owner.actionContextView.setTitle(title);
    }

    @Override
    public final void setTitleOptional(boolean c) {
        // The flag is kept both in the inherited field and on the context view.
        this.titleOptional = c;
        this.owner.actionContextView.setTitleOptional(c);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // Ignored once finish has cleared the callback.
        if (this.callback == null) return;

        // The menu is prepared again before the overflow menu is shown, so the overflow lists the
        // updated items.
        invalidate();
        this.owner.actionContextView.showOverflowMenu();
    }
}
