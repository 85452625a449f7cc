// Kind 15 of ClickDispatcher4 (its ToolbarState constructor and onClick case), moved out of it: the navigation-click listener of ToolbarState, the tree's copy of appcompat's ToolbarWidgetWrapper (appcompat is served), which nothing builds (`grep -rn "new ToolbarState" src` -> nothing; left out whole with the ActionMenuPresenter group it names); nothing calls this constructor (`grep -rn "new ClickDispatcher4(" src`: literal kinds and LauncherUtils5's 4-argument form), so it stays out of the build (left-out.txt).
package unnamed;

final class ClickDispatcher4Kind15 {
         case 15: {
            ToolbarState wrapper = (ToolbarState)target;
            Window.Callback callback = wrapper.windowCallback;
            if (callback != null && wrapper.menuPrepared) {
               callback.onMenuItemSelected(0, (NavMenuItem)payload);
            }
            break;
         }
   public ClickDispatcher4(ToolbarState wrapper) {
      this.kind = 15;
      this.target = wrapper;
      Context context = wrapper.toolbar.getContext();
      CharSequence title = wrapper.title;
      NavMenuItem item = new NavMenuItem();
      item.shortcutNumericModifiers = 4096;
      item.shortcutAlphabeticModifiers = 4096;
      item.iconTintList = null;
      item.iconTintMode = null;
      item.hasIconTint = false;
      item.hasIconTintMode = false;
      item.flags = 16;
      item.context = context;
      item.title = title;
      this.payload = item;
   }

}
