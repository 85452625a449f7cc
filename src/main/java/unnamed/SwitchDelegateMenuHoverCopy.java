// onItemHoverExit and onItemHoverEnter of SwitchDelegate, moved out of it: a copy of appcompat CascadingMenuPopup's private MenuItemHoverListener (cancels and re-posts the submenu step on the popup's handler, 200 ms later), reading the popup's package-private handler and showing-menu list (MenuPopup); nothing builds a SwitchDelegate around a menu popup and none is handed to setHoverListener, so it stays out of the build (left-out.txt).
package unnamed;

final class SwitchDelegateMenuHoverCopy {
    @Override
    public void onItemHoverExit(MenuBuilder menuBuilder, MenuItem item) {
        MenuPopup popup = (MenuPopup) target;
        // Removes only callbacks posted with this menu as token, which includes the delayed hover
        // task posted in onItemHoverEnter.
        popup.handler.removeCallbacksAndMessages(menuBuilder);
    }


    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        MenuPopup target = (MenuPopup) this.target;
        final Handler handler = target.handler;
        // Clears every pending callback on this handler, including delayed hover tasks for other
        // menus.
        handler.removeCallbacksAndMessages(null);

        final ArrayList<ItemPlacement> popupList = target.showingMenus;
        final int popupListSize = popupList.size();
        int popupPos = -1;
        for (int i = 0; i < popupListSize; i++) {
            if (menu == popupList.get(i).second) {
                popupPos = i;
                break;
            }
        }
        // Hovering in a menu that is not in the showing list does nothing.
        if (popupPos == -1) return;

        // The hover action is posted for the menu that follows the hovered one.
        int firstClosePos = popupPos + 1;

        // Null when the hovered menu is the last one shown.
        ItemPlacement next = firstClosePos < popupListSize ? popupList.get(firstClosePos) : null;
        // Runs 200 ms later. The menu is the token, so onItemHoverExit can cancel it before then.
        handler.postAtTime(new DispatchTask2(this, next, item, menu, 2), menu, SystemClock.uptimeMillis() + 200);
    }

}
