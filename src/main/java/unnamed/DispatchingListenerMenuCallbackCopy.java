// DispatchingListener.onCloseMenu and onOpenSubMenu, moved out of it with its androidx MenuPresenter.Callback implementation: kind 3, the overflow-menu callback of ActionMenuPresenter (the tree's copy of appcompat's ActionMenuPresenter, left out whole with its popup copies; appcompat is served), which only ActionMenuPresenter:60 builds (`grep -rn "new ActionMenuPresenter" src` -> nothing) and which nothing else hands to a menu as its callback, so they stay out of the build (left-out.txt). DispatchingListener lost the MenuPresenter.Callback interface only these two methods implemented; its class line read:
// public final class DispatchingListener implements androidx.core.view.OnApplyWindowInsetsListener, androidx.appcompat.view.menu.MenuPresenter.Callback, ResultsCallback, Callback2, ResultCallback3, ViewAttachListener, StateChangeListener, ItemClickListener, LifecycleHook, ConfigListener, TouchListener, ResultHandler2, ErrorListener, CategoryLifecycle, RootViewProvider, SetConsumer, StatusListener {
package unnamed;

final class DispatchingListenerMenuCallbackCopy {
    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        ActionMenuPresenter actionMenuPresenter = (ActionMenuPresenter) this.target;
        // The root menu is never handled here. For a submenu, getClass() throws
        // NullPointerException when the parent is null.
        if (menuBuilder == actionMenuPresenter.menu) {
            return false;
        }
        ((SubMenuBuilder) menuBuilder).getParentMenu().getClass();
        androidx.appcompat.view.menu.MenuPresenter.Callback callback = actionMenuPresenter.callback;
        if (callback != null) {
            return callback.onOpenSubMenu(menuBuilder);
        }
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        // A closing submenu closes its root menu before the outer callback runs.
        if (menuBuilder instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menuBuilder).getRootMenu().close(false);
        }
        androidx.appcompat.view.menu.MenuPresenter.Callback callback = ((ActionMenuPresenter) this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, z);
        }
    }

}
