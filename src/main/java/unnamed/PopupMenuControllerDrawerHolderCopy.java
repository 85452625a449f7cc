// Lines moved out of PopupMenuController's floating-icon step (style 1): another version's hand-over of the floating icon to the drawer's popup holder (BaseLauncherActivity.views.drawer.controller.delegate, a LauncherActionDelegate whose model is a RecyclerViewHolder), the same step AppDrawerPopupMenuDrawerHolderCopy holds; BaseLauncherActivity has no `views`, nothing in this version builds a LauncherActionDelegate of that mode (`grep -rn "new LauncherActionDelegate(" src`: modes 1 and 2 only) and nothing reads the holder back, so it stays out of the build (left-out.txt).
package unnamed;

final class PopupMenuControllerDrawerHolderCopy {
            if (style == 1) {
                BaseLauncherActivity activity = (BaseLauncherActivity) componentContext;
                ((RecyclerViewHolder) ((LauncherActionDelegate) activity.views.drawer.controller.delegate).model)
                        .set(contentHolder);
            }
}
