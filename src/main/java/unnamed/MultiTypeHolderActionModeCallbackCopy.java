// MultiTypeHolder.destroyActionMode/prepareActionMode, moved out of it: a copy of appcompat's AppCompatDelegateImpl.ActionModeCallbackWrapperV9 (with SupportActionModeWrapper.CallbackWrapper inlined), reading the wrapper's callback/context/menus, which the served appcompat keeps package-private (mCallback, mContext, mMenus); ActionModeCallbackWrapper/ActionModeAdapter are missing. Nothing builds a MultiTypeHolder holding such a wrapper, so it stays out of the build (left-out.txt).
package unnamed;

final class MultiTypeHolderActionModeCallbackCopy {
  /**
   * The callback is told first. Then the pending popup show is dropped, the mode view fades out,
   * and the mode is cleared before insets are requested again.
   */
  public void destroyActionMode(ActionBarHost mode)
  {
    ActionModeCallbackWrapper wrapper = (ActionModeCallbackWrapper) primary;

    ((ActionMode.Callback) wrapper.callback).onDestroyActionMode(wrapper.wrap(mode));

    ActivityDelegate delegate = (ActivityDelegate) secondary;
    if (delegate.actionModePopup != null) {
      // Removes a queued show so the popup cannot appear after the mode is gone.
      delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
    }

    if (delegate.actionModeView != null) {
      ViewPropertyAnimator runningAnimation = delegate.fadeAnimation;
      // Cancels a fade that is still running so that two animations never drive alpha at once.
      if (runningAnimation != null) {
        runningAnimation.cancel();
      }
      ViewPropertyAnimator fadeOut =
          delegate.actionModeView.animate();
      fadeOut.alpha(0.0f);
      delegate.fadeAnimation = fadeOut;

      fadeOut.setListener(new FadeListener(
          2, this));
    }
    delegate.actionMode = null;

    ViewGroup viewGroup =
        delegate.subDecor;
    androidx.core.view.ViewCompat.requestApplyInsets(viewGroup);
    delegate.onActionModeDestroyed();
  }

  /**
   * Menu wrappers are created lazily and cached per framework menu, so repeated prepare calls give
   * the callback the same wrapper.
   */
  public boolean prepareActionMode(ActionBarHost mode, Menu menu)
  {
    ViewGroup view =
        ((ActivityDelegate) secondary).subDecor;
    androidx.core.view.ViewCompat.requestApplyInsets(view);

    ActionModeCallbackWrapper wrapper =
        (ActionModeCallbackWrapper) primary;
    ActionMode.Callback callback = (ActionMode.Callback) wrapper.callback;
    ActionModeAdapter actionMode = wrapper.wrap(mode);
    SimpleArrayMap menus = (SimpleArrayMap) wrapper.menus;
    Menu wrappedMenu = (Menu) menus.get(menu);
    if (wrappedMenu == null) {
      wrappedMenu = new androidx.appcompat.view.menu.MenuWrapperICS((Context) wrapper.context, (MenuBuilder) menu);
      menus.put(menu, wrappedMenu);
    }
    return callback.onPrepareActionMode(actionMode, wrappedMenu);
  }
}
